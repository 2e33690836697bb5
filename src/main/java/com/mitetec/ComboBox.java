/*
 * JComboBox preset with the shared dialog font, the hand cursor and fixed one-pixel insets on
 * every side.
 */
package com.mitetec;

import java.awt.Insets;

import javax.swing.JComboBox;

public class ComboBox extends JComboBox {
  private static final Insets PADDING = new Insets(1, 1, 1, 1);

  public ComboBox() {
    this(new Object[0]);
  }

  public ComboBox(Object[] elements) {
    super(elements);
    setFont(SwingHelper.dialogFont);
    setCursor(SwingHelper.handCursor);
  }

  public Insets insets() {
    return PADDING;
  }

  /**
   * Routes through insets(), so both methods report the same fixed Insets instance.
   */
  public Insets getInsets() {
    return insets();
  }
}
