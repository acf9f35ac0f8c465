package com.news.commercial;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import promoserver.PromoServer;

/**
 * Starts the promo server replacement once, points the app's HTTP at it through the JVM's proxy
 * setting, and waits, bounded, for its replies on the main looper.
 */
public class PromoTestSupport {
	private static PromoServer server;

	public static synchronized void startServer() throws Exception {
		if (server == null) {
			server = new PromoServer(new File("stubs/promo-server"));
			useProxyPort(server.start());
		}
	}

	public static void useProxyPort(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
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
