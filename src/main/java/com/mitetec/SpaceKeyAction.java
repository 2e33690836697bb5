package com.mitetec;

import java.awt.event.ActionEvent;

public final class SpaceKeyAction extends ActionBase {
  public SpaceKeyAction(ActionSource source) {
    super(source);
  }

  public final void actionPerformed(ActionEvent event) {
    if (!source.enabled) {
      source.getToolkit().beep();
      return;
    }
    source.insertText(" ");
  }
}
