/*
 * Wraps request lifecycle notices in NoNetworkEvent and RequestStatusEvent objects and posts them
 * on the default EventBus. Each notice carries the request's RequestParams so subscribers can tell
 * requests apart, for example by posterClass. HttpExecutor posts the no-network and start events,
 * GsonRequest posts the end events after parsing, and the Volley error listener posts the error
 * that carries a VolleyError.
 */
package com.news.commercial.http;

import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;

public class EventPoster {
	public static void postNoNetworkEvent(RequestParams requestParams) {
		NoNetworkEvent noNetwokEvent = new NoNetworkEvent();
		noNetwokEvent.requestParams = requestParams;
		EventBus.getDefault().post(noNetwokEvent);
	}

	public static void postRequestStartEvent(RequestParams requestParams) {
		RequestStatusEvent requestStatusEvent = new RequestStatusEvent();
		requestStatusEvent.requestStatus = RequestStatusEvent.STATUS_REQUEST_START;
		requestStatusEvent.requestParams = requestParams;
		EventBus.getDefault().post(requestStatusEvent);
	}

	public static void postRequestEndSuccessEvent(RequestParams requestParams) {
		RequestStatusEvent requestStatusEvent = new RequestStatusEvent();
		requestStatusEvent.requestStatus = RequestStatusEvent.STATUS_REQUEST_END_SUCCESS;
		requestStatusEvent.requestParams = requestParams;
		EventBus.getDefault().post(requestStatusEvent);
	}

	public static void postRequestEndErrorEvent(RequestParams requestParams, VolleyError volleyError) {
		RequestStatusEvent requestStatusEvent = new RequestStatusEvent();
		requestStatusEvent.requestStatus = RequestStatusEvent.STATUS_REQUEST_END_ERROR;
		requestStatusEvent.requestParams = requestParams;
		requestStatusEvent.volleyError = volleyError;
		EventBus.getDefault().post(requestStatusEvent);
	}

	/**
	 * Leaves volleyError null; GsonRequest uses it when a body parsed from empty text.
	 */
	public static void postRequestEndErrorEvent(RequestParams requestParams) {
		RequestStatusEvent requestStatusEvent = new RequestStatusEvent();
		requestStatusEvent.requestStatus = RequestStatusEvent.STATUS_REQUEST_END_ERROR;
		requestStatusEvent.requestParams = requestParams;
		EventBus.getDefault().post(requestStatusEvent);
	}

}
