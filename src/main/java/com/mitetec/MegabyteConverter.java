/*
 * Divides a byte count by 2^20, so 3145728 bytes gives 3.0.
 */
package com.mitetec;

public final class MegabyteConverter implements Interpolator
{
	public final double interpolate(final long amount)
	{
		return amount / 1048576.0;
	}
}
