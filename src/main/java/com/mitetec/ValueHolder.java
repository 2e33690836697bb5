package com.mitetec;

/**
 * 
 * Interface to be attached to the component
 * that can hold a value.
 */
public interface ValueHolder {

	/**
	 * Sets new value to be held.
	 */
	public void set(Object newValue);


	/**
	 * Gets the current value held.
	 * @return the current value held
	 */
	public Object get();
}
