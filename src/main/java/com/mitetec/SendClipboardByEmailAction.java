package com.mitetec;

/**
 * Opens a new e-mail panel with the files of the internal clipboard attached.
 */
public final class SendClipboardByEmailAction extends DefaultFlagBase {

	public final void register(WorkspaceController controller, MenuManager manager, String menuName, String commandName, Object target) throws Exception {
		EmailSenderPanel.open(controller, ContextMenuBuilder.getCommandRegistry().getEntries());
	}

	public final void updateMenuText(WorkspaceController controller, MenuManager manager, String menuName, Object target) {
	}
}
