/*
 * Category group: a parentName label plus child entries, rendered by CategoryActivity.
 */
package com.news.commercial.http.responsebean;

import java.util.List;

public class CategoryInternalResponseBean {
    public List<CategoryChildResponseBean> categoryChildren;
    public String parentName;
}
