/*
 * Toggles the ActionSource passed as the last argument to execute, always returning 0.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class ToggleKeyAction
        extends AbstractMenuAction
{
    public final int execute(WorkspaceController com1, int i, KeyEvent event, KeyStroke keystroke, Object obj1)
            throws Exception
    {
        ActionSource source = (ActionSource) obj1;
        source.toggle();
        return 0;
    }


    public final void releaseResources()
    {
    }

    public final void updateMenuText(WorkspaceController context, MenuManager manager, String menuId, Object source)
            throws Exception
    {
        super.updateMenuText(context, manager, menuId, source);
        // The menu item is enabled only while the source's current state differs from its saved
        // state.
        manager.getMenuItem(manager.getNameOf(this))
              .setEnabled(((ActionSource) source).currentState != ((ActionSource) source).savedState);
    }
}
