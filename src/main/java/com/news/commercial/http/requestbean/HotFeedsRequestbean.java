/*
 * Paged request bean whose lb_dm starts preset to 110052 unless overwritten.
 */
package com.news.commercial.http.requestbean;

public class HotFeedsRequestbean extends NewBaseRequestBean {
    public String lb_dm = "110052";
    public int pageNo;
    public int pageSize;
}
