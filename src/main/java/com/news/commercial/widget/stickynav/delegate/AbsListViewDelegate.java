package com.news.commercial.widget.stickynav.delegate;

import android.view.MotionEvent;
import android.widget.AbsListView;

public class AbsListViewDelegate {

	/**
	 * True when the list shows its first row from the top, or has no rows.
	 */
	public boolean isViewBeingDragged(MotionEvent event, AbsListView view) {
		if (view.getChildCount() == 0) {
			return true;
		}
		return view.getFirstVisiblePosition() == 0 && view.getChildAt(0).getTop() >= view.getPaddingTop();
	}
}
