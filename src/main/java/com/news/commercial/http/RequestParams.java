/*
 * Describes one queued request and is attached to replies and status events so subscribers can
 * match them.
 */
package com.news.commercial.http;

import com.news.commercial.http.requestbean.NewBaseRequestBean;

public class RequestParams {
    public String url;

    public int method;

    public Class<?> posterClass;

    public ConfigOption configOption;

    public NewBaseRequestBean requestBean;

}
