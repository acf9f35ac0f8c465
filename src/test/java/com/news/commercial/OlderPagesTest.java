/*
 * Checks the CircleFragment, TimeLineFragment and CategoryFragment pages by adding each one
 * straight into a fresh MainActivity's content view instead of its pager. It then reads the lists
 * and containers they build, waiting where the data comes from the promo server.
 */
package com.news.commercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.news.commercial.fragments.BaseViewPagerFragment;
import com.news.commercial.fragments.CategoryFragment;
import com.news.commercial.fragments.CircleFragment;
import com.news.commercial.fragments.TimeLineFragment;
import com.news.commercial.ui.CommercialDetailActivity;
import com.news.commercial.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The earlier versions of the main screen's pages, shown by MainActivity as their host.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderPagesTest extends PromoTestSupport {

	private static <T extends BaseViewPagerFragment> T show(T page) {
		MainActivity host = start(MainActivity.class, null);
		// executePendingTransactions makes the commit run at once, so the fragment's view exists
		// when show returns. setUserVisibleHint(true) then marks the page as visible, as a pager
		// would.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		page.setUserVisibleHint(true);
		return page;
	}

	private static ExpandableListView list(BaseViewPagerFragment page) {
		return ((PullToRefreshExpandableListView) page.getView().findViewById(R.id.cardholder_listview))
				.getRefreshableView();
	}

	@Test
	public void circlePageShowsItsGroupsWithTheFirstOpen() throws Exception {
		CircleFragment page = show(new CircleFragment());
		ExpandableListView list = list(page);
		assertEquals(3, list.getExpandableListAdapter().getGroupCount());
		assertEquals("大润发（10条）", list.getExpandableListAdapter().getGroup(0));
		assertEquals(6, list.getExpandableListAdapter().getChildrenCount(0));
		assertTrue(list.isGroupExpanded(0));

		// A row's id (13) is not one the promo server holds: the detail opens and shows its answer.
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 13);
		next(page.getActivity(), CommercialDetailActivity.class);
		waitFor(() -> "该活动不存在或已结束".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void timeLinePageGroupsTheHotItemsByTheirDate() throws Exception {
		ExpandableListAdapter groups = list(show(new TimeLineFragment())).getExpandableListAdapter();
		// The wait ends at four date groups, holding 3, 3, 2 and 2 items, ten in all.
		waitFor(() -> groups.getGroupCount() == 4);
		int[] perDay = { 3, 3, 2, 2 };
		for (int i = 0; i < perDay.length; i++) {
			assertEquals(perDay[i], groups.getChildrenCount(i));
		}
	}

	@Test
	public void categoryPageShowsASectionPerCategory() throws Exception {
		CategoryFragment page = show(new CategoryFragment());
		ViewGroup container = (ViewGroup) page.getView().findViewById(R.id.container);
		// There is one section view per category, three once the reply has arrived.
		waitFor(() -> container.getChildCount() == 3);
	}
}
