/*
 * Gives static helpers over Context: the app's label, its version name and code, its package name,
 * and whether a network is connected.
 */
package com.news.commercial.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CommonUtil {

	/**
	 * The app's name as the launcher shows it; CommercialApp keeps it as mAppName.
	 */
	public static String getAppKey(Context context) {
		// The label is read from the package manager, so it follows the device's language.
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	public static String getCurVersion(Context context) {
		PackageInfo info = getPackageInfo(context);
		// The version name is "" when the package can't be found.
		return info == null ? "" : info.versionName;
	}

	public static int getCurVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		// The version code is 0 when the package can't be found.
		return info == null ? 0 : info.versionCode;
	}

	/**
	 * True while a network is connected.
	 */
	public static boolean checkNetWorkStatus(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager or no active network both count as not connected.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			// Flags 0 ask for the basic package info only, without extra sections.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
