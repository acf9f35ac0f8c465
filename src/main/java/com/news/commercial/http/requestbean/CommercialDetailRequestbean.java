/*
 * Request bean carrying only a publishId string over the shared base.
 */
package com.news.commercial.http.requestbean;

public class CommercialDetailRequestbean extends NewBaseRequestBean {
    /**
     * 活动ID
     */
    public String publishId;
}
