/*
 * Maps each of F3 to F6 to a column class and asks the active file manager panel to select that
 * column. Any other key is reported as unhandled.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class FunctionKeyHandler implements Command {

  public final int execute(WorkspaceController c, int platform, KeyEvent e, KeyStroke key, Object ev) throws Exception {
    // The cast runs before the key is checked, so every call needs a FileManagerPanel as the
    // active panel, even for keys it then ignores.
    FileManagerPanel fm = (FileManagerPanel) c.getActivePanel();
    Class pc;
    try {
      if (key.getKeyCode() == KeyEvent.VK_F3) {
        pc = FileManagerPanel.cellRendererClasses[0];
      } else if (key.getKeyCode() == KeyEvent.VK_F4) {
        pc = Class.forName("com.mitetec.SortableText");
      } else if (key.getKeyCode() == KeyEvent.VK_F5) {
        pc = Class.forName("com.mitetec.FileEntry3");
      } else if (key.getKeyCode() == KeyEvent.VK_F6) {
        pc = Class.forName("com.mitetec.DisplayDate");
      } else {
        pc = null;
      }
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
    // A matched key returns 0 after the column switch. Any other key returns -1, e.g. F7 leaves pc
    // null and the panel untouched.
    if (pc != null) {
      fm.selectColumnClass(pc);
      return 0;
    }
    return -1;
  }

  public final void release() {

  }

  public final void dispose() {

  }

  public final void finalize() throws Throwable {
    super.finalize();
  }

  public final void setTarget(Object event) {

  }
}
