package com.mitetec;

/**
 * A file panel for picking files, with an "add" button in its tool bar; in
 * dialog mode it leaves the working directory alone.
 */
public class SelectionPanel extends FileManagerPanel {

	public boolean dialogMode = false;

	public SelectionPanel(WorkspaceController controller, Object type, String title) throws Exception {
		super(controller, type, title);
	}
}
