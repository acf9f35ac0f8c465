package com.news.commercial.fragments;

import android.view.MotionEvent;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.news.commercial.http.RequestStatusEvent;
import com.news.commercial.widget.stickynav.delegate.ScrollViewDelegate;

/**
 * Base for fragments scrolling in a ScrollView. Subclasses must assign mScrollView for drag
 * detection; until then the superclass check applies.
 */
public abstract class ScrollViewFragment extends BaseViewPagerFragment {

	private ScrollViewDelegate mScrollViewDelegate = new ScrollViewDelegate();
	protected PullToRefreshScrollView mPullToRefreshScrollView;
	protected ScrollView mScrollView;

	@Override
	public boolean isViewBeingDragged(MotionEvent event) {
		if (mScrollView != null) {
			return mScrollViewDelegate
					.isViewBeingDragged(event, mScrollView);
		} else {
			return super.isViewBeingDragged(event);
		}
	}

	public void onEventMainThread(RequestStatusEvent requestStatusEvent) {
		if (requestStatusEvent.requestParams.posterClass != getClass()) {
			return;
		}
		// 0 shows the loading dialog, 1 and 2 end the refresh and close it, and any other value
		// does nothing.
		switch (requestStatusEvent.requestStatus) {
		case 0:
			showLoadingDialog();
			break;
		case 1:
		case 2:
			if (mPullToRefreshScrollView != null) {
				mPullToRefreshScrollView.onRefreshComplete();
			}
			closeLoadingDialog();
			break;
		}
	}

}
