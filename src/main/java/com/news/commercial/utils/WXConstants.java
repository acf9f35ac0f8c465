/*
 * Holds the WeChat app id, package name, timeline key, and the minimum SDK API level for timeline
 * sharing.
 */
package com.news.commercial.utils;

public class WXConstants {
    private WXConstants() {
    }

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_PACKAGE_NAME = "com.tencent.mm";
    public static final String WX_SHARE_TIMELINE = "WX_TIMELINE";
    public static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
}
