/*
 * Response wrapper for the category list that CategoryActivity requests and renders.
 */
package com.news.commercial.http.responsebean;

import java.util.List;

public class CategoryResponseBean extends NewBaseResponseBean {
    public List<CategoryInternalResponseBean> data;
}
