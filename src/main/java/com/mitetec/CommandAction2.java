/*
 * Menu action that selects all content of the source object and returns 0.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class CommandAction2 extends AbstractMenuAction {

    public final int execute(
            final WorkspaceController wc,
            int menuIndex,
            KeyEvent kev,
            KeyStroke ks,
            Object sourceObject
    ) throws Exception {
        // sourceObject must be an ActionSource, or the cast throws ClassCastException.
        ActionSource as = (ActionSource) sourceObject;
        as.selectAll();
        return 0;
    }

    public final void releaseResources() {
    }
}
