/*
 * Holds the server endpoint constants. The static block turns the DEBUG_TEST_SERVER flag into
 * SERVER_ADDRESS_SWITCH, which picks the base address TEST_SERVER. Since REST_URL_TEST equals
 * REST_URL_ONLINE, both choices currently give the same base. Each GET_ constant adds a
 * getJsonForPost path whose ServiceId names the server operation.
 */
package com.news.commercial.http;

public class APIProtocol {
	public final static boolean DEBUG_ONLINE_SERVER = false;
	public final static boolean DEBUG_PREV_SERVER = false;
	public final static boolean DEBUG_TEST_SERVER = true;
	public final static boolean DEBUG_DEV_SERVER = false;
	/**
	 * A blank final, so each branch of the static block must assign it exactly once.
	 */
	public final static boolean SERVER_ADDRESS_SWITCH;

	static {
		if (DEBUG_TEST_SERVER) {
			SERVER_ADDRESS_SWITCH = false;
		} else {
			SERVER_ADDRESS_SWITCH = true;
		}
	}

	/**
	 * Prefix for uploaded image paths.
	 */
	public static final String PIC_PRIFIX = "http://www.promo-service.example/cuxiao/upload/";

	public static final String REST_URL_ONLINE = "http://www.promo-service.example/ws/ws/service";
	public static final String REST_URL_TEST = REST_URL_ONLINE;


	/**
	 * Static initializers run in textual order, so the block above has already set
	 * SERVER_ADDRESS_SWITCH by the time this reads it.
	 */
	public static final String TEST_SERVER = SERVER_ADDRESS_SWITCH ? REST_URL_ONLINE : REST_URL_TEST;

	public static final String GET_COMMERCIAL_LIST = TEST_SERVER + "/getJsonForPost?ServiceId=typeManager.getPublish";

	public static final String GET_ALL_TYPE = TEST_SERVER + "/getJsonForPost?ServiceId=typeManager.getAllType";

	public static final String GET_BANNER = TEST_SERVER + "/getJsonForPost?ServiceId=typeManager.getLbt";

	public static final String GET_HOT_LIST = TEST_SERVER + "/getJsonForPost?ServiceId=typeManager.getHotPublish";

	public static final String GET_SEARCH_LIST = TEST_SERVER + "/getJsonForPost?ServiceId=typeManager.searchPublish";
	public static final String GET_PUBLISH_DETAIL = TEST_SERVER + "/getJsonForPost?ServiceId=typeManager.getPublishDetail";
	public static final String GET_SHANGQUAN = TEST_SERVER + "/getJsonForPost?ServiceId=typeManager.getShangquan";
	public static final String GET_TIMELINE = TEST_SERVER + "/getJsonForPost?ServiceId=typeManager.getTimeAxis";
	
}
