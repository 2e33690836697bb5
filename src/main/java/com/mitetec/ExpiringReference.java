/*
 * Holds an object together with the time it was last touched; release sets that time to now, and
 * the constructor calls release.
 */
package com.mitetec;

public final class ExpiringReference implements Expirable
{
	public Object value = null;
	public long timestamp = -1;
	public ExpiringReference(final Object ref)
	{
		this.value = ref;
		this.release();
	}
	public final Object getContent()
	{
		return this.value;
	}
	/**
	 * Returns true and drops the value while time is still less than check milliseconds past the
	 * timestamp. With timestamp 1000 and check 500, time 1400 gives true and time 1500 gives
	 * false.
	 */
	public final boolean matches(final long time, final long check)
	{
		if(time < this.timestamp + check)
		{
			this.dispose();
			return true;
		}
		return false;
	}
	public final void clear()
	{
		this.value = null;
	}
	public final void dispose()
	{
		this.clear();
	}
	/**
	 * Returns the timestamp.
	 */
	public final long getSize()
	{
		return this.timestamp;
	}
	public final void release()
	{
		this.timestamp = System.currentTimeMillis();
	}
	public final void finalize() throws Throwable
	{
		this.clear();
		super.finalize();
	}
}
