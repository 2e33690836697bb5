/*
 * Read-only description of an item: whether it is available, plus its text fields, key and icon
 * name.
 */
package com.mitetec;

public interface ItemInfo
{
	public boolean isAvailable();
	public String getLabel();
	public String getTitle();
	public String getDescription();
	public String getKey();
	public String getIconName();
	public String getHelp();
}
