/*
 * Menu action, always available, that runs an ExtensionSelectAction through the workspace as if it
 * were triggered by the Enter key with no modifiers. Fullscreen changes and menu text updates are
 * ignored.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class OpenWindowAction implements MenuActionHandler {
	
	
	@Override
	public final boolean isAvailable() {
		
		return true ;
	}
	
	
	
	@Override
	public final void register(final WorkspaceController workspace, final MenuManager menuManager, String label , String name , Object param ) throws Exception {

		workspace.runActionWithStroke(new ExtensionSelectAction(), 100
			, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), true
		);

	}

		
	@Override
	public final void onFullscreenChanged(final boolean fullScreenEnabled) {
	}
	
	@Override
	public final void updateMenuText(final WorkspaceController workspace, final MenuManager menuManager, String action , Object param) throws Exception{

	}
	
}
