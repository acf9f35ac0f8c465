/*
 * Keeps the parent adapter's groups but draws NewCommercialItemBean children.
 */
package com.news.commercial.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.news.commercial.http.responsebean.NewCommercialItemBean;

import java.util.List;

/**
 * MyContactsExpandAdapter's groups, with NewCommercialContentAdapter's rows as children.
 */
public class MyContactsExpandAdapter1 extends MyContactsExpandAdapter {

	public MyContactsExpandAdapter1(Context context, List<String> groups, List<List<NewCommercialItemBean>> children) {
		super(context, groups, children);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		NewCommercialItemBean bean = (NewCommercialItemBean) getChild(groupPosition, childPosition);
		// The bean form of itemView builds the date-and-place text and the full image url from the
		// bean's own fields.
		return NewCommercialContentAdapter.itemView(mContext, convertView, parent, bean);
	}
}
