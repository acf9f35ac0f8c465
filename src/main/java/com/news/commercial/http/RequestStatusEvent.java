/*
 * Reports which lifecycle stage a request reached. requestStatus starts at STATUS_REQUEST_NONE,
 * and EventPoster sets it to start, end success or end error.
 */
package com.news.commercial.http;

import com.android.volley.VolleyError;

public class RequestStatusEvent {
    public final static int STATUS_REQUEST_NONE = -1;
    public final static int STATUS_REQUEST_START = 0;
    public final static int STATUS_REQUEST_END_SUCCESS = 1;
    public final static int STATUS_REQUEST_END_ERROR = 2;
    public int requestStatus = STATUS_REQUEST_NONE;
    public RequestParams requestParams;
    /**
     * Set only by the EventPoster variant that receives an error; otherwise null.
     */
    public VolleyError volleyError;
}
