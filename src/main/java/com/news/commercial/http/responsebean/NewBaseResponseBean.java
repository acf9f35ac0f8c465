/*
 * Common response fields; CategoryActivity checks code and requestParams.posterClass before
 * rendering.
 */
package com.news.commercial.http.responsebean;

import com.news.commercial.http.RequestParams;

public class NewBaseResponseBean {
    public String message; //回复信息
    public String code; //  2000 成功

    public RequestParams requestParams;
}
