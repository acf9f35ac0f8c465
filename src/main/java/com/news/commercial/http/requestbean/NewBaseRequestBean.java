package com.news.commercial.http.requestbean;

/**
 * 所有请求参数的公共基类
 *
 */
public class NewBaseRequestBean {
}
