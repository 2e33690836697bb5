package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Opens the first selected item of the current page (a search result): a file
 * is started with its program as in a file panel, a folder is shown in a file
 * panel.
 */
public final class ViewSearchResultAction implements Command {

	public final int execute(WorkspaceController workspace, int paneId, KeyEvent event, KeyStroke stroke,
			Object data) throws Exception {
		ItemSelection[] selections = ((ItemSource) ((PageHost) workspace.getActivePanel()).currentPage)
				.getSelectedItems();
		if (selections == null || selections.length == 0) {
			return 0;
		}
		FileManagerPanel panel = selections[0].tab;
		FileEntry2 entry = selections[0].files[0];
		if (entry.isDirectory()) {
			new MoveFileAction().moveFile(workspace, new FileEntry(panel, entry));
		} else {
			new FileLauncher() {
				public final String resolvePath(String path) {
					return path;
				}

				public final ProcessLauncher createProcess(String commandLine) {
					return commandLine != null ? new ProcessLauncher(commandLine, "execute_empty")
							: new ProcessLauncher();
				}
			}.launch(workspace, panel, entry, false, false);
		}
		return 0;
	}

	public final void setTarget(Object target) {
	}

	public final void dispose() {
	}
}
