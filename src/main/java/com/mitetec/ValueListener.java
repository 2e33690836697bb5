package com.mitetec;

/**
 * Receives <code>SelectionEvent</code> objects.
 */
public interface ValueListener {

	/**
	 * Handles a <code>SelectionEvent</code>.
	 * 
	 * @param event the event to handle.
	 */
	void handle(SelectionEvent event);
}
