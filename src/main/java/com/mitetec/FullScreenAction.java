package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * View > Full screen, or its key (Alt+Enter in s1): switches the main window
 * into full-screen mode with the active panel, and back.
 */
public final class FullScreenAction extends DefaultFlagBase implements Command {

	public final int execute(final WorkspaceController workspace, final int side, final KeyEvent event, final KeyStroke key, final Object data) throws Exception {
		register(workspace, null, null, null, null);
		return 0;
	}

	public final void setTarget(final Object target) {
	}

	public final void dispose() {
	}

	public final void register(final WorkspaceController workspace, final MenuManager manager, final String menuName, final String commandName, final Object target) throws Exception {
		WorkspaceController.setFullScreenOf(workspace, workspace.getActivePanel(), !workspace.areAllTabsLocked());
	}

	public final void updateMenuText(final WorkspaceController workspace, final MenuManager manager, final String menuName, final Object target) throws Exception {
	}
}
