package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Cuts the selected text of the editor to the clipboard (text popup menu, CutText).
 */
public final class CutTextAction extends AbstractMenuAction {

	public final int execute(WorkspaceController controller, int paneId, KeyEvent event, KeyStroke keyStroke, Object target) throws Exception {
		((ActionSource) target).cut();
		return 0;
	}

	public final void releaseResources() {
	}

	/**
	 * Disables the menu item while no text is selected.
	 */
	public final void updateMenuText(WorkspaceController controller, MenuManager menuManager, String menuName, Object target) throws Exception {
		super.updateMenuText(controller, menuManager, menuName, target);
		menuManager.getMenuItem(menuManager.getNameOf(this)).setEnabled(((ActionSource) target).selectionStart != ((ActionSource) target).selectionEnd && ((ActionSource) target).editable);
	}
}
