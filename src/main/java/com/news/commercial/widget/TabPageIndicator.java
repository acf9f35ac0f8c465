/*
 * Lays out one equal-width tab per page of the bound ViewPager, using the adapter's page titles.
 * notifyDataSetChanged rebuilds the tabs from the adapter. Tabs, page selections and
 * setCurrentItem all move the selected state through markTab. As the pager's own listener, the
 * indicator passes every callback on to the listener set through setOnPageChangeListener.
 */
package com.news.commercial.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.news.commercial.R;

/**
 * One tab per page of the bound pager, titled by the adapter's getPageTitle; tapping a tab shows
 * its page, and the current tab is marked.
 */
public class TabPageIndicator extends LinearLayout implements PageIndicator {
	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	@Override
	public void setViewPager(ViewPager view) {
		mViewPager = view;
		// This takes the pager's single page listener, so outside listeners must be set on the
		// indicator instead.
		mViewPager.setOnPageChangeListener(this);
		// The pager must already have its adapter, because the tabs are built from it now.
		notifyDataSetChanged();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void notifyDataSetChanged() {
		// Old tabs are removed first, so rebuilding never adds the same tabs twice.
		removeAllViews();
		// Calling this before setViewPager throws, because mViewPager is still null.
		PagerAdapter adapter = mViewPager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// The anonymous listener needs a final copy of the loop index.
			final int index = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(16);
			tab.setTextColor(getResources().getColor(R.color.black));
			tab.setBackgroundResource(R.drawable.vpi__tab_indicator);
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setCurrentItem(index);
				}
			});
			// Zero width with weight 1 splits the bar evenly, so 4 tabs each take a quarter.
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		// The rebuilt tabs start out marking the pager's current page.
		markTab(mViewPager.getCurrentItem());
	}

	/**
	 * Only the tab at item is selected. An out-of-range item leaves every tab unselected.
	 */
	private void markTab(int item) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == item);
		}
	}

	@Override
	public void setCurrentItem(int item) {
		mViewPager.setCurrentItem(item);
		// The tab is marked at once, because the pager's onPageSelected fires only when the page
		// changes.
		markTab(item);
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Swipes mark the new tab here, just as taps do through setCurrentItem.
		markTab(position);
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}
}
