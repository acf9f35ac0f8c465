/*
 * Serializable record mapped by ORMLite to the CommercialItemBean table, with id as primary key
 * and title, summary and url columns. The four-argument constructor fills every column; the empty
 * one leaves them at defaults, since ORMLite needs a no-argument constructor to build rows.
 */
package com.news.commercial.http.responsebean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "CommercialItemBean")
public class CommercialItemBean implements Serializable {

    public CommercialItemBean(int id, String title, String summary, String url) {
        this.title = title;
        this.summary = summary;
        this.url = url;
        this.id = id;
    }

    public CommercialItemBean() {
    }

    @DatabaseField(id = true)
    public int id;

    @DatabaseField
    public String title;

    @DatabaseField
    public String summary;

    @DatabaseField
    public String url;
}
