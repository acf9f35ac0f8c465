/*
 * Shows a dialog built from the dlg_loading layout. close dismisses it.
 */
package com.news.commercial.widget;

import android.app.Dialog;
import android.content.Context;

import com.news.commercial.R;

/**
 * Shown while a request runs.
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		// The content is set in the constructor, so show can be called right away.
		super(context, R.style.CustomListAlertDialog);
		setContentView(R.layout.dlg_loading);
	}

	public void close() {
		dismiss();
	}
}
