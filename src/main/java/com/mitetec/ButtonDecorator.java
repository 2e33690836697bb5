/*
 * Lets callers apply their own setup to any Swing button passed in.
 */
package com.mitetec;

import javax.swing.AbstractButton;

public interface ButtonDecorator {
  public void decorate(AbstractButton b);
}
