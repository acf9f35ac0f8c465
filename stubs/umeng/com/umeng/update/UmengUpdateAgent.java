// Stand-in for the Umeng update service: no newer version is ever found, so update() answers the
// listener with status 1 (no update) and no response.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
	private static UmengUpdateListener sListener;
	private static boolean sUpdateOnlyWifi = true;
	private static boolean sUpdateAutoPopup = true;

	public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
		sUpdateOnlyWifi = updateOnlyWifi;
	}

	public static void setUpdateAutoPopup(boolean updateAutoPopup) {
		sUpdateAutoPopup = updateAutoPopup;
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		sListener = listener;
	}

	public static void update(Context context) {
		if (sListener != null) {
			sListener.onUpdateReturned(1, null);
		}
	}

	public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
	}
}
