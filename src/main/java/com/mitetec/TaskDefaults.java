/*
 * Settings for a file copy task. They pick either a copy dialog or a default "*" filter, supply
 * the copy jobs, and refresh or invalidate the panels involved after a transfer. prepare records
 * the source path, the target path and the target directory string. doTransfer later uses those
 * values to reset cache entries and refresh panels still showing them. doTransfer compares against
 * empty strings unless prepare ran first.
 */
package com.mitetec;

public class TaskDefaults extends FileTransferAction {
    private int blockSize = 128;
    private String sourceName = "";
    private String targetName = "";
    private String targetPath = "";
    private boolean enabled = true;
    private boolean showDialog = true;
    public TaskDefaults() {
    }

    public TaskDefaults(boolean enabled) {
	this.enabled = enabled;
    }

    public final DialogResult createResult(WorkspaceController context, int action, int total, FileEntry2 fileEntry, String targetName, FileManagerPanel panel) {
	// The secondary panel is preferred when it is a FileManagerPanel. Otherwise the active panel
	// is cast, which throws ClassCastException if it is not one.
	FileManagerPanel activePanel = (context.getSecondaryPanel() instanceof FileManagerPanel) ?
	    (FileManagerPanel)context.getSecondaryPanel() :
	    (FileManagerPanel)context.getActivePanel();
	// The panel's maximum name length becomes the block size that moveHandler later passes to
	// StreamCopier.
	blockSize = activePanel.getMaxNameLength();
	if (!showDialog) {
	    // When the prompt is disabled, the result is a "*" filter for targetName with code 1, and
	    // no dialog is shown.
	    return new DialogResult(new GlobFilter("*", targetName), 1);
	}
	// The panel flags are whether the entry is not a folder and whether the file system protocol
	// is "local".
	CopyMovePanel component = new CopyMovePanel(!ChainUtils.isFolder(fileEntry), panel.fileSystem.getProtocol().equals("local"));
	return context.showDialog(component, Messages2.getString("title.window.copy.files"), new Object[] {
	    new Integer(action), new Integer(total), targetName, new Integer(4)
	}, 0, 5);
    }

    public final int getTransferMode() {
	return 0;
    }

    public final CopyJob overwriteHandler() {
	return new FileTransferTask();
    }

    public final CopyJob conflictHandler() {
	return createDefaultTarget();
    }

    public static final CopyJob createDefaultTarget() {
	// A fixed value of 1 is used, unlike moveHandler, which uses the block size derived in
	// createResult.
	return new StreamCopier((byte) 1);
    }

    public final CopyJob copyHandler() {
	// Copying and conflicts share the same job, each call creating a new StreamCopier(1).
	return conflictHandler();
    }

    public final CopyJob moveHandler() {
	return new StreamCopier(blockSize);
    }

    public void onFinished() {
    }

    public final void doTransfer(FileManagerPanel panel, FileManagerPanel oppositePanel) {
	if (enabled) {
	    try {
		if (panel.fileSystem.getCurrentPath().equals(sourceName)) {
		    panel.resetSelection();
		    panel.updateStatusAndSelection();
		}
		if (oppositePanel != null) {
		    // Null values are stored for the target path under the target cache label, and the
		    // source path is treated the same way below.
		    CacheManager.getInstance().put(oppositePanel.fileSystem.getCachePolicy().getLabel(), targetPath, null, null);
		}
		CacheManager.getInstance().put(panel.fileSystem.getCachePolicy().getLabel(), sourceName, null, null);
		if (oppositePanel != null
		&& oppositePanel.fileSystem.getCurrentPath().equals(targetName)) {
		    // The opposite panel is refreshed only if it still shows the target path recorded by
		    // prepare.
		    oppositePanel.refresh((byte) 3);
		}
		// The source panel is refreshed only when its current path equals both the source and the
		// target, as when a copy stays within one folder.
		if (panel.fileSystem.getCurrentPath().equals(sourceName) && panel.fileSystem.getCurrentPath().equals(targetName)) {
		    panel.refresh((byte) 3);
		}
	    }catch (Exception e) {
		// A failure here is printed and does not stop onFinished from running.
		e.printStackTrace();
	    }
	}
	// This runs whether or not the task is enabled.
	onFinished();
    }

    public final void onUndo(FileManagerPanel panel, FileManagerPanel oppositePanel) {
	// Undo reuses the same cache reset and refresh logic as a completed transfer.
	doTransfer(panel, oppositePanel);
    }

    public final byte getTaskType() {
	return 9;
    }

    public final void update() {
    }

    public final void prepare(FileManagerPanel sourcePanel, FileManagerPanel targetPanel) {
	sourceName = sourcePanel.fileSystem.getCurrentPath();
	targetName = targetPanel.fileSystem.getCurrentPath();
	targetPath = targetPanel.fileSystem.getPathString(targetPanel.fileSystem.getCurrentDirectory());
    }

    public final void setEnabled(boolean enabled) {
	this.enabled = enabled;
    }

    /**
     * Returns this for chaining. Passing false makes createResult skip the dialog.
     */
    public final TaskDefaults withPrompt(boolean value) {
	showDialog = value;
	return this;
    }
}
