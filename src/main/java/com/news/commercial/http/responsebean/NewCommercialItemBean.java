/*
 * Serializable ORMLite row in the NewCommercialItemBean table keyed by id, with hdmc, hdsj, hdzy,
 * smallPic, hddz and hdzbf columns; BannerInternalResponseBean and CacheNewCommercialItemBean
 * reuse these columns in their own tables.
 */
package com.news.commercial.http.responsebean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "NewCommercialItemBean")
public class NewCommercialItemBean implements Serializable {

    private static final long serialVersionUID = 9099389722443930741L;

    @DatabaseField(id = true)
    public int id;

    @DatabaseField
    public String hdmc;

    @DatabaseField
    public long hdsj;

    @DatabaseField
    public String hdzy;

    @DatabaseField
    public String smallPic;

    @DatabaseField
    public String hddz;

    @DatabaseField
    public String hdzbf;
}
