/*
 * Opens the screens reachable from the main screen and checks what they load from the promo
 * server. Most are reached through next(), so each one starts with the intent its caller built.
 * dataRows subtracts a pull list's header and footer views, so the counts cover data rows only.
 * The last test removes the active network before starting a screen.
 */
package com.news.commercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.news.commercial.http.responsebean.NewCommercialItemBean;
import com.news.commercial.ui.AboutUsActivity;
import com.news.commercial.ui.CategoryActivity;
import com.news.commercial.ui.CommercialCategoryListActivity;
import com.news.commercial.ui.MainActivity;
import com.news.commercial.ui.SearchCommercialActivity;
import com.news.commercial.ui.SingleContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * The screens the main screen opens: search, all categories, a category's list and about.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends PromoTestSupport {

	private static ListView rows(android.app.Activity activity) {
		return ((PullToRefreshListView) activity.findViewById(R.id.pull_listview)).getRefreshableView();
	}

	private static int dataRows(ListView list) {
		// getCount includes header and footer views. For example, two results behind one header
		// count as three, and the results sit at positions 1 and 2.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static String title(android.app.Activity activity) {
		return ((TextView) activity.findViewById(R.id.title_textView)).getText().toString();
	}

	@Test
	public void searchFindsItemsByAWordOfTheirTitle() throws Exception {
		MainActivity main = start(MainActivity.class, null);
		click(main, R.id.searchBt);
		SearchCommercialActivity search = next(main, SearchCommercialActivity.class);
		((EditText) search.findViewById(R.id.search_edit)).setText(" 火锅 ");
		// The key is typed with spaces around it. Two titles containing it come back, read at
		// positions 1 and 2 after the header row.
		click(search, R.id.searchBt);
		ListView list = rows(search);
		waitFor(() -> dataRows(list) == 2);
		assertEquals("万达广场火锅节", ((NewCommercialItemBean) list.getItemAtPosition(1)).hdmc);
		assertEquals("唐百火锅欢乐互动", ((NewCommercialItemBean) list.getItemAtPosition(2)).hdmc);
	}

	@Test
	public void searchWithAnEmptyKeySendsNothingAndSaysSo() throws Exception {
		SearchCommercialActivity search = start(SearchCommercialActivity.class, null);
		// An empty key brings a toast at once. waitFor(() -> true) runs the looper once so any
		// request could land, and the list still has no data rows.
		click(search, R.id.searchBt);
		assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
		waitFor(() -> true);
		assertEquals(0, dataRows(rows(search)));
	}

	@Test
	public void allCategoriesShowTheirSectionsAndACellOpensItsList() throws Exception {
		MainActivity main = start(MainActivity.class, null);
		click(main, R.id.filter_textview);
		CategoryActivity categories = next(main, CategoryActivity.class);
		ViewGroup container = (ViewGroup) categories.findViewById(R.id.container);
		// Three sections appear in order, and the first one's grid has two cells.
		waitFor(() -> container.getChildCount() == 3);
		String[] sections = { "美食", "购物", "娱乐" };
		for (int i = 0; i < sections.length; i++) {
			assertEquals(sections[i], ((TextView) container.getChildAt(i).findViewById(R.id.parent_tv)).getText());
		}
		GridView grid = (GridView) container.getChildAt(0).findViewById(R.id.child_grid);
		assertEquals(2, grid.getAdapter().getCount());
		// The first cell is built from the grid's adapter and clicked directly; its click opens
		// the list titled with that cell's name, holding two rows.
		grid.getAdapter().getView(0, null, grid).performClick();
		CommercialCategoryListActivity list = next(categories, CommercialCategoryListActivity.class);
		assertEquals("火锅", title(list));
		waitFor(() -> dataRows(rows(list)) == 2);
	}

	@Test
	public void categoryListPagesOnPullUpAndReloadsOnPullDown() throws Exception {
		// lb_dm picks the category and title is shown at the top of the list. The first page has
		// ten rows, pull up adds two, and pull down reloads ten.
		Intent intent = new Intent().putExtra("lb_dm", "110052").putExtra("title", "热门");
		CommercialCategoryListActivity list = start(CommercialCategoryListActivity.class, intent);
		PullToRefreshListView pull = (PullToRefreshListView) list.findViewById(R.id.pull_listview);
		waitFor(() -> dataRows(rows(list)) == 10);
		pull(pull, true);
		waitFor(() -> dataRows(rows(list)) == 12);
		pull(pull, false);
		waitFor(() -> dataRows(rows(list)) == 10);
	}

	@Test
	public void aboutShowsTheVersionOpensItsTextsAndChecksForUpdates() throws Exception {
		MainActivity main = start(MainActivity.class, null);
		// right_iv opens the menu dialog, and its item 1 opens the about screen.
		main.findViewById(R.id.right_iv).performClick();
		ListView menu = (ListView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.list);
		menu.performItemClick(null, 1, 0);
		AboutUsActivity about = next(main, AboutUsActivity.class);
		assertEquals("关于我们", title(about));
		assertEquals("1.0", ((TextView) about.findViewById(R.id.tv_versionName)).getText().toString());

		// The update check answers with a toast and leaves the about screen in place.
		click(about, R.id.layout_check_update);
		assertEquals("当前为最新版本", ShadowToast.getTextOfLatestToast());

		click(about, R.id.layout_copyright);
		SingleContentActivity text = next(about, SingleContentActivity.class);
		assertEquals("声明", title(text));
		assertEquals(about.getString(R.string.copyright_content),
				((TextView) text.findViewById(R.id.content)).getText().toString());
	}

	@Test
	public void withoutANetworkNoRequestGoesOutAndTheUserIsTold() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app see no connection. The screen toasts at start, adds
		// no sections after the looper runs, and shows no dialog at all, not even a loading
		// dialog.
		Shadows.shadowOf(cm).setActiveNetworkInfo(null);
		CategoryActivity categories = start(CategoryActivity.class, null);
		assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
		waitFor(() -> true);
		assertEquals(0, ((ViewGroup) categories.findViewById(R.id.container)).getChildCount());
		assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
	}
}
