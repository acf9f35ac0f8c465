package com.news.commercial.widget.stickynav.delegate;

import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewDelegate {

	/**
	 * True when the scroll view is scrolled to its top.
	 */
	public boolean isViewBeingDragged(MotionEvent event, ScrollView view) {
		return view.getScrollY() <= 0;
	}
}
