package com.mitetec;

import java.security.PrivilegedAction;

/** Reads i18n property as a privileged action.
 *
 */
public final class I18nPropertyAction implements PrivilegedAction {
	public EditorDocument owner;

	
	//-------------------------
	public I18nPropertyAction(EditorDocument target) {
	}
	
	/** 
	 * 
	 * @see java.security.PrivilegedAction#run()
	 */
	public final Object run() {
		// Reads the "i18n" system property, or returns null when it is unset. Meant to run through
		// AccessController.doPrivileged.
		return System.getProperty("i18n"); //$NON-NLS-1$
	}
}
