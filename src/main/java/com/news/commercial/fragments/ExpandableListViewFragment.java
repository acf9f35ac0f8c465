package com.news.commercial.fragments;

import android.view.MotionEvent;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.news.commercial.http.RequestStatusEvent;
import com.news.commercial.widget.stickynav.delegate.AbsListViewDelegate;

/**
 * Base for fragments built on a pull-to-refresh expandable list. Drag detection uses its inner
 * list once mRefreshExpandListView is set.
 */
public abstract class ExpandableListViewFragment extends BaseViewPagerFragment {

	private AbsListViewDelegate mAbsListViewDelegate = new AbsListViewDelegate();
	protected PullToRefreshExpandableListView mRefreshExpandListView;

	@Override
	public boolean isViewBeingDragged(MotionEvent event) {
		if (mRefreshExpandListView != null) {
			return mAbsListViewDelegate.isViewBeingDragged(event,
					mRefreshExpandListView.getRefreshableView());
		} else {
			return super.isViewBeingDragged(event);
		}
	}

	public void onEventMainThread(RequestStatusEvent requestStatusEvent) {
		if (requestStatusEvent.requestParams.posterClass != getClass()) {
			return;
		}

		// A success or an error ends the refresh and closes the loading dialog. A start falls to
		// default, so no loading dialog is shown from here.
		switch (requestStatusEvent.requestStatus) {
		case RequestStatusEvent.STATUS_REQUEST_END_SUCCESS:
		case RequestStatusEvent.STATUS_REQUEST_END_ERROR:
			if (mRefreshExpandListView != null) {
				mRefreshExpandListView.onRefreshComplete();
			}
			closeLoadingDialog();
			break;

		default:
			break;
		}
	}

}
