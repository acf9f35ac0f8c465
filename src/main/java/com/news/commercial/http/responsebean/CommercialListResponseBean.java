/*
 * Response wrapper whose data holds a page of NewCommercialItemBean records.
 */
package com.news.commercial.http.responsebean;

import java.util.List;

public class CommercialListResponseBean extends NewBaseResponseBean {
    public List<NewCommercialItemBean> data;
}
