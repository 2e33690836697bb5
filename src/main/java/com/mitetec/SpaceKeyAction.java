/*
 * Replaces the context's selection with one space, or beeps without changing text when the context
 * is not editable.
 */
package com.mitetec;

import java.awt.event.ActionEvent;

public final class SpaceKeyAction extends ActionBase {
  public SpaceKeyAction(ActionSource source) {
    super(source);
  }

  public final void actionPerformed(ActionEvent event) {
    final ActionSource source = context;
    if (!source.editable) {
      source.getToolkit().beep();
      return;
    }
    source.replaceSelection(" ");
  }
}
