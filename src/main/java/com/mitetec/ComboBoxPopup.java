/*
 * Combo box popup that adds nothing to the basic Swing popup and passes the combo box straight
 * through.
 */
package com.mitetec;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;

public final class ComboBoxPopup extends BasicComboPopup
{
  public ComboBoxPopup(JComboBox cb)
  {
    super(cb);
  }
}
