package com.mitetec;

/**
 * Remembers the panel that last took the focus; menu commands without an
 * explicit target go to it.
 */
public final class FocusTracker {

	/** The panel that last took the focus. */
	public static FileObject2 activeComponent = null;

	/**
	 * Returns the panel that last took the focus.
	 *
	 * @return the panel, or null
	 */
	public static final FileObject2 getLastComponent() {
		return activeComponent;
	}
}
