package com.news.commercial;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.news.commercial.cache.DataCacheManager;
import com.news.commercial.utils.ToastFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import promoserver.PromoServer;

/**
 * The tests' one helper: it starts the promo server replacement once, points the app's HTTP at it
 * through the JVM's proxy setting, and waits, bounded, for its replies on the main looper. After
 * each test it drops what the app keeps in statics (its bus, database, toast throttle and image
 * loader), since Robolectric keeps the app's classes from one test to the next.
 */
public abstract class PromoTestSupport {
	private static PromoServer server;
	private static int port;

	@Before
	public void startServer() throws Exception {
		synchronized (PromoTestSupport.class) {
			if (server == null) {
				server = new PromoServer(new File("stubs/promo-server"));
				port = server.start();
			}
		}
		useProxyPort(port);
	}

	/**
	 * Points the app at a second server whose data lacks the items that ended, as it would answer
	 * later on.
	 */
	public static void useServerWithout(Predicate<JsonObject> ended) throws Exception {
		File dir = Files.createTempDirectory("promo").toFile();
		JsonObject data = JsonParser.parseString(Files.readString(new File("stubs/promo-server/data.json").toPath()))
				.getAsJsonObject();
		data.getAsJsonArray("items").asList().removeIf(item -> ended.test(item.getAsJsonObject()));
		Files.writeString(new File(dir, "data.json").toPath(), data.toString());
		useProxyPort(new PromoServer(dir).start());
	}

	public static void useProxyPort(int proxyPort) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(proxyPort));
	}

	@After
	public void dropAppStatics() throws Exception {
		setStatic(EventBus.class, "defaultInstance", null);
		DataCacheManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).close();
		setStatic(DataCacheManager.class, "instance", null);
		setStatic(ToastFactory.class, "isShow", true);
		ImageLoader.getInstance().destroy();
	}

	private static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/**
	 * Runs the main looper until condition holds, for ten seconds at most.
	 */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.nanoTime() + 10_000_000_000L;
		while (System.nanoTime() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("no reply in time");
	}

	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent);
		return controller.setup().visible().get();
	}

	/**
	 * The screen that activity started last.
	 */
	public static <T extends Activity> T next(Activity activity, Class<T> type) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
			fail("expected " + type.getSimpleName() + ", started " + intent);
		}
		return start(type, intent);
	}

	public static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
	}

	/**
	 * What a pull past the list's end (up) or top (down) and a release call.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void pull(PullToRefreshBase view, boolean up) throws Exception {
		Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		field.setAccessible(true);
		PullToRefreshBase.OnRefreshListener2 listener = (PullToRefreshBase.OnRefreshListener2) field.get(view);
		if (up) {
			listener.onPullUpToRefresh(view);
		} else {
			listener.onPullDownToRefresh(view);
		}
	}
}
