/*
 * Read-only view of an item's enabled state, index, label and size.
 */
package com.mitetec;

public interface ItemInfo3 {
	public boolean isEnabled();
	public int getIndex();
	public String getLabel();
	public int getWidth();
	public int getHeight();
}
