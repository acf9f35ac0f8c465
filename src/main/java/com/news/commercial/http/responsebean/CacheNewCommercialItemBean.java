/*
 * Adds no fields, so ORMLite stores NewCommercialItemBean's columns in a separate
 * CacheNewCommercialItemBean table.
 */
package com.news.commercial.http.responsebean;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "CacheNewCommercialItemBean")
public class CacheNewCommercialItemBean extends NewCommercialItemBean {

    private static final long serialVersionUID = -3461501713671865176L;

}
