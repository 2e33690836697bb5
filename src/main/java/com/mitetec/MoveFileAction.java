package com.mitetec;

/**
 * "Go to file": shows the folder of an item in a file panel with the item
 * selected, and brings the panel to the front. The panel is the given one when
 * it is a file panel, else the one the item comes from; when that one has been
 * closed, the active or the other file panel.
 */
public final class MoveFileAction {

	public final boolean moveFile(WorkspaceController controller, FileEntry item) throws Exception {
		return moveFile(controller, item.document, item);
	}

	public final boolean moveFile(WorkspaceController controller, FileObject2 target, FileEntry item)
			throws Exception {
		FileManagerPanel panel = target instanceof FileManagerPanel ? (FileManagerPanel) target : item.document;
		if (!controller.hasPanel(panel)) {
			if (controller.getActivePanel() instanceof FileManagerPanel) {
				panel = (FileManagerPanel) controller.getActivePanel();
			} else if (controller.getSecondaryPanel() instanceof FileManagerPanel) {
				panel = (FileManagerPanel) controller.getSecondaryPanel();
			} else {
				return false;
			}
		}
		FileEntry2 entry = panel == item.document ? item.path
				: panel.fileSystem.fromPath(item.document.fileSystem.getPathString(item.path));
		panel.activate();
		return panel.openDirectory(panel.fileSystem.getParentEntry(entry), entry.getName(), (byte) 8);
	}
}
