/*
 * Supplies the four pages of the feeds pager. getItem creates each page fragment the first time
 * its position is requested, keeps it in a field and returns that same instance afterwards. Each
 * new fragment gets an arguments bundle holding its position under BaseViewPagerFragment's index
 * key, which the fragment reads back in onCreate. Titles and page count both come from TITLES, so
 * its order must match the switch cases: 0 recommend, 1 time line, 2 circle, 3 category.
 */
package com.news.commercial.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.news.commercial.fragments.BaseViewPagerFragment;
import com.news.commercial.fragments.CategoryFragment1;
import com.news.commercial.fragments.CircleFragment1;
import com.news.commercial.fragments.RecommendFeedsFragment;
import com.news.commercial.fragments.TimeLineFragment1;

public class FeedsFragmentAdapter extends FragmentPagerAdapter {
	public static final String[] TITLES = { "热门", "时间轴",
			"商圈", "分类" };

	private CircleFragment1 mCircleFragment;
	private CategoryFragment1 mCategoryFragment;
	private RecommendFeedsFragment mRecommendFeedsFragment;
	private TimeLineFragment1 mTimeLineFragment;

	public FeedsFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		Bundle bundle = new Bundle();
		// The bundle is built on every call but only attached when a fragment is first created;
		// later calls return the cached instance unchanged.
		bundle.putInt(BaseViewPagerFragment.BUNDLE_FRAGMENT_INDEX, position);

		BaseViewPagerFragment fragment;
		switch (position) {
		case 0:
			if (mRecommendFeedsFragment == null) {
				mRecommendFeedsFragment = new RecommendFeedsFragment();
				mRecommendFeedsFragment.setArguments(bundle);
			}
			fragment = mRecommendFeedsFragment;
			break;
		case 1:
			if (mTimeLineFragment == null) {
				mTimeLineFragment = new TimeLineFragment1();
				mTimeLineFragment.setArguments(bundle);
			}
			fragment = mTimeLineFragment;
			break;
		case 2:
			if (mCircleFragment == null) {
				mCircleFragment = new CircleFragment1();
				mCircleFragment.setArguments(bundle);
			}
			fragment = mCircleFragment;
			break;
		case 3:
			if (mCategoryFragment == null) {
				mCategoryFragment = new CategoryFragment1();
				mCategoryFragment.setArguments(bundle);
			}
			fragment = mCategoryFragment;
			break;
		default:
			fragment = mRecommendFeedsFragment;
			break;
		}

		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Position must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException.
		return TITLES[position];
	}

	@Override
	public int getCount() {
		return TITLES.length;
	}

}
