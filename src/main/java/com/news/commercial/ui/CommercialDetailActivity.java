/*
 * Shows the detail page of one commercial activity. onCreate reads the serialized item from the
 * intent extra "obj", sizes a banner pager to half the screen width, then posts a detail request
 * keyed by the item id. The response arrives on the main thread in onEventMainThread, which fills
 * the header views, builds text, images and an optional web page into content_container, and
 * attaches that container to the root on the first successful response. Pulling the scroll view
 * down re-posts the same request, so the handler runs again and rebuilds the content in place. The
 * title-bar icon opens a dialog that adds or removes the item in the local collection cache, or
 * lists apps to share to.
 */
package com.news.commercial.ui;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.news.commercial.R;
import com.news.commercial.app.CommercialApp;
import com.news.commercial.cache.DataCacheManager;
import com.news.commercial.eventbus.AdjustCollectionEvent;
import com.news.commercial.http.APIProtocol;
import com.news.commercial.http.requestbean.CommercialDetailRequestbean;
import com.news.commercial.http.responsebean.CommercialDetailResponseBean;
import com.news.commercial.http.responsebean.CommercialDetailResponseBean.CommercialDetailInternallResponseBean;
import com.news.commercial.http.responsebean.NewCommercialItemBean;
import com.news.commercial.utils.DateUtil;
import com.news.commercial.utils.DensityUtil;
import com.news.commercial.utils.ShareUtil;
import com.news.commercial.utils.ShareUtil.AppInfo;
import com.news.commercial.utils.TextUtil;
import com.news.commercial.utils.ToastFactory;
import com.news.commercial.widget.CirclePageIndicator;
import com.news.commercial.widget.CustomListAlertDialog;
import com.news.commercial.widget.OperateMoreDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

/**
 * 商业活动详情页面
 */
public class CommercialDetailActivity extends BaseActivity {

	/**网址链接*/
	private TextView link_tv;
	/**走马灯*/
	private View layout_zoumadeng;
	/**走马灯的内容*/
	private TextView tv_zoumadeng;
	/**走马灯的关闭按钮*/
	private ImageView iv_close;
    /**标题*/
    private TextView title_tv,title_right_tv;
    /**时间，地点，商家名称*/
    private TextView time_tv,location_tv,sjmc_tv;
    /**电话和分享，右边的图标*/
    private ImageView phone_iv,right_iv;
    /**内容区域的容器*/
    private LinearLayout container;
    /**图文内容的容器*/
    private LinearLayout content_container;
	/**
	 * Item supplied by the launching intent. Its id keys the detail request and is compared with
	 * cached items to decide the collection state. postRequest dereferences it, so the intent must
	 * supply it.
	 */
	private NewCommercialItemBean mCommercialItemBean;
	private boolean fromBanner;
	/**
	 * Source of the banner pages. The adapter reads its size and entries directly, so the pager
	 * shows exactly as many pages as this list holds.
	 */
	private List<String> bannerTestUrls = new ArrayList<String>();
	private CirclePageIndicator mBannerPageIndicator;
	private ViewPager mBannerViewPager;
	private BannerPagerAdapter mBannerPagerAdapter;
	/**
	 * Screen width in pixels, captured once in onCreate. It sets the banner height and the scale
	 * of content images.
	 */
	private int mWidth;
	private RelativeLayout mBannerViewPagerContainer;
	/**
	 * Options shared by every content image, caching in memory and on disk so a refresh can reuse
	 * bitmaps that were already fetched.
	 */
	private DisplayImageOptions mOptions;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_commercial_detail, "活动详情");
		mWidth = getResources().getDisplayMetrics().widthPixels;
		mCommercialItemBean = (NewCommercialItemBean) getIntent().getSerializableExtra("obj");
		fromBanner = getIntent().getBooleanExtra("frombanner", false);
		mOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.build();
		// Order matters. Views are looked up first, then the banner container is resized and the
		// pager wired. The request goes out last, so the response handler finds every view already
		// set.
		initViews();
		initViewPagerScreen();
		initViewPagerData();
		postRequest();
	}
	
	private void postRequest(){
		CommercialDetailRequestbean request = new CommercialDetailRequestbean();
		// The item id is sent as its decimal string form.
		request.publishId = String.valueOf(mCommercialItemBean.id);
		// The result comes back through the event bus to onEventMainThread. That handler compares
		// requestParams.posterClass with this class, so responses posted for other screens are
		// ignored.
		mHttpExecutor.executePostRequest(APIProtocol.GET_PUBLISH_DETAIL, request, CommercialDetailResponseBean.class, this, null);
	}
	
	/**
	 * Gives an image full content width (screen width less 20dp of padding) and a height that
	 * keeps its aspect ratio. Example: a 1080px screen at density 3 gives 1020px of content width;
	 * a 510x300 image gives rate 0.5 and a height of 600.
	 */
	private LayoutParams getImageLayoutParams(int imgWidth,int imgHeight) {
		float rate = imgWidth/ (float)(mWidth - DensityUtil.dip2px(this, 20));
		int temp_height = (int) (imgHeight / rate);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, temp_height);
		// Vertical margins are raw pixels, the same 25 used for the other content views.
		layoutParams.setMargins(0, 25, 0, 25);
		return layoutParams;
	}
	
    /**
     * Event Bus回调
     * @param responseBean
     */
    public void onEventMainThread(final CommercialDetailResponseBean responseBean) {
        // Null responses, responses for another screen, any code other than 2000 and empty data
        // all return early and leave the current content untouched.
        if (responseBean == null ||
                responseBean.requestParams.posterClass != getClass() ||
                TextUtil.parseInt(responseBean.code) != 2000 ||
                responseBean.data == null) {
            return;
        }
        
        final CommercialDetailInternallResponseBean bean = responseBean.data;
        
        //网址链接
        // The link shows only with both a display name and an address to open.
        link_tv.setVisibility(TextUtils.isEmpty(bean.sjwzmc) || TextUtils.isEmpty(bean.sjwz) ? View.GONE : View.VISIBLE);
        link_tv.setText(bean.sjwzmc);
        // setFlags replaces every paint flag with the underline flag alone.
        link_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//加上下划线
        link_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CommercialDetailActivity.this,WebViewActivity.class);
				if(!bean.sjwz.startsWith("http")){
					bean.sjwz = "http://" + bean.sjwz;
				}
				intent.putExtra("url", bean.sjwz);
				startActivity(intent);
			}
		});
        
        //走马灯
        layout_zoumadeng.setVisibility(TextUtils.isEmpty(bean.gonggao)?View.GONE:View.VISIBLE);
        // Visibility is set again on every response, so a bar hidden with iv_close reappears after
        // a refresh whenever gonggao has text.
        tv_zoumadeng.setText(bean.gonggao);
        
        title_tv.setText(bean.hdmc);
        sjmc_tv.setText(bean.hdzbf);
        // The address row stays visible only when hddz has text and hdwz splits on commas into at
        // least two parts, which the map screen reads as longitude then latitude. Example: hdwz
        // "116.40,39.90" keeps the row; "116.40" hides it.
        if(TextUtils.isEmpty(bean.hddz)){
        	location_tv.setVisibility(View.GONE);
        }else{
        	location_tv.setVisibility(View.VISIBLE);
        	location_tv.setText(bean.hddz);
        	if(!TextUtils.isEmpty(bean.hdwz) && bean.hdwz.split(",").length >= 2){
        		location_tv.setVisibility(View.VISIBLE);
        		location_tv.setClickable(true);
        	}else{
        		location_tv.setVisibility(View.GONE);
        	}
        }
        // The listener is attached whether or not the row is visible, and passes hdwz to the map
        // screen unchanged.
        location_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CommercialDetailActivity.this,CommercialLocateMapActivity.class);
				intent.putExtra("location", bean.hdwz);
				startActivity(intent);
			}
		});
        // A zero in either timestamp counts as unset and hides the whole period. Both ends are
        // formatted by DateUtil.getDateMD.
        if(bean.start_time != 0 && bean.end_time != 0){
        	time_tv.setVisibility(View.VISIBLE);
        	String startTime = DateUtil.getDateMD(bean.start_time);
        	String endTime = DateUtil.getDateMD(bean.end_time);
        	time_tv.setText("活动时间：" + startTime + "至" + endTime);
        }else{
        	time_tv.setVisibility(View.GONE);
        }
        
        //打电话
        phone_iv.setVisibility(TextUtils.isEmpty(bean.phone) ? View.GONE : View.VISIBLE);
        // ACTION_DIAL only opens the dialer with the number filled in. The user still places the
        // call.
        phone_iv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//一键打电话
				Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel://"+bean.phone));
	    		mContext.startActivity(intent);
			}
		});
        
        //内容
        content_container.removeAllViews();
        // pic is a comma-separated list of image paths. Section i shows text hdxq(i+1) and then
        // image i. Missing or empty entries are skipped, so at most six text/image pairs appear,
        // in this order. With no pic at all there are no images.
        String[] picUrls = TextUtils.isEmpty(bean.pic) ? new String[0] : bean.pic.split(",");
        // The switch maps index i to the field hdxq(i+1), and pic entries past the sixth are never
        // shown. Example: pic "a.jpg,,c.jpg" with only hdxq1 set yields the hdxq1 text, image
        // a.jpg, and then image c.jpg in the third section.
        for(int i = 0; i < 6; i++){
        	switch(i){
        	case 0:
        		if(!TextUtils.isEmpty(bean.hdxq1)){
        			createAndAddTextView(bean.hdxq1);
        		}
        		if(picUrls.length > i && !TextUtils.isEmpty(picUrls[i])){
        			createAndAddImageView(picUrls[i],i);
        		}
        		break;
        	case 1:
        		if(!TextUtils.isEmpty(bean.hdxq2)){
        			createAndAddTextView(bean.hdxq2);
        		}
        		if(picUrls.length > i && !TextUtils.isEmpty(picUrls[i])){
        			createAndAddImageView(picUrls[i],i);
        		}
        		break;
        	case 2:
        		if(!TextUtils.isEmpty(bean.hdxq3)){
        			createAndAddTextView(bean.hdxq3);
        		}
        		if(picUrls.length > i && !TextUtils.isEmpty(picUrls[i])){
        			createAndAddImageView(picUrls[i],i);
        		}
        		break;
        	case 3:
        		if(!TextUtils.isEmpty(bean.hdxq4)){
        			createAndAddTextView(bean.hdxq4);
        		}
        		if(picUrls.length > i && !TextUtils.isEmpty(picUrls[i])){
        			createAndAddImageView(picUrls[i],i);
        		}
        		break;
        	case 4:
        		if(!TextUtils.isEmpty(bean.hdxq5)){
        			createAndAddTextView(bean.hdxq5);
        		}
        		if(picUrls.length > i && !TextUtils.isEmpty(picUrls[i])){
        			createAndAddImageView(picUrls[i],i);
        		}
        		break;
        	case 5:
        		if(!TextUtils.isEmpty(bean.hdxq6)){
        			createAndAddTextView(bean.hdxq6);
        		}
        		if(picUrls.length > i && !TextUtils.isEmpty(picUrls[i])){
        			createAndAddImageView(picUrls[i],i);
        		}
        		break;
        	}
        }
        
        // A non-empty shop_mc is treated as a page address. It gets the same http prefix rule as
        // the link above and is loaded into a WebView placed after the text and images.
        if(!TextUtils.isEmpty(bean.shop_mc)){
        	if(!bean.shop_mc.startsWith("http")){
        		bean.shop_mc = "http://" + bean.shop_mc;
        	}
        	
        	// A new WebView is built on each response. The removeAllViews call above drops the
        	// previous one from the container.
        	WebView webview = new WebView(this);
        	LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        	layoutParams.setMargins(0, 25, 0, 25);
        	webview.setLayoutParams(layoutParams);
        	content_container.addView(webview);
        	webview.setInitialScale(25); //初始缩放为25%
        	webview.getSettings().setSupportZoom(true); //支持缩放
        	webview.getSettings().setBuiltInZoomControls(true);
        	// With the wide viewport the page lays out at its own declared width, and the 25%
        	// initial scale and zoom controls work on that full layout.
        	webview.getSettings().setUseWideViewPort(true);
        	//覆盖WebView默认使用第三方或系统默认浏览器打开网页的行为，使网页用WebView打开
        	webview.setWebViewClient(new WebViewClient(){
        		@Override
        		public boolean shouldOverrideUrlLoading(WebView view, String url) {
        			return super.shouldOverrideUrlLoading(view, url);
        		}
        	});
        	// JavaScript and DOM storage are turned on so the loaded page's scripts and local
        	// storage work.
        	webview.getSettings().setJavaScriptEnabled(true);
        	webview.getSettings().setDomStorageEnabled(true);
        	webview.loadUrl(bean.shop_mc);
        }
        //刷新时内容容器已添加过，不能重复添加
        if(content_container.getParent() == null){
        	container.addView(content_container);
        }
    }
   

	/**
	 * Appends one block of detail text in dark grey at 16sp. setLineSpacing adds 16px between
	 * lines with a multiplier of 1.
	 */
	private void createAndAddTextView(String text) {
		TextView tv = new TextView(this);
		tv.setText(text);
		tv.setTextColor(0xFF333333);
   	 	tv.setTextSize(16);
   	 	tv.setLineSpacing(16, 1);
   	 	content_container.addView(tv);
	}

	/**
	 * The relative upload path is joined to a fixed base address. The view first shows a loading
	 * placeholder while the bitmap is fetched asynchronously.
	 */
	private void createAndAddImageView(String picUrl, int position) {
		String imageUrl = "http://www.promo-server.example/cuxiao/upload/" + picUrl;
		final ImageView iv = new ImageView(this);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.setMargins(0, 25, 0, 25);
		iv.setLayoutParams(layoutParams);
		iv.setScaleType(ScaleType.FIT_XY);
		iv.setImageResource(R.drawable.pic_loading);
		// loadImage is not bound to the view, so the listener sets the bitmap itself. On success
		// the view is resized by getImageLayoutParams. A cancelled or failed load keeps the
		// placeholder.
		ImageLoader.getInstance().loadImage(imageUrl, mOptions, new SimpleImageLoadingListener(){
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				super.onLoadingCancelled(imageUri, view);
			}
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				super.onLoadingStarted(imageUri, view);
			}
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				iv.setLayoutParams(getImageLayoutParams(loadedImage.getWidth(), loadedImage.getHeight()));
				iv.setImageBitmap(loadedImage);
			}
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				super.onLoadingFailed(imageUri, view, failReason);
			}
		});
		// The view is added before its image arrives, so the order of sections is fixed here even
		// when downloads finish out of order.
		content_container.addView(iv);
	}

	/**
	 * Looks up every view and wires the listeners. onEventMainThread relies on all of these being
	 * set.
	 */
	private void initViews() {
		mPullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_scrollview);
		// Only pull-down is handled. It re-sends the detail request, and the response handler
		// rebuilds the content.
		mPullToRefreshScrollView.setOnRefreshListener(new OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				//刷新
				postRequest();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
			}
		});
		
        mBannerViewPagerContainer = (RelativeLayout) findViewById(R.id.banner_viewpager_container);
		mBannerViewPager = (ViewPager) findViewById(R.id.banner_viewpager);
		mBannerPageIndicator = (CirclePageIndicator) findViewById(R.id.banner_pager_indicator);
		
        link_tv = (TextView) findViewById(R.id.website_tv);
        //走马灯
        layout_zoumadeng = findViewById(R.id.layout_zoumadeng);
        tv_zoumadeng = (TextView) findViewById(R.id.tv_zoumadeng);
        layout_zoumadeng.setBackgroundColor(Color.YELLOW);
        // A TextView configured for marquee scrolling only animates while it is selected.
        tv_zoumadeng.setSelected(true);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				layout_zoumadeng.setVisibility(View.GONE);
			}
		});
        title_tv = (TextView) findViewById(R.id.title_tv);
        sjmc_tv = (TextView) findViewById(R.id.sjmc_tv);
        location_tv = (TextView) findViewById(R.id.location_tv);
        time_tv = (TextView) findViewById(R.id.time_tv);
        phone_iv = (ImageView) findViewById(R.id.phone_iv);
        //标题右边显示图标
        right_iv = (ImageView) findViewById(R.id.right_iv);
        right_iv.setVisibility(View.VISIBLE);
        // The collection state is read from the cache on each click, so the dialog label reflects
        // changes made since the page opened.
        right_iv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//展示更多
				showMoreListDialog(isCollected());
			}
		});
        
        container = (LinearLayout) findViewById(R.id.content_root);
        // Inflated without a parent. It is attached to content_root only after the first
        // successful response.
        content_container = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_commercial_detail_multimedia, null);
	}
	
	/**
     * 展示分享、收藏按钮
     */
    private void showMoreListDialog(boolean isCollected) {
        // The first entry toggles between remove and add. Both its label and the click action use
        // the same isCollected argument, so label and action always match.
        String[] operateItems = { "取消收藏", "分享" };
        
        if(!isCollected) {
            operateItems[0] = "加入收藏";
        }
        
        try{
	        final OperateMoreDialog.Builder dialog = new OperateMoreDialog.Builder(this);
	        dialog.setItems(operateItems,new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	                
	                // Index 0 is the collection toggle and index 1 is share.
	                switch (which) {
	                    case 0:
	                        dialog.dismiss();
	        
	                        // The whole item is inserted into or deleted from the cache.
	                        // AdjustCollectionEvent is then posted so any subscriber to that event
	                        // learns the collection changed.
	                        if(!isCollected) {
	                            // 执行收藏
                                DataCacheManager.getInstance(CommercialDetailActivity.this).insert(mCommercialItemBean, NewCommercialItemBean.class);
	                            ToastFactory.showToast(getApplicationContext(), "已加入收藏");
	                        } else {
	                            // 取消收藏
                                DataCacheManager.getInstance(CommercialDetailActivity.this).delete(mCommercialItemBean, NewCommercialItemBean.class);
	                            ToastFactory.showToast(getApplicationContext(), "已取消收藏");
	                        }
	                        
	                        // 通知
	                        EventBus.getDefault().post(new AdjustCollectionEvent());
	                        break;
	                    case 1:
	                        dialog.dismiss();
	                        
	                        // Share targets come from ShareUtil as AppInfo entries, which populate
	                        // the next dialog.
	                        List<AppInfo> appInfos = ShareUtil.getInstance(getApplicationContext()).getShareAppList(getApplicationContext());
	                        showShareOprationDialog(appInfos);
	                        break;
	                    case 2:
	                        dialog.dismiss();
	                        break;
	                }
	            }
	        });
	        dialog.setTitle("更多");
	        dialog.create().show();
        } catch(Exception e){}
    }
    
    /**
     * 是否已收藏当前活动
     */
    private boolean isCollected() {
        // Scans every cached item and matches by id only, so a cached copy with different field
        // values still counts. It returns false when the item is null or the cache is null or
        // empty.
        boolean isCollected = false;
        if(null != mCommercialItemBean){
            List<NewCommercialItemBean> commercialItemBeans = DataCacheManager.getInstance(this).selectAll(NewCommercialItemBean.class);
            if(null != commercialItemBeans && !commercialItemBeans.isEmpty()) {
                for(NewCommercialItemBean item : commercialItemBeans) {
                    if(item.id == mCommercialItemBean.id) {
                        isCollected = true;
                        break;
                    }
                }
            }
        }
        
        return isCollected;
    }
    
    /**
     * 分享操作列表
     */
    private void showShareOprationDialog(final List<AppInfo> appInfos) {
        final CustomListAlertDialog.Builder builder = new CustomListAlertDialog.Builder(mContext);
        builder.setTitle("分享");
        builder.setItems(appInfos, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The clicked index maps straight into appInfos, the same list handed to setItems.
                final AppInfo appInfo = appInfos.get(which);
                
                // Entries flagged isExtra use ShareUtil's own share call. All others get an
                // explicit ACTION_SEND intent aimed at the app's package and launcher class.
                if(appInfo.isExtra()) {
                    // 微信分享处理
                    ShareUtil.getInstance(getApplicationContext()).weixinShare("OK");
                } else {
                    // 跳转到相关应用分享
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setComponent(new ComponentName(appInfo.getAppPkgName(),
                            appInfo.getAppLauncherClassName()));
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("sms_body", "test");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "test");
                    // FLAG_ACTIVITY_NEW_TASK starts the target app in its own task.
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(shareIntent);
                }
            }
        });
        
        builder.create().show();
    }
    
    /**
     * Must run after initViews. Once attached, the indicator follows the pager's page changes.
     */
    private void initViewPagerData() {
    	mBannerPagerAdapter = new BannerPagerAdapter();
    	mBannerViewPager.setAdapter(mBannerPagerAdapter);
    	mBannerPageIndicator.setViewPager(mBannerViewPager);
    }
    
    /**
     * The banner container height becomes half the screen width, giving a 2:1 banner; for example,
     * 1080px wide gives 540px high.
     */
    private void initViewPagerScreen() {
    	ViewGroup.LayoutParams params = mBannerViewPagerContainer.getLayoutParams();
    	params.height = mWidth / 2;
    	mBannerViewPagerContainer.setLayoutParams(params);
    }
    
    /**
     * Builds one ImageView per entry of bannerTestUrls on demand. The view itself is the page key,
     * which isViewFromObject and destroyItem depend on.
     */
    final class BannerPagerAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			return bannerTestUrls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}
		
		@Override
		public int getItemPosition(Object object) {
			// The default result keeps existing pages in place on notifyDataSetChanged, so pages
			// already built are not re-created.
			return super.getItemPosition(object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView image = new ImageView(CommercialDetailActivity.this);
	    	// The grey background shows until the bitmap is displayed.
	    	image.setBackgroundColor(Color.parseColor("#b3b3b3"));
	    	image.setScaleType(ScaleType.FIT_XY);
	    	String info = bannerTestUrls.get(position);
	    	// The view's tag keeps the page's URL.
	    	image.setTag(info);
	    	image.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
	    	container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	    	// Banner images go through the app-wide FinalBitmap instance, not the ImageLoader used
	    	// for content images.
	    	FinalBitmap finalBitmap = CommercialApp.getInstance().getFinalBitmap();
	    	finalBitmap.display(image, info, new BitmapDisplayConfig());
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

    }
	
}
