/*
 * Menu action that, on register, has the workspace run a SelectAllHandler bound to Enter with no
 * modifiers; it always reports itself available and ignores fullscreen and menu-text updates.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class EnterKeyAction implements MenuActionHandler {

	public final void register(WorkspaceController workspace, MenuManager actionContext, String command, String chordStarter, Object keyPressListener) throws Exception {

		workspace.runActionWithStroke(new SelectAllHandler(), 100, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), true);
	}

	public final boolean isAvailable() {
		return true;
	}

	public final void onFullscreenChanged(boolean fullScreenEnabled) {
	}




	public final void updateMenuText(WorkspaceController workspace, MenuManager actionContext, String command, Object keyPressListener) throws Exception {
	}




}
