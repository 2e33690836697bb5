/*
 * Maps a start time to a double value through interpolate.
 */
package com.mitetec;

public interface Interpolator
{

    public double interpolate(long startTime);
}
