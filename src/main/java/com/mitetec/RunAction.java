/*
 * Action that runs the context inherited from ActionBase whenever it is performed, ignoring the
 * event.
 */
package com.mitetec;

import java.awt.event.ActionEvent;

public final class RunAction extends ActionBase {

    public RunAction(ActionSource parent) {
        super(parent);
    }

    public final void actionPerformed(ActionEvent state) {
        context.run();
    }
}
