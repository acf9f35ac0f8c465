/*
 * Builds a dialog that lists apps by icon and name under a title. The Builder collects the title,
 * the items and a click listener, and create inflates the layout, fills the list and wires the
 * clicks. A click passes the dialog and the row's position, an index into items, to the listener
 * and then dismisses the dialog.
 */
package com.news.commercial.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.news.commercial.R;
import com.news.commercial.utils.ShareUtil.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled list of apps, each with its icon and name; a row click hands its position to the
 * listener and closes the dialog.
 */
public class CustomListAlertDialog extends Dialog {

	public CustomListAlertDialog(Context context) {
		// The CustomListAlertDialog style sets the dialog's look, and LoadingDialog uses the same
		// style.
		super(context, R.style.CustomListAlertDialog);
	}

	public static class Builder {
		private Context context;
		private String title;
		private List<AppInfo> items;
		private DialogInterface.OnClickListener listener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * items is null when no app can share: the dialog then has no rows.
		 */
		public Builder setItems(List<AppInfo> items, DialogInterface.OnClickListener listener) {
			this.items = items;
			this.listener = listener;
			return this;
		}

		/**
		 * Each call builds a new dialog from the builder's current fields.
		 */
		public CustomListAlertDialog create() {
			final CustomListAlertDialog dialog = new CustomListAlertDialog(context);
			// The layout is inflated with no parent, because setContentView gives it the dialog's
			// window as its parent.
			View layout = LayoutInflater.from(context).inflate(R.layout.customlist_alert_dialog, null);
			((TextView) layout.findViewById(R.id.title)).setText(title);
			ListView listView = (ListView) layout.findViewById(R.id.list);
			// A null items list becomes an empty list, so the adapter is never given null.
			List<AppInfo> rows = items == null ? new ArrayList<AppInfo>() : items;
			// Resource 0 is never used, because getView inflates the item layout itself.
			listView.setAdapter(new ArrayAdapter<AppInfo>(context, 0, rows) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					View row = convertView != null ? convertView
							: LayoutInflater.from(context).inflate(R.layout.customlist_alert_dialog_item, parent, false);
					AppInfo info = getItem(position);
					((ImageView) row.findViewById(R.id.icon)).setImageDrawable(info.getAppIcon());
					((TextView) row.findViewById(R.id.name)).setText(info.getAppName());
					return row;
				}
			});
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The listener runs before dismiss, and it gets the dialog so it can tell
					// which dialog was clicked.
					listener.onClick(dialog, position);
					dialog.dismiss();
				}
			});
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
