package com.news.commercial.widget.stickynav;

/**
 * The host of the pager's pages: it files each page's listener under the page's position.
 */
public interface ScrollableFragmentListener {

	void onFragmentAttached(ScrollableListener listener, int position);

	void onFragmentDetached(ScrollableListener listener, int position);
}
