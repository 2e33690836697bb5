/*
 * Contract for selecting file objects, querying their selection and toggling the enabled state.
 */
package com.mitetec;

public abstract interface SelectionHandler {
	public abstract void onSelect(FileObject2 f);

	public abstract boolean isSelected(FileObject2 f);

	public abstract void setEnabledState(boolean e);
}
