/*
 * Action handler that forwards every action event to fireAction on its inherited context source.
 */
package com.mitetec;

import java.awt.event.ActionEvent;

public final class ToolbarAction extends ActionHandler3 {

  public ToolbarAction(ActionSource source) {
    super(source);
  }

  public final void actionPerformed(ActionEvent e) {
    final ActionSource source = context;
    source.fireAction();
  }

}
