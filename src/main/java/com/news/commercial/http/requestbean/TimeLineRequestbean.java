/*
 * Paged request bean adding an rq string alongside pageNo and pageSize.
 */
package com.news.commercial.http.requestbean;

public class TimeLineRequestbean extends NewBaseRequestBean {
    /**
     * 日期
     */
    public String rq;
    public int pageNo;
    public int pageSize;
}
