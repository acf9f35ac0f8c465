/*
 * Posted in place of a request when no network is found, carrying its parameters.
 */
package com.news.commercial.http;

public class NoNetworkEvent {
	public RequestParams requestParams;
}
