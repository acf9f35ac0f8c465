/*
 * Drives CommercialDetailActivity under Robolectric against the promo server that PromoTestSupport
 * starts and points the app at, opening each detail by the item id it carries in the "obj" extra.
 * Each test opens a detail and waits through loaded() until the title is filled. It then checks
 * the shown fields, or taps a control and follows the screen it started with next(). The detail
 * field holds the running test's screen, so text(), content() and more() only work after open().
 */
package com.news.commercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.news.commercial.http.responsebean.NewCommercialItemBean;
import com.news.commercial.ui.CommercialCollectActivity;
import com.news.commercial.ui.CommercialDetailActivity;
import com.news.commercial.ui.CommercialLocateMapActivity;
import com.news.commercial.ui.WebViewActivity;
import com.news.commercial.utils.DateUtil;
import com.news.commercial.widget.CustomListAlertDialog;
import com.news.commercial.widget.LoadingDialog;
import com.news.commercial.widget.OperateMoreDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * An activity's detail: its fields, texts and images, the collection, sharing, its website and map.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailTest extends PromoTestSupport {
	private CommercialDetailActivity detail;

	/**
	 * Only the id is set on the bean passed as the "obj" extra. The texts checked later arrive
	 * with the server's reply, which loaded() waits for.
	 */
	private CommercialDetailActivity open(int id) {
		NewCommercialItemBean bean = new NewCommercialItemBean();
		bean.id = id;
		Intent intent = new Intent().putExtra("obj", bean);
		detail = start(CommercialDetailActivity.class, intent);
		return detail;
	}

	private String text(int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	/**
	 * The item's body is the last child of content_root. For item 101 it holds four views, with a
	 * text first and an image second.
	 */
	private LinearLayout content() {
		LinearLayout root = (LinearLayout) detail.findViewById(R.id.content_root);
		return (LinearLayout) root.getChildAt(root.getChildCount() - 1);
	}

	/**
	 * An empty title means no reply has arrived yet. The unknown-id test relies on the title
	 * staying empty.
	 */
	private void loaded() throws Exception {
		waitFor(() -> text(R.id.title_tv).length() > 0);
	}

	/** Taps the 更多 menu's item at position. */
	private void more(int position) {
		// getLatestDialog returns the dialog shown last, so the check fails if any other dialog
		// came up instead of the menu. In the tests below, position 0 toggles the collection and
		// position 1 opens sharing.
		detail.findViewById(R.id.right_iv).performClick();
		Dialog menu = ShadowDialog.getLatestDialog();
		assertTrue(menu instanceof OperateMoreDialog);
		ListView items = (ListView) menu.findViewById(R.id.list);
		items.performItemClick(null, position, 0);
	}

	@Test
	public void detailShowsItsFieldsTextsAndImagesWithTheLoadingDialogMeanwhile() throws Exception {
		open(101);
		loaded();
		// Shown when the request went out, closed once the reply came.
		Dialog loading = ShadowDialog.getShownDialogs().get(0);
		assertTrue(loading instanceof LoadingDialog);
		assertFalse(loading.isShowing());
		assertEquals("万达广场火锅节", text(R.id.title_tv));
		assertEquals("海底捞万达店", text(R.id.sjmc_tv));
		// The expected range is recomputed from the clock at run time: today to seven days on,
		// each formatted by DateUtil.getDateMD. This lets the assertion hold on whatever day the
		// test runs.
		String today = DateUtil.getDateMD(System.currentTimeMillis());
		// The L suffix makes the product a long before it is added to the millisecond clock.
		String weekOn = DateUtil.getDateMD(System.currentTimeMillis() + 7 * 24 * 60 * 60 * 1000L);
		assertEquals("活动时间：" + today + "至" + weekOn, text(R.id.time_tv));
		assertEquals("万达广场4楼", text(R.id.location_tv));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.location_tv).getVisibility());
		assertEquals("周末营业至24点", text(R.id.tv_zoumadeng));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_zoumadeng).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.phone_iv).getVisibility());
		LinearLayout content = content();
		// Item 101's body has four children, and only the first two are checked here.
		assertEquals(4, content.getChildCount());
		assertEquals("活动期间所有锅底五折，每桌限用一次。", ((TextView) content.getChildAt(0)).getText().toString());
		ImageView image = (ImageView) content.getChildAt(1);
		// The image loads in the background. The wait ends once a bitmap is set and its height has
		// been changed from WRAP_CONTENT to a computed value.
		waitFor(() -> image.getDrawable() instanceof BitmapDrawable
				&& image.getLayoutParams().height != LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	@Test
	public void detailWithoutAddressOrPicturesHidesThem() throws Exception {
		open(103);
		loaded();
		assertEquals(View.GONE, detail.findViewById(R.id.location_tv).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.website_tv).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.phone_iv).getVisibility());
		// Item 103 has no address, website or phone, and its body holds a single view.
		assertEquals(1, content().getChildCount());
	}

	@Test
	public void unknownIdBringsTheServersMessageAsAToast() throws Exception {
		open(999);
		// The toast carries the server's message for an id it does not hold. The title stays empty
		// because no detail arrived.
		waitFor(() -> "该活动不存在或已结束".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", text(R.id.title_tv));
	}

	@Test
	public void collectingAndUncollectingShowInTheCollection() throws Exception {
		// The collection screen starts first and stays alive, so its list must update when the
		// detail adds or removes item 101, without being restarted.
		CommercialCollectActivity collection = start(CommercialCollectActivity.class, null);
		ListView rows = (ListView) collection.findViewById(R.id.list);
		assertEquals(0, rows.getCount());
		assertEquals(View.VISIBLE, collection.findViewById(R.id.emtytext).getVisibility());

		open(101);
		loaded();
		more(0);
		assertEquals("已加入收藏", ShadowToast.getTextOfLatestToast());
		assertEquals(1, rows.getCount());
		assertEquals(101, ((NewCommercialItemBean) rows.getItemAtPosition(0)).id);
		// Tapping a collected row starts the detail again; only the class of the started intent is
		// checked.
		rows.performItemClick(null, 0, 0);
		assertEquals(CommercialDetailActivity.class.getName(),
				Shadows.shadowOf(collection).getNextStartedActivity().getComponent().getClassName());

		// The same menu item a second time removes 101, which empties the list.
		more(0);
		assertEquals(0, rows.getCount());
	}

	@Test
	public void shareOpensItsDialogWithNoRowsWhereNoAppCanShare() throws Exception {
		open(101);
		loaded();
		// Under Robolectric no app answers the share request, so the share dialog opens with zero
		// rows.
		more(1);
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share instanceof CustomListAlertDialog);
		assertTrue(share.isShowing());
		assertEquals("分享", ((TextView) share.findViewById(R.id.title)).getText().toString());
		assertEquals(0, ((ListView) share.findViewById(R.id.list)).getCount());
	}

	@Test
	public void websiteLinkOpensThePageInTheApp() throws Exception {
		open(101);
		loaded();
		assertEquals("海底捞万达店主页", text(R.id.website_tv));
		detail.findViewById(R.id.website_tv).performClick();
		// next() fails unless the last activity the detail started is a WebViewActivity, and then
		// starts it with that same intent.
		WebViewActivity web = next(detail, WebViewActivity.class);
		assertEquals("http://www.promo-shop.example/haidilao",
				Shadows.shadowOf((android.webkit.WebView) web.findViewById(R.id.my_webwiew)).getLastLoadedUrl());
	}

	@Test
	public void addressOpensTheMapCentredOnItsMarker() throws Exception {
		open(101);
		loaded();
		detail.findViewById(R.id.location_tv).performClick();
		// The map centres on the item's coordinates at zoom 15, and its first overlay is a marker
		// at the same latitude. The tolerances only absorb floating-point noise.
		CommercialLocateMapActivity map = next(detail, CommercialLocateMapActivity.class);
		BaiduMap baiduMap = ((MapView) map.findViewById(R.id.bmapView)).getMap();
		assertEquals(BaiduMap.MAP_TYPE_NORMAL, baiduMap.getMapType());
		assertEquals(38.0428, baiduMap.getMapStatus().target.latitude, 1e-9);
		assertEquals(114.5149, baiduMap.getMapStatus().target.longitude, 1e-9);
		assertEquals(15f, baiduMap.getMapStatus().zoom, 0f);
		MarkerOptions marker = (MarkerOptions) baiduMap.getOverlays().get(0);
		assertEquals(38.0428, marker.getPosition().latitude, 1e-9);
	}
}
