/*
 * Image filter that crops each image to a stored rectangle through ImageUtils.cropImage.
 */
package com.mitetec;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;

public final class CropFilter extends ImageFilter2 {
   public Rectangle area = null;
   
   public CropFilter(Rectangle area) {
      this.area = area;
   }
   public final String getName() {
      return "Crop filter";
   }
   /**
    * reuseOldImage is ignored; the result depends only on the image and the current area, which
    * callers may replace through the public field.
    */
   public final BufferedImage apply(BufferedImage image, boolean reuseOldImage) {
      return ImageUtils.cropImage(image, area);
   }
   public final Rectangle getArea() {
      return area;
   }
}
