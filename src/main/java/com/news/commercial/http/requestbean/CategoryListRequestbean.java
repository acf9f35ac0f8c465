/*
 * Request bean with one lb_dm field; CategoryActivity fills it before posting.
 */
package com.news.commercial.http.requestbean;

public class CategoryListRequestbean extends NewBaseRequestBean {
    public String lb_dm;
}
