/*
 * Builds a device identifier from the first non-empty source among the secure Android ID, the
 * telephony device ID, the SIM serial number and the Wi-Fi MAC address, falling back to a fixed
 * string; each result goes through checkDeviceId. Also joins Build fields into one comma-separated
 * line.
 */
package com.news.commercial.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class AppUtil {
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		if (!TextUtils.isEmpty(id)) {
			return checkDeviceId(id);
		}
		// Android Phone
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			id = tm.getDeviceId();
			if (!TextUtils.isEmpty(id)) {
				return checkDeviceId(id);
			}
			id = tm.getSimSerialNumber();
			if (!TextUtils.isEmpty(id)) {
				return checkDeviceId(id);
			}
		} catch (Exception e) {
		}
		// Pad
		try {
			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			id = info.getMacAddress();
			if (!TextUtils.isEmpty(id)) {
				return checkDeviceId(id);
			}
		} catch (Exception e) {
		}
		// Reached only when every source is empty or failed; the result is 2clientId_android, 17
		// characters.
		id = "clientId_android";
		return checkDeviceId(id);
	}

	/**
	 * Example: a 16-character ID becomes 17 characters and is kept whole; a 25-character one
	 * becomes 26 and keeps the 2 plus its first 19 characters.
	 */
	private static String checkDeviceId(String id) {
		id = "2" + id;// 开头加2，最长20位
		if (id.length() > 20) {
			return id.substring(0, 20);
		}
		return id;
	}
	
	/**
	 * Lists each Build value as NAME: value, separated by commas, in a fixed order; nothing is
	 * read from a context.
	 */
	public static String getCurrentPhoneInfo() {
		String phoneInfo = ("BOARD: " + android.os.Build.BOARD);
		phoneInfo += (", BOOTLOADER: " + android.os.Build.BOOTLOADER);
		phoneInfo += ", BRAND: " + android.os.Build.BRAND;
		phoneInfo += ", CPU_ABI: " + android.os.Build.CPU_ABI;
		phoneInfo += ", CPU_ABI2: " + android.os.Build.CPU_ABI2;
		phoneInfo += ", DEVICE: " + android.os.Build.DEVICE;
		phoneInfo += ", DISPLAY: " + android.os.Build.DISPLAY;
		phoneInfo += ", FINGERPRINT: " + android.os.Build.FINGERPRINT;
		phoneInfo += ", HARDWARE: " + android.os.Build.HARDWARE;
		phoneInfo += ", HOST: " + android.os.Build.HOST;
		phoneInfo += ", ID: " + android.os.Build.ID;
		phoneInfo += ", MANUFACTURER: " + android.os.Build.MANUFACTURER;
		phoneInfo += ", MODEL: " + android.os.Build.MODEL;
		phoneInfo += ", PRODUCT: " + android.os.Build.PRODUCT;
		phoneInfo += ", RADIO: " + android.os.Build.RADIO;
		phoneInfo += ", TAGS: " + android.os.Build.TAGS;
		phoneInfo += ", TIME: " + android.os.Build.TIME;
		phoneInfo += ", TYPE: " + android.os.Build.TYPE;
		phoneInfo += ", USER: " + android.os.Build.USER;
		phoneInfo += ", VERSION.RELEASE: " + android.os.Build.VERSION.RELEASE;
		phoneInfo += ", VERSION.CODENAME: " + android.os.Build.VERSION.CODENAME;
		phoneInfo += ", VERSION.INCREMENTAL: "
				+ android.os.Build.VERSION.INCREMENTAL;
		phoneInfo += ", VERSION.SDK: " + android.os.Build.VERSION.SDK;
		phoneInfo += ", VERSION.SDK_INT: " + android.os.Build.VERSION.SDK_INT;
		return phoneInfo;
	}
}
