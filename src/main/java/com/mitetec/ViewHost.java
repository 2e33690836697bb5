/*
 * Wraps a component that shows a ProgressPanel model and can be shown, hidden and enabled.
 */
package com.mitetec;

import java.awt.Component;

public interface ViewHost {
  public void setModel(ProgressPanel model);
  public Component getComponent();
  public void setVisible2(boolean b);
  public void setEnabled(boolean b);
}
