package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Shows the "open with" list of programs for the first selected item of the
 * current page (a search result).
 */
public final class OpenWithSearchResultAction implements Command {

	public final int execute(WorkspaceController workspace, int paneId, KeyEvent event, KeyStroke stroke,
			Object data) throws Exception {
		ItemSelection[] selections = ((ItemSource) ((PageHost) workspace.getActivePanel()).currentPage)
				.getSelectedItems();
		if (selections != null && selections.length > 0) {
			new OpenWithAction().showOpenWithMenu(workspace, selections[0].tab, selections[0].files[0]);
		}
		return 0;
	}

	public final void setTarget(Object target) {
	}

	public final void dispose() {
	}
}
