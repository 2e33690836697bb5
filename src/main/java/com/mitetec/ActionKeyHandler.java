/*
 * Command that, when executed, passes the workspace's active panel to its key manager's onSelect
 * and returns 0; reset, dispose and setTarget do nothing.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class ActionKeyHandler implements Command {
  public final int execute(WorkspaceController ctx, int command, KeyEvent ev, KeyStroke keyStroke, Object payload) throws Exception {
    ctx.keyManager.onSelect(ctx.getActivePanel());
    return 0;
  }

  public final void reset() {
  }

  public final void dispose() {
  }

  public final void finalize() throws Throwable {
    super.finalize();
  }

  public final void setTarget(Object arg) {
  }
}
