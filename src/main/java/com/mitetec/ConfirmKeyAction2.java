package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Opens the file selected in the file list of the active text editor panel
 * in the editor (Enter or a double click in the list).
 */
public final class ConfirmKeyAction2 implements Command {

	public final int execute(WorkspaceController controller, int paneId, KeyEvent event, KeyStroke keyStroke, Object data) throws Exception {
		try {
			FileEditorPanel panel = (FileEditorPanel) controller.getActivePanel();
			FileEntry entry = panel.getSelectedFile();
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
