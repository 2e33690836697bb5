package com.mitetec;

/**
 * Converts a byte count to kilobytes.
 */
final public class SizeConverter implements Interpolator {

	/**
	 * Returns <code>value</code> / 1024.0d.
	 * 
	 * @see Interpolator#interpolate(long)
	 */
	public final double interpolate(long value) {
		// Example: 1536 bytes gives 1.5, with no rounding.
		return (value / 1024.0d);
	}

}
