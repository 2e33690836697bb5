/*
 * Runs a key command by firing the handler that the subclass supplies for the source, as a
 * synchronous action event, then reports 0.
 */
package com.mitetec;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public abstract class ActionKeyBinding extends AbstractMenuAction {

    public final int execute(WorkspaceController controller, int event, KeyEvent key, KeyStroke stroke, Object source)
                        throws Exception {
        // The source must be an ActionSource or the cast fails; the event carries a null command
        // string and no modifiers.
        this.getAction(((ActionSource)source)).actionPerformed(
                new ActionEvent((ActionSource)source, ActionEvent.ACTION_PERFORMED, null, 0));

        return (0);
    }

    public abstract ActionHandler3 getAction(ActionSource source);

    public final void releaseResources() {
    }
}
