package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class ToggleKeyAction
        extends AbstractAction2
{
    public final int handleKey(WorkspaceController com1, int i, KeyEvent event, KeyStroke keystroke, Object obj1)
            throws Exception
    {
        ActionSource source = (ActionSource) obj1;
        source.toggle();
        return 0;
    }


    public final void reset()
    {
    }

    public final void updateMenuText(WorkspaceController context, MenuManager manager, String menuId, Object source)
            throws Exception
    {
        super.updateMenuText(context, manager, menuId, source);
        manager.getMenuItem(manager.setTarget(this))
              .setEnabled(((ActionSource) source).currentState != ((ActionSource) source).savedState);
    }
}
