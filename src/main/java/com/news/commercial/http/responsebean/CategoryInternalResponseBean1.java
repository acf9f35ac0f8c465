/*
 * Same shape as CategoryInternalResponseBean, but children are CommercialItemBean records.
 */
package com.news.commercial.http.responsebean;

import java.util.List;

public class CategoryInternalResponseBean1 {
    public List<CommercialItemBean> categoryChildren;
    public String parentName;
}
