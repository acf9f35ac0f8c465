/*
 * Answers the drag check for a pull-to-refresh list by handing the touch event and its inner list
 * to a delegate, using the parent's check while no list is set.
 */
package com.news.commercial.fragments;

import android.view.MotionEvent;

import com.news.commercial.widget.stickynav.delegate.AbsListViewDelegate;

public abstract class ListViewFragment extends BaseViewPagerFragment {

	private AbsListViewDelegate mAbsListViewDelegate = new AbsListViewDelegate();

	@Override
	public boolean isViewBeingDragged(MotionEvent event) {
		if (mPullToRefreshListView != null) {
			return mAbsListViewDelegate.isViewBeingDragged(event,
					mPullToRefreshListView.getRefreshableView());
		} else {
			return super.isViewBeingDragged(event);
		}
	}

}
