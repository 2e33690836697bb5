package com.mitetec;

/**
 * An object whose state {@link Disposer} resets when it frees a container.
 */
public interface Resettable {

	/**
	 * Resets the state of this object.
	 */
	void reset();
}
