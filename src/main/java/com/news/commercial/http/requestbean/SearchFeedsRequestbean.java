/*
 * Paged request bean adding a key string; lb_dm starts preset to 110052.
 */
package com.news.commercial.http.requestbean;

public class SearchFeedsRequestbean extends NewBaseRequestBean {
    public String key;
    public String lb_dm = "110052";
    public int pageNo;
    public int pageSize;
}
