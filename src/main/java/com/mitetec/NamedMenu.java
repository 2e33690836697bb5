/*
 * Menu using the shared dialog font, unable to take focus, and able to carry an arbitrary value
 * through set and get.
 */
package com.mitetec;

import javax.swing.JMenu;

public final class NamedMenu extends JMenu implements ValueHolder {
  public Object value = null;

  public NamedMenu(final String name) {
    super(name);
    super.setFont(SwingHelper.dialogFont);
    super.setFocusable(false);
  }

  public final void set(final Object value) {
    this.value = value;
  }

  public final Object get() {
    return this.value;
  }
}
