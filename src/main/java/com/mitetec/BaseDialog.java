/*
 * JDialog whose three constructors all set DISPOSE_ON_CLOSE. Closing the window then releases the
 * dialog instead of only hiding it.
 */
package com.mitetec;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * Dialog that is disposed when it is closed.
 */
public class BaseDialog extends JDialog {
  public BaseDialog(Frame owner) {
    super(owner);
    initCloseBehavior();
  }

  public BaseDialog(Frame owner, boolean modal) {
    super(owner, modal);
    initCloseBehavior();
  }

  public BaseDialog(Frame owner, String title, boolean modal) {
    super(owner, title, modal);
    initCloseBehavior();
  }

  private void initCloseBehavior() {
    this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
  }
}
