package com.mitetec;

/**
 * Closes the tab of the active panel (the first tab of a side stays).
 */
public final class CloseTabAction extends DefaultFlagBase {

	public final void register(WorkspaceController workspace, MenuManager manager, String menuName, String commandName, Object target) throws Exception {
		final int[] position = workspace.findTabPosition(workspace.getActivePanel());
		if (position != null) {
			final MaximizableWindow tab = workspace.getTabComponentAt(position);
			if (tab.mode != 1) {
				tab.setInput(workspace);
			}
		}
	}

	public final void updateMenuText(WorkspaceController workspace, MenuManager manager, String menuName, Object target) throws Exception {
	}
}
