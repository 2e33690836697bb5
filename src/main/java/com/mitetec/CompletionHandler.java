/*
 * Handles the configuration item of BackupMenu. When updateMenuState returns true, a
 * CompletionRunner is scheduled through runLater, and getMenu hands the owning menu back to it.
 */
package com.mitetec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class CompletionHandler implements ActionListener {

  public final BackupMenu owner;

  public CompletionHandler(BackupMenu owner) {
    this.owner = owner;
  }

  public final void actionPerformed(final ActionEvent e) {
    if (owner.cache.updateMenuState(owner.context)) {
      owner.context.runLater(new CompletionRunner(this));
    }
  }

  public static final BackupMenu getMenu(final CompletionHandler handler) {
    return handler.owner;
  }

}
