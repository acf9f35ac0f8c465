/*
 * Application object whose onCreate records the app key, version and device id in static fields,
 * sets up the FinalBitmap loader, one HttpExecutor and the global ImageLoader, and registers
 * itself on the default EventBus. Through that registration, every NewBaseResponseBean posted on
 * the bus also reaches onEventMainThread here, which shows the server message as a toast for any
 * code other than 2000. getInstance returns the object saved at the start of onCreate, so it is
 * null until onCreate has run.
 */
package com.news.commercial.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.news.commercial.http.HttpExecutor;
import com.news.commercial.http.responsebean.NewBaseResponseBean;
import com.news.commercial.utils.AppUtil;
import com.news.commercial.utils.CommonUtil;
import com.news.commercial.utils.TextUtil;
import com.news.commercial.utils.ToastFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import de.greenrobot.event.EventBus;

import net.tsz.afinal.FinalBitmap;

public class CommercialApp extends Application {
	public static String mT;
	public static String mLt = "";
	public static String mLo = "";
	public static String mChannel;

	public static String PACKAGE_NAME;
	public static String mAppName;
	public static String mVersion;
	public static int mVersionCode;
	public static int mIndenty;
	
	public static String mPlatform;
	public static String mNetworkType;
	public static String mDeviceId;
	public static String mProtocolVersion;
	public static String mImsi;
	public static String mImei;
	public static String mVendor;
	public static String mModel;
	public static int mScreenWidth,mScreenHeight;
	public static float mDensity;
	public static String mScreenSize;
	
	public HttpExecutor httpExecutor;
	
	private static CommercialApp app;

	@Override
	public void onCreate() {
		super.onCreate();
		app = (CommercialApp)getApplicationContext();
		EventBus.getDefault().register(this);

		mAppName = CommonUtil.getAppKey(this);
		mVersion = CommonUtil.getCurVersion(this);
		mVersionCode = CommonUtil.getCurVersionCode(this);
		initFinalBitmap();
		mDeviceId = AppUtil.getDeviceId(this);
		
		httpExecutor = new HttpExecutor(getApplicationContext());
		initImageLoader(getApplicationContext());
	}
	
	public static CommercialApp getInstance(){
		return app;
	}

	@Override
	public void onTerminate() {
		EventBus.getDefault().unregister(this);
		super.onTerminate();
	}

	private void initScreenSize() {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		
		mScreenHeight = dm.heightPixels;
		mScreenWidth = dm.widthPixels;
		mDensity = dm.density;
		
		// Width comes before height: a 1080 by 1920 pixel screen gives "1080x1920".
		mScreenSize = mScreenWidth+"x"+mScreenHeight;
	}
	
	private FinalBitmap mFinalBitmap;

	public void initFinalBitmap() {
		// Guarded so that repeated calls, including the one in each getFinalBitmap, keep the first
		// configured instance.
		if (mFinalBitmap == null) {
			mFinalBitmap = FinalBitmap.create(this);// 初始化FinalBitmap模块
			mFinalBitmap.configBitmapLoadThreadSize(5);// 设置加载图片的线程
			mFinalBitmap.configMemoryCachePercent(0.6f);// 设置缓存内存百分比
			// 6 * 1024 * 1024 = 6,291,456 bytes, that is 6 MB of disk cache.
			mFinalBitmap.configDiskCacheSize(6 * 1024 * 1024);// 设置SD卡中的大小
		}
	}

	public FinalBitmap getFinalBitmap() {
		initFinalBitmap();
		return mFinalBitmap;
	}
	
 public void onEventMainThread(NewBaseResponseBean event) {
        // Code 2000 is left to the screens that posted the request; any other code shows the
        // message as a toast, unless the message is null or empty.
        if(TextUtil.parseInt(event.code) == 2000){
              //do nothing. fragment or activity receive the event and do proccess.
        }else if(event.message != null && !TextUtils.isEmpty(event.message) ){
              ToastFactory.showToast(this, event.message);
        }
 }
 
 private void initImageLoader(Context context){
	 ImageLoader mImageLoader = ImageLoader.getInstance();
	 // ImageLoader is a process-wide singleton, and init is only called if it has not been
	 // initialised yet.
	 if (!mImageLoader.isInited()) {
			mImageLoader.init(ImageLoaderConfiguration
					.createDefault(context));
	 }
 }

}
