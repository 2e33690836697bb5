/*
 * Command whose execute casts the controller's active panel to PageHost, refreshes its title and
 * returns 0. release, dispose and setTarget do nothing.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class RefreshCommand implements Command {

  public final void release() {}

  public final void dispose() {}

  @Override
  public final void finalize() throws Throwable {
    super.finalize();
  }

  public final int execute(WorkspaceController controller, int source, KeyEvent e, KeyStroke keyCode, Object param) throws Exception {
    PageHost page = (PageHost)controller.getActivePanel();
    page.updateTitle();
    return 0;
  }

  public final void setTarget(Object target) {}

}
