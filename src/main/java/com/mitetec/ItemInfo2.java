package com.mitetec;

/**
 * Used to get info about archive item.
 */
public interface ItemInfo2 {

	/**
	 * Gets label of the item.
	 * @return label of the item
	 */
	String getLabel();


	/**
	 * Gets path of this item.
	 * @return path of this item
	 */
	String getPath();


	/**
	 * Gets size of this item.
	 * @return size of this item
	 */
	long getSize();


	/**
	 * Checks if this item represents folder in the file system.
	 * @return true if this item represents folder in the file
	 * system, otherwise false
	 */
	boolean isDirectory();


	/**
	 * Gets last modified date.
	 * @return last modified date
	 */
	long getModified();


	/**
	 * Checks if this item is read-only.
	 * @return true, if this item is marked as read-only
	 */
	boolean isReadOnly();


	/**
	 * Checks if this item is hidden.
	 * @return true, if this item is marked as hidden
	 */
	boolean isHidden();


	/**
	 * Gets the item's owner.
	 * @return the item's owner
	 */
	public Object getOwner();


	/**
	 * Returns entry's icon.
	 * @return entry's icon
	 */
	public ArchiveEntry2 getIcon();
	
	
	/**
	 * Sets attribute for file system entry.
	 * @param attributeName attribute name
	 * @param value attribute value
	 */
	public void setAttribute(String attributeName, String value);
}
