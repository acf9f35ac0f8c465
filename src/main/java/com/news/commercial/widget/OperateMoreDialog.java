/*
 * Builds a themed dialog that shows a title over a list of strings. Builder collects the title,
 * the items, a click listener and a cancel flag. create inflates operate_more_dialog, fills in the
 * title and the list, and applies the settings. Tapping a row passes the dialog and the row
 * position to the listener and then dismisses the dialog. The setters must be called before
 * create, because create reads the values only then.
 */
package com.news.commercial.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.news.commercial.R;

public class OperateMoreDialog extends Dialog {

	public OperateMoreDialog(Context context, int theme) {
		super(context, theme);
	}

	public OperateMoreDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private Context context;

		private String title;

		private String[] items;

		DialogInterface.OnClickListener listener;

		/**
		 * Defaults to true, so the dialog can be cancelled with back or an outside touch unless
		 * this is turned off.
		 */
		private boolean isCancelable = true;

		private ListView listView;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * The string resource is resolved at once with the builder's context.
		 */
		public Builder setTitle(int title) {
			this.title = context.getResources().getString(title);
			return this;
		}

		public Builder setCancelable(boolean isCancelable) {
			this.isCancelable = isCancelable;
			return this;
		}

		public Builder setItems(String[] items,
				DialogInterface.OnClickListener listener) {
			this.items = items;
			this.listener = listener;
			return this;
		}

		public OperateMoreDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final OperateMoreDialog dialog = new OperateMoreDialog(context,
					R.style.CustomListAlertDialog);
			View layout = inflater.inflate(R.layout.operate_more_dialog, null);
			dialog.addContentView(layout, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			((TextView) layout.findViewById(R.id.title)).setText(title);
			// set the dialog item list
			listView = (ListView) layout.findViewById(R.id.list);
			// MAdapter shows one row per item string, in array order.
			listView.setAdapter(new MAdapter(context, items));
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Without a listener, tapping a row does nothing and the dialog stays open.
					if (listener != null) {
						listener.onClick(dialog, position);
						dialog.dismiss();
					}
				}
			});
			dialog.setContentView(layout);
			dialog.setCancelable(isCancelable);
			// The same flag controls both the back key and touches outside the dialog.
			dialog.setCanceledOnTouchOutside(isCancelable);
			return dialog;
		}
	}

	/**
	 * One row per item text.
	 */
	static class MAdapter extends ArrayAdapter<String> {

		/**
		 * Uses the platform single-line layout, so each row is a single TextView.
		 */
		MAdapter(Context context, String[] items) {
			super(context, android.R.layout.simple_list_item_1, items);
		}
	}

}
