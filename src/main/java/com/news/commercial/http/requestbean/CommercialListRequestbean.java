/*
 * Request bean pairing an lb_dm value with pageNo and pageSize paging.
 */
package com.news.commercial.http.requestbean;

public class CommercialListRequestbean extends NewBaseRequestBean {
    public String lb_dm;
    public int pageNo;
    public int pageSize;
}
