/*
 * Shows short toasts but throttles them. After a toast is shown, calls within the next two seconds
 * still build a toast but do not show it. A delayed handler message then sets isShow back to true.
 */
package com.news.commercial.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 快捷显示Toast提示对话框
 * 
 */
public class ToastFactory {
	private static final String TAG = "ToastFactory";
	private static Context mContext = null;
	private static final int SHORT_DELAY = 2000; // 2 seconds
	private static Toast mToast = null;
	private static boolean isShow = true;

	/**
	 * A Handler built without a looper binds to the thread that loads this class. The message code
	 * is not checked.
	 */
	private static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			isShow = true;
			super.handleMessage(msg);
		}
	};

	public static void showToast(Context context, String text) {
		if (context == null) {
			// The shown toast is not stored apart from mToast, so the next call replaces the
			// field.
			return;
		}
		// 优化：连续点亮toast展示
		mToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		if (isShow) {
			mToast.show();
			isShow = false;
			mHandler.sendEmptyMessageDelayed(1, SHORT_DELAY);
		}
	}
}
