/*
 * Response wrapper whose data list holds banner items, each with a url.
 */
package com.news.commercial.http.responsebean;

import java.util.List;

public class BannerResponseBean extends NewBaseResponseBean {
    public List<BannerInternalResponseBean> data;
}
