/*
 * Base for pager pages. It reads its page index from the arguments and reports attach and detach
 * to the host activity, which must implement ScrollableFragmentListener. It calls the subclass's
 * loadData only the first time the page becomes visible to the user.
 */
package com.news.commercial.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.news.commercial.widget.stickynav.ScrollableFragmentListener;
import com.news.commercial.widget.stickynav.ScrollableListener;

public abstract class BaseViewPagerFragment extends NewBaseFragment implements
		ScrollableListener {
	public final static String BUNDLE_FRAGMENT_INDEX = "BUNDLE_FRAGMENT_INDEX";
	protected int mFragmentIndex;

	protected ScrollableFragmentListener mListener;
	/**
	 * Set to true after the first visible load, which keeps loadData from running again.
	 */
	private boolean hasLoaded;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		hasLoaded = false;
		Bundle bundle = getArguments();
		if (bundle != null) {
			mFragmentIndex = bundle.getInt(BUNDLE_FRAGMENT_INDEX, 0);
		}
		// onAttach runs before onCreate, so mListener is normally set by this point.
		if (mListener != null) {
			mListener.onFragmentAttached(this, mFragmentIndex);
		}

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		if (!hasLoaded) {
			if (isVisibleToUser) {
				loadData();
				hasLoaded = true;
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			mListener = (ScrollableFragmentListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement ScrollableFragmentListener");
		}
	}

	@Override
	public void onDetach() {
		// The activity is notified before the reference is cleared, using the same index it was
		// given at attach.
		if (mListener != null) {
			mListener.onFragmentDetached(this, mFragmentIndex);
		}
		super.onDetach();
		mListener = null;
	}

	protected abstract void loadData();
	
	@Override
	public boolean isViewBeingDragged(MotionEvent event) {
		return true;
	}

	public View getFragmentFooterView() {
		return null;
	}
}
