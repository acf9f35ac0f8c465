/*
 * ORMLite maps this to its own BannerInternalResponseBean table, holding every inherited
 * NewCommercialItemBean column plus a url column.
 */
package com.news.commercial.http.responsebean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "BannerInternalResponseBean")
public class BannerInternalResponseBean extends NewCommercialItemBean {

    private static final long serialVersionUID = -4949474657414275170L;

    /**
     * 点击要到达页面的URL
     */
    @DatabaseField
    public String url;
}
