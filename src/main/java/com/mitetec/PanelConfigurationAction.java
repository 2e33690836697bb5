package com.mitetec;

/**
 * Shows the configuration page of the active panel (the same page as the
 * Configuration item of the tab popup), if the panel has one.
 */
public final class PanelConfigurationAction extends DefaultFlagBase {

	public final void register(final WorkspaceController workspace, final MenuManager manager, final String menuName, final String commandName, final Object target) throws Exception {
		final BaseView view = workspace.getActivePanel().getOptionsPanel();
		if (view != null) {
			workspace.showDialog(view, Messages2.getString("menu.configuration"), null, 0, 1);
		}
	}

	public final void updateMenuText(final WorkspaceController workspace, final MenuManager manager, final String menuName, final Object target) throws Exception {
	}
}
