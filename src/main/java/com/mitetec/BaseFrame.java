/*
 * JFrame subclass whose four constructors only forward to the matching JFrame constructors and add
 * no behavior.
 */
package com.mitetec;

import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;

import javax.swing.JFrame;

public class BaseFrame extends JFrame {
  public BaseFrame() throws HeadlessException {
    super();
  }

  public BaseFrame(GraphicsConfiguration gc) {
    super(gc);
  }

  public BaseFrame(String title) throws HeadlessException {
    super(title);
  }

  public BaseFrame(String title, GraphicsConfiguration gc) {
    super(title, gc);
  }
}
