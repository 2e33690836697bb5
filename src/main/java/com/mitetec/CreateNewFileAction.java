package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Key Shift+F4 (CreateNewFileShiftF4): creates an empty file with the name asked for in the
 * folder of the active file panel, and puts the cursor on it.
 */
public final class CreateNewFileAction implements Command {

	public final int execute(WorkspaceController controller, int modifiers, KeyEvent event, KeyStroke stroke, Object data) throws Exception {
		if (!(controller.getActivePanel() instanceof FileManagerPanel)) {
			return -1;
		}
		final FileManagerPanel panel = (FileManagerPanel) controller.getActivePanel();
		final DialogResult result = controller.showDialog(new DialogPanel(), Messages2.getString("title.window.create.file"),
				new Object[] { Messages2.getString("give.file.name"), "", DialogPanel.EMPTY_OPTIONS }, DialogPanel.SELECT_ALL, 5);
		if (result.index != 1 || result.isEmpty()) {
			return 0;
		}
		final String name = result.value.toString().trim();
		final FileEntry2 entry = panel.fileSystem.fromPath(TextUtils.ensureEndsWithString(
				panel.fileSystem.getPathString(panel.fileSystem.getCurrentDirectory()), panel.fileSystem.getSeparator()) + name);
		if (entry.isHidden() || !panel.fileSystem.createEntry(entry, false)) {
			controller.showDialog(new DefaultDialogOptions(), Messages2.getString("error"),
					new Object[] { Messages2.getString(entry.isHidden() ? "error.file.exists" : "error.operation.failed") }, 0, 1);
			return 0;
		}
		panel.refresh((byte) 3);
		panel.selectByName(name, panel.getSelectedRow());
		return 0;
	}

	public final void setTarget(Object target) {
	}

	public final void dispose() {
	}
}
