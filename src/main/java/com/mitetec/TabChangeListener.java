package com.mitetec;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Follows the tab selection of the sides of the main window: a newly selected
 * tab of the active side becomes the active panel, and the options bar is
 * loaded for the pair of panels now shown.
 */
public final class TabChangeListener implements ChangeListener {
	private final WorkspaceController workspace;

	public TabChangeListener(WorkspaceController workspace) {
		this.workspace = workspace;
	}

	public final void stateChanged(ChangeEvent e) {
		TitledTabbedPane pane = (TitledTabbedPane) e.getSource();
		// tab moves in progress (drag, swap) are finished by their caller
		if (workspace.licenseResult.flag || workspace.isRegistering() || pane.getSelectedIndex() < 0) {
			return;
		}
		try {
			FileObject2 panel = ((MaximizableWindow) pane.getSelectedComponent()).content;
			if (workspace.getActiveSide() == workspace.findTabPosition(panel)[0] && !panel.active) {
				panel.activate();
			} else {
				workspace.onPanelSwitched();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
