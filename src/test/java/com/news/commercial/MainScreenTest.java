/*
 * Exercises MainActivity's main screen against the promo server: the banner pager with its dots
 * and timer, and the four tabs of the sticky navigation with the page each shows. It also covers
 * the drag rules of StickyNavLayout and the data served from the cache once the server cannot be
 * reached. startMain keeps the ActivityController in screen, so a test can drive the lifecycle
 * through to destroy. It also waits until the banners and the first ten hot rows are in. Loading
 * more on pull up and reloading on pull down go through pull(), which calls the list's refresh
 * listener directly.
 */
package com.news.commercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.news.commercial.http.responsebean.NewCommercialItemBean;
import com.news.commercial.ui.CommercialCategoryListActivity;
import com.news.commercial.ui.CommercialDetailActivity;
import com.news.commercial.ui.MainActivity;
import com.news.commercial.utils.DateUtil;
import com.news.commercial.widget.CirclePageIndicator;
import com.news.commercial.widget.stickynav.StickyNavLayout;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * The main screen: banners, the four tabs and their pages, the sticky header and the cache.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends PromoTestSupport {
	/**
	 * One day in milliseconds. The timeline names each group after today by the date DAY further
	 * on.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;

	private ActivityController<MainActivity> screen;
	private MainActivity activity;

	/**
	 * setup() runs the activity up to resumed and visible() attaches its window, so layout and
	 * touch dispatch work. The wait covers the first replies: the banners and ten hot rows.
	 */
	private MainActivity startMain() throws Exception {
		screen = Robolectric.buildActivity(MainActivity.class).setup().visible();
		activity = screen.get();
		waitFor(() -> banners().getAdapter() != null && hotRows() == 10);
		return activity;
	}

	private ViewPager banners() {
		return (ViewPager) activity.findViewById(R.id.banner_viewpager);
	}

	private PullToRefreshListView hotList() {
		return (PullToRefreshListView) activity.findViewById(R.id.pull_listview);
	}

	/**
	 * The pull list wraps its adapter to add header and footer views. The wrapped adapter's count
	 * therefore covers data rows only.
	 */
	private int hotRows() {
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) hotList().getRefreshableView().getAdapter();
		return adapter.getWrappedAdapter().getCount();
	}

	private String hotTitle(int row) {
		ListView list = hotList().getRefreshableView();
		// Row numbers here count from the first data row. The list's header views come before it,
		// so their count is added before reading the item.
		return ((NewCommercialItemBean) list.getAdapter().getItem(row + list.getHeaderViewsCount())).hdmc;
	}

	/** The page of the tab at position, shown by tapping its tab. */
	private View showTab(int position) {
		ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.id_stickynavlayout_indicator);
		// Each pager page's fragment is tagged android:switcher:<pager id>:<position>. getView()
		// would fail on a null fragment if the tapped tab's page had not been created yet.
		tabs.getChildAt(position).performClick();
		return activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.id_stickynavlayout_viewpager + ":" + position).getView();
	}

	private static ExpandableListAdapter groups(View page) {
		return ((PullToRefreshExpandableListView) page.findViewById(R.id.cardholder_listview)).getRefreshableView()
				.getExpandableListAdapter();
	}

	@Test
	public void startShowsBannersWithDotsFourTabsAndTheHotRows() throws Exception {
		startMain();
		// There are three banners. Moving the pager to 1 must move the dot indicator's current
		// page with it.
		assertEquals(3, banners().getAdapter().getCount());
		CirclePageIndicator dots = (CirclePageIndicator) activity.findViewById(R.id.banner_pager_indicator);
		banners().setCurrentItem(1);
		assertEquals(1, dots.getmCurrentPage());
		ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.id_stickynavlayout_indicator);
		String[] titles = { "热门", "时间轴", "商圈", "分类" };
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
		}
		assertTrue(tabs.getChildAt(0).isSelected());
		assertEquals("万达广场火锅节", hotTitle(0));
		assertEquals("唐百火锅欢乐互动", hotTitle(9));
		// The first banner's image loads in the background, and the wait ends when a bitmap is
		// set.
		ImageView firstBanner = (ImageView) banners().getChildAt(0);
		waitFor(() -> firstBanner.getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void bannerTimerWrapsFromTheLastBannerToTheFirstAndEndsWithTheScreen() throws Exception {
		startMain();
		// Placed on the last banner, the timer's next tick must wrap the pager back to the first.
		banners().setCurrentItem(2);
		waitFor(() -> banners().getCurrentItem() == 0);
		// The count of Timer- threads is taken before the screen is destroyed. A drop afterwards
		// shows that destroy ended the banner's timer thread.
		long timers = timerThreads();
		screen.pause().stop().destroy();
		waitFor(() -> timerThreads() < timers);
	}

	private static long timerThreads() {
		// java.util.Timer names its threads Timer-<n>, so this counts every such thread in the
		// JVM, not only the banner's. A drop is all the test needs.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
	}

	@Test
	public void hotListPagesOnPullUpAndReloadsOnPullDown() throws Exception {
		startMain();
		// Pull up loads the next page, so ten rows become twelve. Pull down reloads the first
		// page, bringing the list back to ten.
		pull(hotList(), true);
		waitFor(() -> hotRows() == 12);
		assertEquals("银泰城服装品牌推广", hotTitle(11));
		pull(hotList(), false);
		waitFor(() -> hotRows() == 10);
	}

	@Test
	public void hotRowOpensItsDetail() throws Exception {
		startMain();
		ListView list = hotList().getRefreshableView();
		// Header views come first, so this taps the second data row. That row is item 102, and its
		// bean travels in the obj extra.
		list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
		Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(CommercialDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(102, ((NewCommercialItemBean) intent.getSerializableExtra("obj")).id);
	}

	@Test
	public void timeLineGroupsItemsByDayFromToday() throws Exception {
		startMain();
		// Tab 1 is the timeline. Its first load has one group, today, with five items, and pull up
		// adds the next day's group named by its full date.
		View page = showTab(1);
		assertTrue(((ViewGroup) activity.findViewById(R.id.id_stickynavlayout_indicator)).getChildAt(1).isSelected());
		waitFor(() -> groups(page).getGroupCount() == 1);
		assertEquals("今天", groups(page).getGroup(0));
		assertEquals(5, groups(page).getChildrenCount(0));
		pull((PullToRefreshExpandableListView) page.findViewById(R.id.cardholder_listview), true);
		waitFor(() -> groups(page).getGroupCount() == 2);
		assertEquals(DateUtil.getDateYMD(System.currentTimeMillis() + DAY), groups(page).getGroup(1));
		assertEquals(3, groups(page).getChildrenCount(1));

		// Once today's items have ended, a refresh empties the page and the next day is not today.
		useServerWithout(item -> item.get("day").getAsInt() == 0);
		// The reload from the second server gets nothing for today and leaves zero groups. The
		// following pull up asks for the next day and gets tomorrow's three items under the date
		// DAY on.
		pull((PullToRefreshExpandableListView) page.findViewById(R.id.cardholder_listview), false);
		waitFor(() -> groups(page).getGroupCount() == 0);
		pull((PullToRefreshExpandableListView) page.findViewById(R.id.cardholder_listview), true);
		waitFor(() -> groups(page).getGroupCount() == 1);
		assertEquals(DateUtil.getDateYMD(System.currentTimeMillis() + DAY), groups(page).getGroup(0));
		assertEquals(3, groups(page).getChildrenCount(0));
	}

	@Test
	public void districtsGroupTheirItemsOneDistrictAfterAnother() throws Exception {
		startMain();
		// Tab 2 groups items by district. The first load has one district with three items, and
		// pull up appends the next district already expanded.
		View page = showTab(2);
		waitFor(() -> groups(page).getGroupCount() == 1);
		assertEquals("唐百集团", groups(page).getGroup(0));
		assertEquals(3, groups(page).getChildrenCount(0));
		pull((PullToRefreshExpandableListView) page.findViewById(R.id.cardholder_listview), true);
		waitFor(() -> groups(page).getGroupCount() == 2);
		assertEquals("万达广场", groups(page).getGroup(1));
		ExpandableListView list = ((PullToRefreshExpandableListView) page.findViewById(R.id.cardholder_listview))
				.getRefreshableView();
		assertTrue(list.isGroupExpanded(1));

		// Once the first district's items have ended, a refresh empties the page and the next
		// district comes without the copies shown before.
		useServerWithout(item -> item.get("sq").getAsString().equals("025"));
		// After the server without district 025 empties the page, pull up brings only the second
		// district with its three rows. The earlier group is not repeated.
		pull((PullToRefreshExpandableListView) page.findViewById(R.id.cardholder_listview), false);
		waitFor(() -> groups(page).getGroupCount() == 0);
		pull((PullToRefreshExpandableListView) page.findViewById(R.id.cardholder_listview), true);
		waitFor(() -> groups(page).getGroupCount() == 1);
		assertEquals("万达广场", groups(page).getGroup(0));
		assertEquals(3, groups(page).getChildrenCount(0));
	}

	@Test
	public void categoryCellOpensItsList() throws Exception {
		startMain();
		// Tab 3 is a grid of eight category cells. The first cell opens the list titled with its
		// name, and the wait counts two data rows plus the list's header and footer views.
		View page = showTab(3);
		GridView grid = (GridView) page.findViewById(R.id.category_gv);
		assertEquals(8, grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);
		CommercialCategoryListActivity list = next(activity, CommercialCategoryListActivity.class);
		assertEquals("最优惠", ((TextView) list.findViewById(R.id.title_textView)).getText().toString());
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.pull_listview)).getRefreshableView();
		waitFor(() -> rows.getAdapter().getCount() == 2 + rows.getHeaderViewsCount() + rows.getFooterViewsCount());
	}

	@Test
	public void stickyHeaderScrollsAwayUpAndComesBackOnlyWhenThePageIsAtItsTop() throws Exception {
		startMain();
		StickyNavLayout layout = (StickyNavLayout) activity.findViewById(R.id.stickynav_layout);
		int header = activity.findViewById(R.id.id_stickynavlayout_headerview).getHeight();
		// A drag from 300 to 100 moves 200 pixels up, well past the touch slop, so the layout
		// intercepts it and scrolls. scrollTo clamps the result at the header height, leaving the
		// tabs at the top and the pager filling the rest.
		drag(layout, 300, 100);
		assertEquals(header, layout.getScrollY());
		assertEquals(layout.getHeight() - activity.findViewById(R.id.id_stickynavlayout_indicator).getHeight(),
				activity.findViewById(R.id.id_stickynavlayout_viewpager).getHeight());

		// With page 0 reporting that its view is not at its top, the drag down is not intercepted
		// and the header stays hidden.
		layout.getScrollableListenerArrays().put(0, event -> false);
		drag(layout, 200, 260);
		assertEquals(header, layout.getScrollY());

		// With page 0 at its top, the same drag down is intercepted, and the scroll falls below
		// the header height.
		layout.getScrollableListenerArrays().put(0, event -> true);
		drag(layout, 200, 260);
		assertTrue(layout.getScrollY() < header);
	}

	/**
	 * Sends a down, four evenly spaced moves and an up, all at x 160 and one millisecond apart.
	 * From 300 to 100 the moves land at 250, 200, 150 and 100.
	 */
	private static void drag(View view, int fromY, int toY) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, fromY, 0));
		for (int i = 1; i <= 4; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 160,
					fromY + (toY - fromY) * i / 4, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_UP, 160, toY, 0));
	}

	@Test
	public void bannersAndFirstHotPageComeBackFromTheCacheWithTheServerGone() throws Exception {
		startMain();
		// Binding port 0 picks a free port, and that port is closed again when the try block ends.
		// The proxy then points where nothing listens, so the new MainActivity can only show what
		// startMain left in the cache.
		try (ServerSocket closed = new ServerSocket(0)) {
			useProxyPort(closed.getLocalPort());
		}
		activity = start(MainActivity.class, null);
		assertEquals(3, banners().getAdapter().getCount());
		assertEquals(10, hotRows());
		assertEquals("万达广场火锅节", hotTitle(0));
	}
}
