package com.mitetec;

/**
 * Opens the window of the task manager that lists the running background
 * tasks (copy, move, delete, unpack, search, backup, e-mail, download).
 */
public final class BackgroundProcessAction extends DefaultFlagBase {

	public final void register(final WorkspaceController workspace, final MenuManager manager, final String menuName, final String commandName, final Object target) throws Exception {
		workspace.setToolbarVisible(true);
	}

	public final void updateMenuText(final WorkspaceController workspace, final MenuManager manager, final String menuName, final Object target) throws Exception {
	}
}
