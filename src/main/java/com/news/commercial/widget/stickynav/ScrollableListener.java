package com.news.commercial.widget.stickynav;

import android.view.MotionEvent;

/**
 * A page of StickyNavLayout's pager.
 */
public interface ScrollableListener {

	/**
	 * True when the page's scrolling view is at its top, so that a drag down may bring the
	 * header back.
	 */
	boolean isViewBeingDragged(MotionEvent event);
}
