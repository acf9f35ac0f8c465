/*
 * Backs an expandable list whose group titles come from one list and whose children come from a
 * parallel list of lists. Child rows are drawn by NewCommercialContentAdapter's row builder. The
 * base class expects CommercialItemBean children and hides their time-and-place line. A subclass
 * swaps in another bean type by overriding only getChildView.
 */
package com.news.commercial.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.news.commercial.R;
import com.news.commercial.http.responsebean.CommercialItemBean;

import java.util.List;

/**
 * Groups titled from the first list, each with its own children from the second; the children
 * are CommercialItemBean rows (title, summary, image url).
 */
public class MyContactsExpandAdapter extends BaseExpandableListAdapter {
	protected Context mContext;
	private List<String> mGroups;
	/**
	 * Entry i holds the children of group i. This list must be at least as long as mGroups, or
	 * getChildrenCount throws for the last groups.
	 */
	private List<? extends List<?>> mChildren;

	public MyContactsExpandAdapter(Context context, List<String> groups, List<? extends List<?>> children) {
		mContext = context;
		mGroups = groups;
		mChildren = children;
	}

	@Override
	public int getGroupCount() {
		return mGroups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mChildren.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mGroups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mChildren.get(groupPosition).get(childPosition);
	}

	/**
	 * Ids are plain positions, so they change when rows move, which is why hasStableIds answers
	 * false.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(mContext).inflate(R.layout.mycontacts_title_item, parent, false);
		((TextView) view.findViewById(R.id.group_title)).setText(mGroups.get(groupPosition));
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		// Every child must be a CommercialItemBean here, or the cast throws ClassCastException.
		CommercialItemBean bean = (CommercialItemBean) getChild(groupPosition, childPosition);
		// A null time-and-place hides that line, and a null url shows the pic_loading image
		// instead of loading one.
		return NewCommercialContentAdapter.itemView(mContext, convertView, parent, bean.title, bean.summary, null,
				bean.url);
	}
}
