package com.mitetec;

import javax.swing.JComponent;
import javax.swing.JFrame;

public final class FrameTransfer {
   /**
    * Moves the content, menu bar, title, icon and listeners from one frame to another, and returns
    * the target frame.
    */
   public static final JFrame transferContents(JFrame from, JFrame to) {
      if (from.getContentPane() instanceof JComponent) {
         ((JComponent) to.getContentPane()).setBorder(((JComponent) from.getContentPane()).getBorder());
      }
      to.getContentPane().setLayout(from.getContentPane().getLayout());
      to.setJMenuBar(from.getJMenuBar());
      to.setTitle(from.getTitle());
      to.setIconImage(from.getIconImage());
      // Adding a component to another container takes it out of this one. So index 0 always holds
      // the next child until the source pane is empty.
      while (from.getContentPane().getComponentCount() > 0) {
         to.getContentPane().add(from.getContentPane().getComponent(0));
      }
      for (int i = 0; i < from.getComponentListeners().length; i++) {
         to.addComponentListener(from.getComponentListeners()[i]);
      }
      // Removes from the source every listener the target now holds, so each moved listener stays
      // on one frame only.
      for (int i = 0; i < to.getComponentListeners().length; i++) {
         from.removeComponentListener(to.getComponentListeners()[i]);
      }
      for (int i = 0; i < from.getWindowListeners().length; i++) {
         to.addWindowListener(from.getWindowListeners()[i]);
      }
      for (int i = 0; i < to.getWindowListeners().length; i++) {
         from.removeWindowListener(to.getWindowListeners()[i]);
      }
      from.removeAll();
      if (from.getContentPane() instanceof JComponent) {
         ((JComponent) to.getContentPane()).updateUI();
      }
      return to;
   }
}
