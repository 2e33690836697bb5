package com.mitetec;

/**
 * Arithmetic of colour channels.
 */
public final class ColorMath {

	/**
	 * Limits a colour channel value to 0..255.
	 *
	 * @param value the computed value
	 * @return the value within 0..255
	 */
	public static final int clamp(int value) {
		return value < 0 ? 0 : (value > 255 ? 255 : value);
	}
}
