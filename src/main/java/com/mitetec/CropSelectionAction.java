package com.mitetec;

/**
 * Picture popup menu CropSelection: crops the edited picture to the selection,
 * like "crop" of the rotate tool menu.
 */
public final class CropSelectionAction extends DefaultFlagBase {

	public final void register(WorkspaceController workspace, MenuManager manager, String menuName, String commandName, Object target) throws Exception {
		new FilterCommand().register(workspace, manager, menuName, "crop", target);
	}

	public final void updateMenuText(WorkspaceController workspace, MenuManager manager, String menuName, Object target) throws Exception {
	}
}
