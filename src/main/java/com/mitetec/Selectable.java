/*
 * Lets an implementing type report whether it may be selected.
 */
package com.mitetec;

public interface Selectable {
	public boolean isSelectable();
}
