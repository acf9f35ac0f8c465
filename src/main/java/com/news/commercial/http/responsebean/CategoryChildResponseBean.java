/*
 * One child entry of a category group; GridAdapter receives lists of these.
 */
package com.news.commercial.http.responsebean;

public class CategoryChildResponseBean {
    public String LB_DM;
    public String LB_MC;
    public String SJ_DM;
    public String URL;
}
