package com.news.commercial.utils;

public class TextUtil {

	/**
	 * The number in text, or 0 for null or for text that is not a number.
	 */
	public static int parseInt(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
