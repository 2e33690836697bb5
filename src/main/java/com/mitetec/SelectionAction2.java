package com.mitetec;

/**
 * Implementations get the panel together with the entries selected in it.
 */
public interface SelectionAction2 {
	/**
	 * Applies this action to the given entries of the panel.
	 */
	public void apply(FileManagerPanel panel, FileEntry2[] selected);
}
