/*
 * Starts MainActivity through the inherited start helper and waits until some TextView under the
 * decor view contains the expected title. It then alternates main-looper time with real sleeps, so
 * background image loads can land before the texts are dumped and the decor view is drawn into a
 * full-size ARGB_8888 bitmap.
 */
package com.news.commercial;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.news.commercial.ui.MainActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: MainActivity on the promo server replacement, its texts printed in order and
 * its screen written to target/main-screen.png. Run it with mvn -B test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends PromoTestSupport {

	@Test
	public void start() throws Exception {
		MainActivity activity = start(MainActivity.class, null);
		final View root = activity.getWindow().getDecorView();
		waitFor(() -> count(root, "万达广场火锅节") > 0);
		// The images come on the image loaders' own threads.
		for (int i = 0; i < 25; i++) {
			// Each of the 25 rounds runs the main-looper tasks due within 20 ms of simulated time,
			// then sleeps 20 ms of real time so other threads can post; that gives roughly half a
			// second of each.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
		print(root);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/main-screen.png");
	}

	/**
	 * Counts the matching TextViews in the subtree, the view itself included, without checking
	 * visibility.
	 */
	private static int count(View view, String text) {
		int n = view instanceof TextView && ((TextView) view).getText().toString().contains(text) ? 1 : 0;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				n += count(((ViewGroup) view).getChildAt(i), text);
			}
		}
		return n;
	}

	/**
	 * Walks depth-first, parent before children; a view that is not VISIBLE skips its whole
	 * subtree.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
