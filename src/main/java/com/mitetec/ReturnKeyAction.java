/*
 * Menu handler that, when registered, binds a RenameFileAction to the Enter key with no modifiers
 * through the workspace controller; it always reports itself available and ignores menu text and
 * fullscreen changes.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Action registered with Return key to invoke the rename function
 * 
 */
public final class ReturnKeyAction implements MenuActionHandler {

    public final void register(WorkspaceController owner, MenuManager context, String itemId, String itemName, Object title) throws Exception {
		// The linked menu item is looked up by the name under which this handler is registered.
		owner.runActionWithMode(new RenameFileAction(), 100, null, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), true, context.getMenuItem(context.getNameOf(this)));
    }
	
	public final boolean isAvailable() {
		return true;
	}

	public final void updateMenuText(WorkspaceController owner, MenuManager context, String itemId, Object title) throws Exception {
		
	}

	public final void onFullscreenChanged(boolean updateMenuText) {
		
	}
}
