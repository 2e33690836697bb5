package com.mitetec;

/**
 * Closes all tabs of the active side but its first one.
 */
public final class CloseAllTabsAction extends DefaultFlagBase {

	public final void register(WorkspaceController workspace, MenuManager manager, String menuName, String commandName, Object target) throws Exception {
		final int side = workspace.getActiveSide();
		for (int i = workspace.getTabCount2(side) - 1; i > 0; i--) {
			final MaximizableWindow tab = workspace.getTabComponent(side, i);
			if (tab.mode != 1) {
				tab.setInput(workspace);
			}
		}
	}

	public final void updateMenuText(WorkspaceController workspace, MenuManager manager, String menuName, Object target) throws Exception {
	}
}
