package com.mitetec;

import java.awt.event.ActionListener;
import java.io.File;
import java.util.Arrays;

/**
 * Drop-down menu of the saved file lists that can be shown in the bookmark
 * bar of a file panel; the action command of an item is the list's name.
 */
public final class BookmarkMenu {

	private static final String SUFFIX = ".mitetec";
	public final PopupMenu popup = new PopupMenu();

	/** Fills the menu with the names of the saved file lists. */
	public final void populate(WorkspaceController workspace, ActionListener listener) {
		popup.removeAll();
		File[] files = new File(ProjectFileListPanel.getDataFolder()).listFiles();
		if (files == null) {
			return;
		}
		Arrays.sort(files);
		for (int i = 0; i < files.length; i++) {
			String name = files[i].getName();
			if (files[i].isFile() && name.endsWith(SUFFIX)) {
				name = name.substring(0, name.length() - SUFFIX.length());
				popup.add(new IconMenuItem(name, null, listener, name));
			}
		}
	}
}
