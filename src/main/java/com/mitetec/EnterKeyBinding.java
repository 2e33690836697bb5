/*
 * Handler that, when registered, binds the Enter key with no modifiers to a KeyActionHandler2
 * action; it reports itself available and does nothing on menu-text or fullscreen updates.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class EnterKeyBinding implements MenuActionHandler {
    public final void register(final WorkspaceController wm, final MenuManager menuManager, String menuName, String filter, Object value) throws Exception {
        wm.runActionWithStroke(new KeyActionHandler2(), 100, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), true);
    }
    
    public final boolean isAvailable() {return true;}
    public final void updateMenuText(WorkspaceController wc, final MenuManager mm, String menuName, Object key) throws Exception {}
    public final void onFullscreenChanged(boolean enter) {}
}
