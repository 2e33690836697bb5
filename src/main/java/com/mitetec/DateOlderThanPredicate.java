/*
 * Accepts a file when its last-modified time falls after a cutoff; the cutoff is fixed at
 * construction by applying a named calendar offset to the current time, and the size argument is
 * ignored.
 */
package com.mitetec;

import java.util.Calendar;

public final class DateOlderThanPredicate implements Filter {

	private boolean isOlderThan(final Calendar another) {
		return another.after(cutoffDate);
	}
	
	public final String toString() {
		return new StringBuffer("DateOlderThanWrapper [date: ")
			.append(cutoffDate.getTime().toString())
			.append("]")
			.toString();
	}
	
	private final Calendar cutoffDate;

	/**
	 * Reused by every accept call, which overwrites its time before comparing.
	 */
	private final Calendar comparisonCalendar = Calendar.getInstance();
	public DateOlderThanPredicate(final NamedCalendarOffset cutoffDate) {
		final Calendar calendarInABlur = Calendar.getInstance();
		calendarInABlur.setTimeInMillis(System.currentTimeMillis());
		this.cutoffDate = cutoffDate.applyTo(calendarInABlur);
	}
	
	public final boolean accept(long utcLastModified, long fileSize) {
		comparisonCalendar.setTimeInMillis(utcLastModified);
		return isOlderThan(comparisonCalendar);
	}
	
}
