/*
 * Request bean carrying one publishId value on top of the shared base.
 */
package com.news.commercial.http.requestbean;

public class BannerRequestbean extends NewBaseRequestBean {
    public String publishId;
}
