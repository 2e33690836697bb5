/*
 * Minimizes the main frame by setting Frame.ICONIFIED and returns 0; all the lifecycle methods are
 * empty.
 */
package com.mitetec;

import java.awt.Frame;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class CheckStateAction
    implements Command {


  public final int execute(WorkspaceController context, int actionType, KeyEvent event, KeyStroke keyStroke, Object actionContext) throws
      Exception {

    context.frame.setState(Frame.ICONIFIED);

    return 0;

  }

  public final void reset() {
  }

  public final void dispose() {
  }

  public final void finalize() throws Throwable {
    super.finalize();
  }

  public final void setTarget(Object actionContext) {
  }


}
