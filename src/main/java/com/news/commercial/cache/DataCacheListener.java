/*
 * Callback for the three stages of caching data: prepare, work and finish.
 */
package com.news.commercial.cache;

public interface DataCacheListener {
	
	/**
	 * 数据缓存准备阶段
	 */
	void onDataCachePrepare();
	
	
	/**
	 * 数据缓存工作阶段
	 */
	 void onDataCacheWork();
	
	/**
	 * 数据缓存结束
	 */
	 void onDataCacheFinish();

}
