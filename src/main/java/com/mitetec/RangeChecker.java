/*
 * Declares whether a range from start to end overlaps, plus a text form.
 */
package com.mitetec;

public interface RangeChecker {
	public String toString();
	public boolean overlaps(long start,long end);
}
