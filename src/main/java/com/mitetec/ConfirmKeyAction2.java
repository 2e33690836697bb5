package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Opens the file selected in the file list of the active text editor panel
 * in the editor (Enter or a double click in the list); from a file panel
 * (Edit, F4), its cursor file in a new editor panel.
 */
public final class ConfirmKeyAction2 implements Command {

	public final int execute(WorkspaceController controller, int paneId, KeyEvent event, KeyStroke keyStroke, Object data) throws Exception {
		try {
			FileObject2 active = controller.getActivePanel();
			FileEditorPanel panel;
			FileEntry entry;
			if (active instanceof FileManagerPanel) {
				FileManagerPanel files = (FileManagerPanel) active;
				FileEntry2 file = files.getSelectedEntry();
				// a folder (or the parent entry) is not edited
				if (file == null || file.isDirectory()) {
					return 0;
				}
				entry = new FileEntry(files, file);
				panel = (FileEditorPanel) controller.createPanel("fileditor", null);
			} else {
				panel = (FileEditorPanel) active;
				entry = panel.getSelectedFile();
			}
			if (entry != null) {
				panel.openFile(entry);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public final void setTarget(Object target) {
	}

	public final void dispose() {
	}
}
