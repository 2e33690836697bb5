package com.mitetec;

/**
 * View > Full screen: switches the main window into full-screen mode with the
 * active panel, and back.
 */
public final class FullScreenAction extends DefaultFlagBase {

	public final void register(final WorkspaceController workspace, final MenuManager manager, final String menuName, final String commandName, final Object target) throws Exception {
		WorkspaceController.setFullScreenOf(workspace, workspace.getActivePanel(), !workspace.areAllTabsLocked());
	}

	public final void updateMenuText(final WorkspaceController workspace, final MenuManager manager, final String menuName, final Object target) throws Exception {
	}
}
