/*
 * Interpolator that widens the long input unchanged to double.
 */
package com.mitetec;

public final class LongToDoubleConverter implements Interpolator {
    public final double interpolate(long value) {
        return value;
    }
}
