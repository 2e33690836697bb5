/*
 * Pairs a fill colour with a border thickness; both fields are public and the getters just return
 * them.
 */
package com.mitetec;

import java.awt.Color;

public final class ColorEntry
{
  public Color color = null;
  
  public int borderWidth = -1;
  
  public ColorEntry(Color color, int borderWidth)
  {
    this.color = color;
    this.borderWidth = borderWidth;
  }
  
  public final Color getColor() {
    return this.color;
  }
  
  public final int getBorderWidth()
  {
    return this.borderWidth;
  }
}
