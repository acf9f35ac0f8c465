// Stand-in for the Baidu map SDK: there is no map engine here, so initialising needs nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
