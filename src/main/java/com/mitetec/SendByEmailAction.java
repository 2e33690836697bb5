package com.mitetec;

/**
 * Opens a new e-mail panel with the selected files of the active file panel
 * attached.
 */
public final class SendByEmailAction extends DefaultFlagBase {

	public final void register(WorkspaceController controller, MenuManager manager, String menuName, String commandName, Object target) throws Exception {
		FileManagerPanel panel = (FileManagerPanel) controller.getActivePanel();
		EmailSenderPanel.open(controller, new ItemSelection[] { new ItemSelection(panel, panel.getSelectedEntries()) });
	}

	public final void updateMenuText(WorkspaceController controller, MenuManager manager, String menuName, Object target) {
	}
}
