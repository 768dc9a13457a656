package com.pelridex.myaura.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Birthday dates: shown as yyyy-MM-dd and sent to the server as epoch milliseconds, the unit the
 * beans parse (JsonMapper).
 */
public final class DateUtils {

	private static final String DATE_PATTERN = "yyyy-MM-dd";

	private DateUtils() {
	}

	/** The date in the device's time zone, as picked in a date picker. */
	public static String formatDate(Date date) {
		return new SimpleDateFormat(DATE_PATTERN).format(date);
	}

	/** The date in China time (GMT+8), the zone of the dates stored on the server. */
	public static String formatDateGmt8(Date date) {
		SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN);
		format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		return format.format(date);
	}

	public static long toTimestamp(Date date) {
		return date.getTime();
	}
}
