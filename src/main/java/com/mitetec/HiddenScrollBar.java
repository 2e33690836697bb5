/*
 * JScrollBar of the given orientation that is hidden as soon as it is constructed.
 */
package com.mitetec;

import javax.swing.JScrollBar;

public final class HiddenScrollBar extends JScrollBar {

  public HiddenScrollBar(int orientation) {
    super(orientation);
    super.setVisible(false);
  }

}
