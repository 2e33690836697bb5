package com.mitetec;

import java.io.File;

/**
 * Moves the selected files and folders of the active file panel to the folder
 * of the other panel (any file systems): the copy run of TaskDefaults in move
 * mode, which deletes each source file once it is copied; the folders emptied
 * by a move from a local panel are removed afterwards.
 */
public final class FileMoveAction extends FileTransferAction {
	private int blockSize = 128;

	private String sourceName = "";

	private String targetName = "";

	private String targetPath = "";

	private FileEntry2[] moved = new FileEntry2[0];

	public final DialogResult createResult(WorkspaceController context, int action, int total, FileEntry2 fileEntry, String targetName, FileManagerPanel panel) {
		FileManagerPanel activePanel = (context.getSecondaryPanel() instanceof FileManagerPanel) ? (FileManagerPanel) context.getSecondaryPanel()
				: (FileManagerPanel) context.getActivePanel();
		blockSize = activePanel.getMaxNameLength();
		CopyMovePanel component = new CopyMovePanel(!ChainUtils.isFolder(fileEntry), panel.fileSystem.getProtocol().equals("local"));
		return context.showDialog(component, Messages2.getString("title.window.move.files"), new Object[] {
			new Integer(action), new Integer(total), targetName, new Integer(4)
		}, 0, 5);
	}

	/** The task icon and priority of a move. */
	public final int getTransferMode() {
		return 1;
	}

	/** Bit 1 clear: the source of each file is deleted once it is copied. */
	public final byte getTaskType() {
		return 8;
	}

	public final CopyJob overwriteHandler() {
		return new FileTransferTask();
	}

	public final CopyJob conflictHandler() {
		return TaskDefaults.createDefaultTarget();
	}

	public final CopyJob copyHandler() {
		return conflictHandler();
	}

	public final CopyJob moveHandler() {
		return new StreamCopier(blockSize);
	}

	public final void update() {
	}

	public final void prepare(FileManagerPanel sourcePanel, FileManagerPanel targetPanel) {
		sourceName = sourcePanel.fileSystem.getCurrentPath();
		targetName = targetPanel.fileSystem.getCurrentPath();
		targetPath = targetPanel.fileSystem.getPathString(targetPanel.fileSystem.getCurrentDirectory());
		moved = sourcePanel.active ? sourcePanel.getSelectedEntries() : new FileEntry2[0];
	}

	/** After the move: removes the moved folders, which hold no files any more. */
	public final void onUndo(FileManagerPanel panel, FileManagerPanel oppositePanel) {
		if (panel.fileSystem.getProtocol().equals("local")) {
			for (int i = 0; i < moved.length; i++) {
				if (moved[i].isDirectory() && moved[i].getValue() instanceof File) {
					deleteEmptyFolders((File) moved[i].getValue());
				}
			}
		}
		doTransfer(panel, oppositePanel);
	}

	/** Deletes the folder and its subfolders as far as they are empty. */
	private static final void deleteEmptyFolders(File folder) {
		final File[] children = folder.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			if (children[i].isDirectory()) {
				deleteEmptyFolders(children[i]);
			}
		}
		folder.delete();
	}

	public final void doTransfer(FileManagerPanel panel, FileManagerPanel oppositePanel) {
		try {
			if (panel.fileSystem.getCurrentPath().equals(sourceName)) {
				panel.resetSelection();
				panel.updateStatusAndSelection();
			}
			if (oppositePanel != null) {
				CacheManager.getInstance().put(oppositePanel.fileSystem.getCachePolicy().getLabel(), targetPath, null, null);
			}
			CacheManager.getInstance().put(panel.fileSystem.getCachePolicy().getLabel(), sourceName, null, null);
			if (oppositePanel != null && oppositePanel.fileSystem.getCurrentPath().equals(targetName)) {
				oppositePanel.refresh((byte) 3);
			}
			if (panel.fileSystem.getCurrentPath().equals(sourceName)) {
				panel.refresh((byte) 3);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
