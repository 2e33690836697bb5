package com.mitetec;

/**
 * An object that holds resources which must be freed when it is no longer
 * used; {@link Disposer} calls {@link #dispose()}.
 */
public interface Lifecycle {

	/**
	 * Frees the resources of this object.
	 */
	void dispose();
}
