package com.news.commercial.widget.stickynav;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.news.commercial.R;

/**
 * A header, the tabs and the pager, one under the other. Dragging up scrolls the header away
 * until the tabs stick at the top, the pager filling the rest; dragging down brings it back once
 * the current page says that its view is at its top.
 */
public class StickyNavLayout extends LinearLayout {
	private View mTop;
	private View mNav;
	private ViewPager mViewPager;
	private int mTouchSlop;
	private float mLastY;
	private boolean mDragging;
	private SparseArray<ScrollableListener> mScrollableListenerArrays = new SparseArray<ScrollableListener>();

	public StickyNavLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public SparseArray<ScrollableListener> getScrollableListenerArrays() {
		return mScrollableListenerArrays;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mTop = findViewById(R.id.id_stickynavlayout_headerview);
		mNav = findViewById(R.id.id_stickynavlayout_indicator);
		mViewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The pager takes the whole height below the tabs, so that it fills the screen once the
		// header has scrolled away.
		int pagerHeight = getMeasuredHeight() - mNav.getMeasuredHeight();
		mViewPager.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(pagerHeight, MeasureSpec.EXACTLY));
	}

	private int getHeaderHeight() {
		return mTop.getMeasuredHeight();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float y = ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = y;
			mDragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = y - mLastY;
			if (Math.abs(dy) > mTouchSlop) {
				boolean headerShown = getScrollY() < getHeaderHeight();
				if ((dy < 0 && headerShown) || (dy > 0 && getScrollY() > 0 && isPageAtTop(ev))) {
					mDragging = true;
					mLastY = y;
					return true;
				}
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	private boolean isPageAtTop(MotionEvent ev) {
		ScrollableListener listener = mScrollableListenerArrays.get(mViewPager.getCurrentItem());
		return listener != null && listener.isViewBeingDragged(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = y;
			return true;
		case MotionEvent.ACTION_MOVE:
			float dy = y - mLastY;
			if (!mDragging && Math.abs(dy) > mTouchSlop) {
				mDragging = true;
			}
			if (mDragging) {
				scrollBy(0, (int) -dy);
				mLastY = y;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mDragging = false;
			break;
		}
		return super.onTouchEvent(event) || mDragging;
	}

	@Override
	public void scrollTo(int x, int y) {
		// Between the header fully shown (0) and fully hidden, with the tabs at the top.
		super.scrollTo(x, Math.max(0, Math.min(y, getHeaderHeight())));
	}
}
