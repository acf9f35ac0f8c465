/*
 * Request bean with an sq string plus pageNo and pageSize paging fields.
 */
package com.news.commercial.http.requestbean;

public class CircleRequestbean extends NewBaseRequestBean {
    public String sq;
    public int pageNo;
    public int pageSize;
}
