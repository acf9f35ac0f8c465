/*
 * Finds the installed activities that accept a plain ACTION_SEND share, keeps only WeChat among
 * them, and sends text to the WeChat timeline through the WeChat SDK. One shared instance holds
 * the context it was first created with and an IWXAPI registered with WX_APP_ID. getShareAppList
 * asks getShareApps for the matching activities and wraps each WeChat match in an AppInfo. Before
 * the first WeChat entry it adds a timeline entry marked as extra. weixinShare builds a text
 * message request for the timeline scene and hands it to the SDK.
 */
package com.news.commercial.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.news.commercial.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class ShareUtil {
    private Context mCtx;

    private static ShareUtil mInstance = null;

    /**
     * The context is stored as given and is used later by hasAppInstalled.
     */
    private ShareUtil(Context context) {
        mCtx = context;
        // The API object must exist before the app id can be registered with it.
        wxApi = WXAPIFactory.createWXAPI(context, WXConstants.WX_APP_ID, true);
        wxApi.registerApp(WXConstants.WX_APP_ID);
    }

    private IWXAPI wxApi;

    /**
     * Only the first call's context is used; later calls ignore their argument.
     */
    public static synchronized ShareUtil getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ShareUtil(context);
        }
        return mInstance;
    }

    /**
     * Returns null instead of an empty list when no WeChat activity matches.
     */
    public List<AppInfo> getShareAppList(Context context) {
        List<AppInfo> shareAppInfos = new ArrayList<AppInfo>();
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfos = getShareApps(context);
        if (resolveInfos != null) {
            for (ResolveInfo resolveInfo : resolveInfos) {
                String pkgName = resolveInfo.activityInfo.packageName;
                Drawable icon = resolveInfo.loadIcon(packageManager);
                String label = resolveInfo.loadLabel(packageManager).toString();
                AppInfo appInfo = new AppInfo();
                appInfo.setAppPkgName(pkgName);
                appInfo.setAppLauncherClassName(resolveInfo.activityInfo.name);
                appInfo.setAppName(label.trim());
                appInfo.setAppIcon(icon);
                appInfo.setExtra(false);
                // The timeline entry has no package name; only its label, icon and extra flag are
                // set.
                if ((pkgName != null) && (pkgName.equals(WXConstants.WX_PACKAGE_NAME))) {
                    AppInfo timelineAppInfo = new AppInfo();
                    timelineAppInfo.setAppName(context.getString(R.string.wx_share_timeline));
                    timelineAppInfo.setAppIcon(icon);
                    timelineAppInfo.setExtra(true);
                    boolean flag = false;
                    // Only the WeChat entries added at the later add call are found here. The
                    // first WeChat match adds the timeline entry, and a second match does not. So
                    // two WeChat activities give the list [timeline, WeChat, WeChat].
                    for (AppInfo info : shareAppInfos) {
                        if (WXConstants.WX_PACKAGE_NAME.equals(info.AppPkgName)) {
                            flag = true;
                        }
                    }
                    if (!flag) {
                        shareAppInfos.add(timelineAppInfo);
                    }

                }
                // Only WeChat matches are added; every other share target is skipped.
                if ((pkgName != null) && (pkgName.equals(WXConstants.WX_PACKAGE_NAME))) {
                    shareAppInfos.add(appInfo);

                }

            }

        }
        if (shareAppInfos.isEmpty()) {
            shareAppInfos = null;
        }
        return shareAppInfos;
    }

    /**
     * True only when WeChat is installed and its supported API level is at least
     * TIMELINE_SUPPORTED_VERSION.
     */
    private boolean canShareWXTimeLine() {
        return hasAppInstalled(WXConstants.WX_PACKAGE_NAME) && wxApi.getWXAppSupportAPI() >= WXConstants.TIMELINE_SUPPORTED_VERSION;
    }

    public boolean hasAppInstalled(String packageName) {
        boolean flag = false;
        // A null or empty name returns false without querying the package manager.
        if (packageName != null && !"".equals(packageName))
            try {
                PackageManager pm = mCtx.getPackageManager();
                pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                flag = true;
            } catch (PackageManager.NameNotFoundException e) {
                flag = false;

            }
        return flag;
    }

    private List<ResolveInfo> getShareApps(Context context) {
        List<ResolveInfo> mApps = new ArrayList<ResolveInfo>();
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // isCanSharePic returns false, so the query always uses text/plain.
        if (isCanSharePic(context)) {
            intent.setType("image/*");
        } else {
            intent.setType("text/plain"); // 纯文本
        }
        PackageManager pManager = context.getPackageManager();
        mApps = pManager.queryIntentActivities(intent, 0);
        return mApps;
    }

    public static boolean isCanSharePic(Context context) {
        return false;
    }


    /**
     * True only when external storage is mounted. Any exception while reading the state gives
     * false.
     */
    public static boolean isCanUseSdCard() {
        try {
            return Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A non-static inner class, so each AppInfo belongs to a ShareUtil instance. isExtra marks the
     * timeline entry.
     */
    public class AppInfo {
        private String AppPkgName;
        private String AppLauncherClassName;
        private String AppName;
        private Drawable AppIcon;
        private boolean isExtra;

        public AppInfo() {
        }

        public AppInfo(String appPkgName, String appLauncherClassName) {
            super();
            AppPkgName = appPkgName;
            AppLauncherClassName = appLauncherClassName;
        }

        public String getAppPkgName() {
            return AppPkgName;
        }

        public void setAppPkgName(String appPkgName) {
            AppPkgName = appPkgName;
        }

        public String getAppLauncherClassName() {
            return AppLauncherClassName;
        }

        public void setAppLauncherClassName(String appLauncherClassName) {
            AppLauncherClassName = appLauncherClassName;
        }

        public String getAppName() {
            return AppName;
        }

        public void setAppName(String appName) {
            AppName = appName;
        }

        public Drawable getAppIcon() {
            return AppIcon;
        }

        public void setAppIcon(Drawable appIcon) {
            AppIcon = appIcon;
        }

        public boolean isExtra() {
            return isExtra;
        }

        public void setExtra(boolean isExtra) {
            this.isExtra = isExtra;
        }


    }

    /**
     * 微信分享
     */
    public void weixinShare(String string) {
        WXTextObject textObj = new WXTextObject();
        textObj.text = string;

        // 用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(textObj);
        msg.mediaObject = textObj;
        msg.description = string;

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline; // 分享到朋友圈
        // 调用api接口发送数据到微信
        wxApi.sendReq(req);
    }

}
