/*
 * Declares a setter taking an enabled flag and an isActive query.
 */
package com.mitetec;

public interface Toggleable
{
	public abstract void setEnabledState(final boolean isEnabled);

	public abstract boolean isActive();
}
