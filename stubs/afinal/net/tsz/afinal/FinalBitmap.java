// Replacement for afinal's image loader (not served by any registry): display() hands on to Universal
// Image Loader, which CommercialApp initialises; threads and caches are UIL's.
package net.tsz.afinal;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

public class FinalBitmap {

	public static FinalBitmap create(Context context) {
		return new FinalBitmap();
	}

	public void configBitmapLoadThreadSize(int size) {
	}

	public void configMemoryCachePercent(float percent) {
	}

	public void configDiskCacheSize(int size) {
	}

	public void display(ImageView imageView, String uri, BitmapDisplayConfig config) {
		ImageLoader.getInstance().displayImage(uri, imageView);
	}
}
