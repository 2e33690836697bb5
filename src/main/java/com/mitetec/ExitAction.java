package com.mitetec;

import javax.swing.JFrame;

/**
 * File > Exit (also run when the main window is closed): shuts the workspace
 * down, which saves the configuration, and ends the program.
 */
public final class ExitAction extends DefaultFlagBase {

	public final void register(final WorkspaceController workspace, final MenuManager manager, final String menuName, final String commandName, final Object target) throws Exception {
		final JFrame frame = workspace.frame;
		try {
			workspace.shutdown();
		} finally {
			frame.dispose();
			System.exit(0);
		}
	}

	public final void updateMenuText(final WorkspaceController workspace, final MenuManager manager, final String menuName, final Object target) throws Exception {
	}
}
