package com.mitetec;

/**
 * Callback receiving each entry with its index, source access and a flag byte.
 */
public interface EntryListener {

	public void onEntry(int index, FileAccess source, FileEntry entry, byte fullFlag);

}
