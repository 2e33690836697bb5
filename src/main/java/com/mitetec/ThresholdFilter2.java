/*
 * Image filter built on one shared ThresholdRgbFilter, which setThreshold adjusts. createFilter
 * hands out that same instance for every image. apply runs it through the AWT toolkit and paints
 * the result into a new image of the same size.
 */
package com.mitetec;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.RGBImageFilter;

import javax.swing.JPanel;

public final class ThresholdFilter2 extends AbstractImageFilter {
   private ThresholdRgbFilter filter = new ThresholdRgbFilter();

   public final void setThreshold(float threshold) {
      this.filter.setThreshold(threshold);
   }

   @Override
   public final String getName() {
      return "Threshold filter";
   }

   @Override
   public final RGBImageFilter createFilter(BufferedImage image) {
      return this.filter;
   }

   @Override
   public final BufferedImage apply(BufferedImage image, boolean flag) {
      JPanel panel = new JPanel();
      Image imageWithFilter = panel.getToolkit().createImage(new FilteredImageSource(image.getSource(), this.filter));
      // Type 1 is BufferedImage.TYPE_INT_RGB, so the copy has no alpha channel.
      BufferedImage newImage = new BufferedImage(image.getWidth(), image.getHeight(), 1);
      newImage.createGraphics().drawImage(imageWithFilter, 0, 0, null);
      return newImage;
   }
}
