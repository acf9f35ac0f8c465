/*
 * Per-request options; HttpExecutor builds a default one when a caller passes null.
 */
package com.news.commercial.http;

public final  class ConfigOption {
	/** 是否显示错误提示 */
	public boolean showErrorTip = true;
	/** 是否需要Response */
	public boolean needResponse = true;
	public int id;
	/** 请求的request bean */
	public Object requestBean;

}
