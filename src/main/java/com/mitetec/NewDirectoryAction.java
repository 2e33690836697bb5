package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Key F7 (CreateDirectory): creates a folder with the name asked for in the
 * folder of the active file panel, and puts the cursor on it; CreateNewFileAction
 * does the same for an empty file.
 */
public class NewDirectoryAction implements Command {
	private final boolean directory;

	public NewDirectoryAction() {
		this(true);
	}

	protected NewDirectoryAction(boolean directory) {
		this.directory = directory;
	}

	public final int execute(WorkspaceController controller, int modifiers, KeyEvent event, KeyStroke stroke, Object data) throws Exception {
		if (!(controller.getActivePanel() instanceof FileManagerPanel)) {
			return -1;
		}
		final FileManagerPanel panel = (FileManagerPanel) controller.getActivePanel();
		final DialogResult result = controller.showDialog(new DialogPanel(), Messages2.getString(directory ? "title.window.create.directory" : "title.window.create.file"),
				new Object[] { Messages2.getString(directory ? "give.directory.name" : "give.file.name"), "", DialogPanel.EMPTY_OPTIONS }, DialogPanel.SELECT_ALL, 5);
		if (result.index != 1 || result.isEmpty()) {
			return 0;
		}
		final String name = result.value.toString().trim();
		final FileEntry2 entry = panel.fileSystem.fromPath(TextUtils.ensureEndsWithString(
				panel.fileSystem.getPathString(panel.fileSystem.getCurrentDirectory()), panel.fileSystem.getSeparator()) + name);
		if (entry.exists() || !panel.fileSystem.createEntry(entry, directory)) {
			controller.showDialog(new DefaultDialogOptions(), Messages2.getString("error"),
					new Object[] { Messages2.getString(!entry.exists() ? "error.operation.failed" : directory ? "error.directory.exists" : "error.file.exists") }, 0, 1);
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
