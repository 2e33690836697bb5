package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Keys Ctrl+Left / Ctrl+Right (KeyCtrlLeft/KeyCtrlRight): opens the selected
 * folder of the active file panel (its current folder when a file is
 * selected) in the file panel on the left or the right side, when both
 * panels show the same kind of file system.
 */
public final class OpenInSideAction implements Command {

	public final int execute(WorkspaceController controller, int modifiers, KeyEvent event, KeyStroke stroke, Object data) throws Exception {
		if (!(controller.getActivePanel() instanceof FileManagerPanel)) {
			return -1;
		}
		final FileManagerPanel source = (FileManagerPanel) controller.getActivePanel();
		final FileObject2 target = controller.getSelectedPanelAt(stroke.getKeyCode() == KeyEvent.VK_LEFT ? 0 : 1);
		if (!(target instanceof FileManagerPanel) || target == source || !target.getProtocol().equals(source.getProtocol())) {
			return -1;
		}
		final FileEntry2 entry = source.getSelectedEntry();
		final FileEntry2 folder = entry != null && entry.isDirectory() && !source.isParentSelected() ? entry : source.fileSystem.getCurrentDirectory();
		((FileManagerPanel) target).refreshPath(source.fileSystem.getPathString(folder), (byte) 3);
		return 0;
	}

	public final void setTarget(Object target) {
	}

	public final void dispose() {
	}
}
