package com.news.commercial.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	/**
	 * For example 2015-07-01: the day the time line asks the server for.
	 */
	public static String getDateYMD(long time) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
	}

	/**
	 * For example 07月01日: the month and day of a group or of an activity's time.
	 */
	public static String getDateMD(long time) {
		return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(new Date(time));
	}
}
