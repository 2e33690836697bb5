package com.mitetec;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats and parses dates with date patterns.
 */
public final class DateFormatUtil {

	/**
	 * Formats a date with a pattern.
	 *
	 * @param date the date
	 * @param pattern a SimpleDateFormat pattern
	 * @return the date text
	 */
	public static final String formatDate(Date date, String pattern) {
		return formatDate(date, new SimpleDateFormat(pattern));
	}

	/**
	 * Formats a date with a date format.
	 *
	 * @param date the date
	 * @param format the format
	 * @return the date text
	 */
	public static final String formatDate(Date date, DateFormat format) {
		synchronized (format) {
			return format.format(date);
		}
	}

	/**
	 * Parses a date written with a pattern.
	 *
	 * @param text the date text
	 * @param pattern a SimpleDateFormat pattern
	 * @return the date, or null when the text does not match the pattern
	 */
	public static final Date parseDate(String text, String pattern) {
		try {
			return new SimpleDateFormat(pattern).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}
}
