/*
 * Action that closes the context inherited from ActionBase whenever it is performed, ignoring the
 * event.
 */
package com.mitetec;

import java.awt.event.ActionEvent;

public final class CloseAction extends ActionBase {

    public CloseAction(ActionSource parent) {
        super(parent);
    }

    public final void actionPerformed(ActionEvent state) {
        context.close();
    }
}
