/*
 * Response wrapper whose data holds CategoryInternalResponseBean1 groups instead.
 */
package com.news.commercial.http.responsebean;

import java.util.List;

public class CategoryResponseBean1 extends NewBaseResponseBean {
    public List<CategoryInternalResponseBean1> data;
}
