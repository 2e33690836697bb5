/*
 * Swing border that draws one line, in a darkened shade of the component's own background, along
 * the top edge, and reports 2-pixel insets on every side. A single shared instance is handed out
 * through getInstance.
 */
package com.mitetec;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

public final class BevelLineBorder extends AbstractBorder 
{
  private static final Insets insets = new Insets(2, 2, 2, 2);
  
  private static BevelLineBorder instance;
  
  public final void paintBorder(
  Component component,
  Graphics g, 
  int x,
  int y, 
  int width,
  int height)
  {
    // The caller's colour is saved here and restored at the end, so the Graphics is handed back in
    // the colour it arrived with.
    Color oldColor = g.getColor();
    
    // Translating first lets the line be drawn in border-local coordinates; the matching
    // translate(-x,-y) below undoes it for the caller.
    g.translate(x,y);
    
    g.setColor(getShadowColor(component));
    
    // The line stops two pixels short of the width: for width 100 it runs from x=0 to x=98.
    g.drawLine(0, 0, width-2, 0);
    
    g.translate(-x,-y);
  
    g.setColor(oldColor);
  }
  
  public final Color getShadowColor(Component c)
  {
    return c.getBackground().darker();
  }
  
  /**
   * Returns the same static Insets object on every call.
   */
  public final Insets getBorderInsets(Component c)
  {
    return insets;
  }
  
  /**
   * Fills the caller's Insets with the same 2-pixel values instead of allocating a new object.
   */
  public final Insets getBorderInsets(Component c, Insets insets)
  {
    insets.bottom = 2;
    insets.right = 2;
    insets.top = 2;
    insets.left = 2;
    
    return insets;
  }
  
  public final boolean isBorderOpaque()
  {
    return true;
  }
  
  public final Color getHighlightColor(Component c)
  {
    return c.getBackground().brighter();
  }
  
  public final static BevelLineBorder getInstance()
  {
    // The instance is created on the first call and reused on later calls.
    if (instance == null)
    {
      instance = new BevelLineBorder();
    }
    
    return instance;
  }
}
