/*
 * Shows a home screen with an auto-rotating image banner above a sticky tab pager of feed
 * fragments. Banners come first from the local cache in onCreate, then from a network response
 * that replaces the shared banners list, caches it and rebuilds the banner adapter through
 * initData. With more than one banner, a Timer fires every five seconds on its own thread and
 * posts to mHandler, which advances the banner pager on the main thread and wraps to the first
 * page. Fragments register scroll listeners with the sticky layout by position, and a top-right
 * button opens a menu of further screens.
 */
package com.news.commercial.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.news.commercial.R;
import com.news.commercial.adapters.FeedsFragmentAdapter;
import com.news.commercial.app.CommercialApp;
import com.news.commercial.cache.DataCacheManager;
import com.news.commercial.http.APIProtocol;
import com.news.commercial.http.requestbean.BannerRequestbean;
import com.news.commercial.http.responsebean.BannerInternalResponseBean;
import com.news.commercial.http.responsebean.BannerResponseBean;
import com.news.commercial.utils.TextUtil;
import com.news.commercial.widget.CirclePageIndicator;
import com.news.commercial.widget.OperateMoreDialog;
import com.news.commercial.widget.TabPageIndicator;
import com.news.commercial.widget.stickynav.ScrollableFragmentListener;
import com.news.commercial.widget.stickynav.ScrollableListener;
import com.news.commercial.widget.stickynav.StickyNavLayout;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

/**
 * 广告分类
 * 
 */
public class MainActivity extends BaseFragmentActivity implements
		ScrollableFragmentListener, View.OnClickListener {
	private CirclePageIndicator mBannerPageIndicator;// 实现图片轮播
	private RelativeLayout mBannerViewPagerContainer;
	private ViewPager mPager,mBannerViewPager;

	private FeedsFragmentAdapter mPagerAdapter;
	private BannerPagerAdapter mBannerPagerAdapter;
	// 顶部即将下拉的view
	private StickyNavLayout mStickyNavLayout;
	// indicator
	private TabPageIndicator mIndicator;

	private Timer mTimer;// banner间隔时间轮播
	private TimerTask mTask;
	/**
	 * Screen width in pixels, read in onCreate before initViewPagerScreen derives the banner
	 * height from it.
	 */
	private int mWidth;
	/**
	 * Milliseconds, used both as the first delay and as the period of the banner timer.
	 */
	private static final int POLLING_INTERVAL = 5000;
	private ImageView right_iv;
	/**
	 * Shared by the banner adapter, the paging handler and initData; a good network response
	 * replaces its contents wholesale.
	 */
	private List<BannerInternalResponseBean> banners = new ArrayList<BannerInternalResponseBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		mWidth = getResources().getDisplayMetrics().widthPixels;
		BannerRequestbean request = new BannerRequestbean();
		request.publishId = "010001";
		// The answer is handled in onEventMainThread, which relies on the view fields that
		// initViews assigns next.
		mHttpExecutor.executePostRequest(APIProtocol.GET_BANNER, request,
				BannerResponseBean.class, this, null);
		initViews();
		initViewPagerScreen();
		// Cached banners from an earlier response are shown at once; nothing is built when the
		// cache is empty.
		List<BannerInternalResponseBean> list = DataCacheManager.getInstance(
				this).selectAll(BannerInternalResponseBean.class);
		if (list != null && !list.isEmpty()) {
			banners.addAll(list);
			initData();
		}

		
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		// With the automatic popup off, the listener below decides when to show the update dialog:
		// only for status 0 with a non-null response.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus,
					UpdateResponse updateInfo) {
				if (updateStatus == 0 && updateInfo != null) {
					UmengUpdateAgent.showUpdateDialog(MainActivity.this,
							updateInfo);
				}
			}
		});
		UmengUpdateAgent.update(this);
	}

	public void onEventMainThread(BannerResponseBean event) {
		// Only responses whose request parameters name this activity class as poster are handled,
		// and only when the code parses to 2000 with a non-empty list; otherwise the current
		// banners stay.
		if (event != null
				&& event.requestParams.posterClass == this.getClass()) {
			if (TextUtil.parseInt(event.code) == 2000) {
				if (event.data != null && !event.data.isEmpty()) {
					banners.clear();
					banners.addAll(event.data);
					// The fresh list is cached so onCreate can show it on the next launch before
					// the network answers.
					DataCacheManager.getInstance(this).insert(
							BannerInternalResponseBean.class, banners,
							true);
					
					initData();
				}
			}
		}

	}

	/**
	 * Rebuilds the banner adapter for the current list and starts paging only with more than one
	 * banner; initTimer cancels any earlier timer first, so repeated calls keep a single timer.
	 */
	private void initData() {
		initViewPagerData();
		if (banners.size() > 1) {
			initTimer();
		}
	}

	private void postBannerRequest() {

	}

	private void initViews() {
		mBannerViewPagerContainer = (RelativeLayout) findViewById(R.id.banner_viewpager_container);
		mBannerViewPager = (ViewPager) findViewById(R.id.banner_viewpager);
		mBannerPageIndicator = (CirclePageIndicator) findViewById(R.id.banner_pager_indicator);
		mStickyNavLayout = (StickyNavLayout) findViewById(R.id.stickynav_layout);

		mPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
		mPagerAdapter = new FeedsFragmentAdapter(getSupportFragmentManager());
		mPager.setAdapter(mPagerAdapter);

		// 将指示器绑定到ViewPager
		mIndicator = (TabPageIndicator) findViewById(R.id.id_stickynavlayout_indicator);
		mIndicator.setViewPager(mPager);

		right_iv = (ImageView) findViewById(R.id.right_iv);
		right_iv.setOnClickListener(this);

		// The search and filter buttons have their own listeners; only right_iv goes through the
		// activity's onClick.
		findViewById(R.id.searchBt).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,
						SearchCommercialActivity.class);
				startActivity(intent);
			}
		});

		findViewById(R.id.filter_textview).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(MainActivity.this,
								CategoryActivity.class);
						startActivity(intent);
					}
				});
	}

	/**
	 * A new adapter is set each time rather than notifying the old one, so the pager and indicator
	 * rebuild from the current banners list.
	 */
	private void initViewPagerData() {
		mBannerPagerAdapter = new BannerPagerAdapter();
		mBannerViewPager.setAdapter(mBannerPagerAdapter);
		mBannerPageIndicator.setViewPager(mBannerViewPager);
	}

	private void initViewPagerScreen() {
		ViewGroup.LayoutParams params = mBannerViewPagerContainer
				.getLayoutParams();
		// Example: a 1080-pixel-wide screen gives a 360-pixel banner.
		params.height = mWidth / 3;// 宽高比
		mBannerViewPagerContainer.setLayoutParams(params);
	}

	@Override
	public void onFragmentAttached(ScrollableListener scrollableListener,
			int position) {
		// The layout is assigned in initViews; until then, attach calls are ignored.
		if (mStickyNavLayout != null) {
			// Listeners are keyed by tab position, so a later fragment at the same position
			// replaces the earlier one, and detach removes by that position.
			mStickyNavLayout.getScrollableListenerArrays().put(position,
					scrollableListener);
		}
	}

	@Override
	public void onFragmentDetached(ScrollableListener scrollableListener,
			int position) {
		if (mStickyNavLayout != null) {
			mStickyNavLayout.getScrollableListenerArrays().remove(position);
		}
	}

	/**
	 * The page count reads banners directly. The list should change only just before a new
	 * adapter is set, as initData does, or the count and the shown pages disagree.
	 */
	final class BannerPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return banners.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the ImageView itself as the page key, so the match is the
			// view itself.
			return view.equals(object);
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		/**
		 * Create the page for the given position. The adapter is responsible for
		 * adding the view to the container given here, although it only must
		 * ensure this is done by the time it returns from finishUpdate(View).
		 * 
		 * @param container
		 *            The containing View in which the page will be shown.
		 * @param position
		 *            The page position to be instantiated.
		 * @return Returns an Object representing the new page. This does not
		 *         need to be a View, but can be some other container of the page.
		 * */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView image = new ImageView(MainActivity.this);
			image.setBackgroundColor(Color.parseColor("#b3b3b3"));
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			final BannerInternalResponseBean info = banners
					.get(position);
			// The bean is kept on the view as its tag and read back in the click handler to open
			// the detail screen with the frombanner flag.
			image.setTag(info);
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BannerInternalResponseBean info = (BannerInternalResponseBean) v
							.getTag();
					Intent intent = new Intent(MainActivity.this,
							CommercialDetailActivity.class);
					intent.putExtra("obj", info);
					intent.putExtra("frombanner", true);
					startActivity(intent);
				}
			});
			container.addView(image, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			FinalBitmap finalBitmap = CommercialApp.getInstance()
					.getFinalBitmap();
			// The prefix is written back into the bean held in banners, so later instantiations of
			// the same page find it already present and add nothing.
			if (!info.url.startsWith("http://")) {
				info.url = "http://" + info.url;
			}
			finalBitmap.display(image, info.url, new BitmapDisplayConfig());
			return image;
		}

		/**
		 * Remove a page for the given position. The adapter is responsible for
		 * removing the view from its container, although it only must ensure
		 * this is done by the time it returns from finishUpdate(View).
		 * 
		 * @param container
		 *            The containing View from which the page will be removed.
		 * @param position
		 *            The page position to be removed.
		 * @param object
		 *            The same object that was returned by instantiateItem(View,
		 *            int).
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/**
	 * Created with the activity on the main thread, so messages sent from the timer thread are
	 * handled there, where the pager may be touched.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int currentPage = mBannerPageIndicator.getmCurrentPage();
			// Example with three banners: pages go 0, 1, 2 and then back to 0.
			if (currentPage == banners.size() - 1) {
				mBannerViewPager.setCurrentItem(0);
			} else {
				mBannerViewPager.setCurrentItem(currentPage + 1);
			}
		}
	};

	private void initTimer() {
		destroyTimer();
		mTimer = new Timer();
		mTask = new TimerTask() {
			@Override
			public void run() {
				mHandler.obtainMessage().sendToTarget();
			}
		};
		// First tick after five seconds, then every five seconds until destroyTimer cancels it.
		mTimer.schedule(mTask, POLLING_INTERVAL, POLLING_INTERVAL);
	}

	@Override
	protected void onDestroy() {
		// The banner timer runs on its own thread and would outlive the screen.
		destroyTimer();
		super.onDestroy();
	}

	/**
	 * Cancels and clears both fields, so it can be called when nothing is running, as initTimer
	 * does.
	 */
	private void destroyTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		if (mTask != null) {
			mTask.cancel();
			mTask = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_iv:
			showMoreListDialog();
			break;
		default:
			break;
		}
	}

	private void showMoreListDialog() {
		final String[] operateItems = { "我的收藏", "关于" };
		try {
			OperateMoreDialog.Builder dialog = new OperateMoreDialog.Builder(
					this);
			dialog.setItems(operateItems, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// which follows the order of operateItems: index 0 opens the collection
					// screen, index 1 the about screen.
					switch (which) {
					case 0:
						dialog.dismiss();
						Intent intent = new Intent(MainActivity.this,
								CommercialCollectActivity.class);
						startActivity(intent);
						break;
					case 1:
						dialog.dismiss();
						Intent i = new Intent(MainActivity.this,
								AboutUsActivity.class);
						startActivity(i);
						break;
					case 2:
						dialog.dismiss();
						break;
					}
				}
			});
			dialog.setTitle("更多");
			dialog.create().show();
		} catch (Exception e) {

		}
	}
}
