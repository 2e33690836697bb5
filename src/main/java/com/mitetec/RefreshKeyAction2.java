/*
 * Casts the active panel to FileEditorPanel and opens its file dialog. If another kind of panel is
 * active, or anything else fails, the exception is printed and 0 is still returned.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class RefreshKeyAction2
    implements Command {


  public final int execute(WorkspaceController context, int actionType, KeyEvent event, KeyStroke keyStroke, Object actionContext) throws
      Exception {

    try {
      FileEditorPanel p = (FileEditorPanel) context.getActivePanel();
      p.openFileDialog();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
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
