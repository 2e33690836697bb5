/*
 * Scroll pane that scrolls only vertically and always shows the vertical bar, with a
 * blit-scrolling, borderless, opaque viewport painted in the given background color.
 */
package com.mitetec;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.JViewport;

public final class ColoredScrollPane extends ScrollPane {
  public ColoredScrollPane(Component view, Color bgColor) {
    super(view, 2);
    
    this.setDoubleBuffered(true);
    this.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    this.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    this.getViewport().setScrollMode(JViewport.BLIT_SCROLL_MODE);
    this.getViewport().setBorder(null);
    this.getViewport().setOpaque(true);
    this.getViewport().setBackground(bgColor);
  }
}
