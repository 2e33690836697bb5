/*
 * ThresholdFilter3 with its value fixed at 0.5.
 */
package com.mitetec;

public final class HalfRatioBox extends ThresholdFilter3 {
    public HalfRatioBox() {
        super(0.5);
    }
}
