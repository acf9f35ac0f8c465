/*
 * Answers the drag check for a scroll view through a delegate, and ends pull-to-refresh and the
 * loading dialog on request status events posted for this class. Subclasses set mScrollView and
 * mPullToRefreshScrollView separately: the drag check uses only mScrollView, and refresh
 * completion uses only mPullToRefreshScrollView.
 */
package com.news.commercial.fragments;

import android.view.MotionEvent;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.news.commercial.http.RequestStatusEvent;
import com.news.commercial.widget.stickynav.delegate.ScrollViewDelegate;

public abstract class ScrollViewFragment extends BaseViewPagerFragment {

	private ScrollViewDelegate mScrollViewDelegate = new ScrollViewDelegate();
	protected PullToRefreshScrollView mPullToRefreshScrollView;
	protected ScrollView mScrollView;

	@Override
	public boolean isViewBeingDragged(MotionEvent event) {
		// The parent class decides until a subclass assigns mScrollView.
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
		// A start shows the loading dialog, a success or an error ends the refresh and closes it,
		// and any other value does nothing.
		switch (requestStatusEvent.requestStatus) {
		case RequestStatusEvent.STATUS_REQUEST_START:
			showLoadingDialog();
			break;
		case RequestStatusEvent.STATUS_REQUEST_END_SUCCESS:
		case RequestStatusEvent.STATUS_REQUEST_END_ERROR:
			if (mPullToRefreshScrollView != null) {
				mPullToRefreshScrollView.onRefreshComplete();
			}
			closeLoadingDialog();
			break;
		}
	}

}
