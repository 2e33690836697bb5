/*
 * Contract for objects that report an element count and a string form.
 */
package com.mitetec;

public abstract interface Sized {
	public int size();

	public String toString();
}
