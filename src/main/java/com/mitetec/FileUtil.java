package com.mitetec;

/**
 * Finishes the set-up of the sides of the main window once the workspace is
 * built and licensed: the tabs of each side can be dragged from now on.
 */
public final class FileUtil {

	public FileUtil(WorkspaceController workspace, SideTabbedPane[] panes) {
		for (int i = 0; i < panes.length; i++) {
			panes[i].dragEnabled = true;
		}
	}
}
