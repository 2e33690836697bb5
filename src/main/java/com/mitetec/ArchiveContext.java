package com.mitetec;

/**
 * Short info about archive used in task processing.
 */
public interface ArchiveContext {

	/**
	 * The mode values 1, 2 and 4 are distinct bits, so several can share one byte and each can be
	 * tested with a bitwise AND.
	 */
	byte MODE_ONE = 1;


	byte MODE_TWO = 2;


	byte MODE_FOUR = 4;


	/**
	 * Gets count of entries in archive.
	 * @return count of entries in archive
	 */
	int getCount();


	/**
	 * Gets currently selected index on archive-browser.
	 * @return currently selected index on archive-browser
	 */
	int getSelectionIndex();


	/**
	 * Gets a list of entries within archive.
	 * @param from
	 * @param to
	 * @return list of entries within archive
	 */
	ListEntry getRange(int from, int to);
	
	
	/**
	 * Gets the entry at the given index.
	 * @return the entry at the given index
	 */
	FileEntry2 getItem(int indexpos);
	
	
	/**
	 * Finds an index of the concrete type.
	 * @param type class of the file entry type
	 * @return index on entry of specified type
	 */
	public int indexOfType(Class type);


	/**
	 * Checks if entry is selected.
	 * @param index
	 * @return true, if an entry has index and it is selected, otherwise false
	 */
	public boolean isSelected(int index);
	
	
	/**
	 * Marks an entry as selected.
	 * @param index
	 */
	public void select(int index);
	
	
	/**
	 * Updates list of entries of the currently opened archive.
	 */
	public void refresh();
}
