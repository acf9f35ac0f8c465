/*
 * A Volley request that sends a form-parameter map from getParams, sends headers set through
 * setHeaders, and parses the reply body into mClass with Gson. Parsing runs on Volley's network
 * thread, and the parsed object goes to mListener in deliverResponse. It also reports the end of
 * the request through EventPoster. HttpExecutor builds it with the request's RequestParams so the
 * end events can be matched to their request.
 */
package com.news.commercial.http;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class GsonRequest<T> extends Request<T> {
    private Gson mGson=new Gson();
    private Class<T> mClass;
    private Response.Listener<T> mListener;
    private RequestParams mRequestParams;
    private Map<String, String> mRequestBody;
    public Map<String, String> mHeaders;

    /**
     * getHeaders returns exactly this map, so it stays null until this is called.
     */
    public void setHeaders(Map<String, String> headers) {
        this.mHeaders = headers;
    }  
      
    public GsonRequest(int method, String url, Map<String, String> requestBody,
            Class<T> clazz, Response.Listener<T> listener,
            Response.ErrorListener errorListener, RequestParams requestParams) {
        super(method, url, errorListener);  
        this.mClass = clazz;  
        this.mRequestParams = requestParams; 
        this.mRequestBody = requestBody;
        this.mListener = listener;  
    }  
      
    @Override  
    protected Response<T> parseNetworkResponse(NetworkResponse response) {   
        // When the body parsed, the finally block picks the status event from whether it decoded
        // to non-empty text. A body that did not parse gets its end event from Volley's error
        // listener alone.
        String jsonString=null;
        Response<T> resp = null;
		try {
			// Uses the charset from the Content-Type header, or Volley's default when none is
			// given.
			jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			// Gson returns null for empty text, so an empty body yields a success response holding
			// null, which the HttpExecutor listener then skips.
			resp = Response.success(
					mGson.fromJson(jsonString, mClass),
					HttpHeaderParser.parseCacheHeaders(response));

			return resp;
		} catch (UnsupportedEncodingException e) {
			// Thrown only for an unknown charset name; resp stays null, so the finally block posts
			// nothing.
			return Response.error(new ParseError(e));
		} finally {  
            // Example: an empty body gives an end-error event with no VolleyError, while any
            // non-empty body that Gson accepted gives end-success.
            if (resp != null && TextUtils.isEmpty(jsonString)) {
                EventPoster.postRequestEndErrorEvent(mRequestParams);
            } else if (resp != null) {
                EventPoster.postRequestEndSuccessEvent(mRequestParams);
            }
        }  
    }  
  
    @Override  
    protected void deliverResponse(T response) {  
        mListener.onResponse(response);  
    }
    @Override
    public Map<String, String> getParams() throws AuthFailureError {
    	// For POST, Volley encodes this map as the form body; it is null when there was no request
    	// bean.
    	return mRequestBody;
    }
    
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return mHeaders;
    }
    
}
