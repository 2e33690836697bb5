/*
 * Filter that blanks a fixed rectangle of an image by painting it white.
 */
package com.mitetec;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

public final class CutFilter extends ImageFilter2 {
  public CutFilter(Rectangle area) {
    super();
    this.area = null;
    this.area = area;
  }

  public final String getName() {
    return "Cut filter";
  }

  /**
   * Draws directly on the given image and returns that same object; the preview flag is ignored,
   * and the area must be non-null.
   */
  public final BufferedImage apply(BufferedImage source, boolean preview) {
    Graphics2D graphics = source.createGraphics();
    graphics.setColor(Color.white);
    graphics.fillRect(this.area.x, this.area.y, this.area.width, this.area.height);
    graphics.dispose();
    return source;
  }

  public final Rectangle getArea() {
    return this.area;
  }

  private Rectangle area = null;
}
