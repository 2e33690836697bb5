/*
 * Image filter that holds one ColorTintFilter, sets its red, green and blue scales through
 * setAdjustment, and hands out that same instance from createFilter whatever the image.
 */
package com.mitetec;

import java.awt.image.BufferedImage;
import java.awt.image.RGBImageFilter;

public final class RgbAdjustFilter extends AbstractImageFilter {
    private ColorTintFilter adjuster = new ColorTintFilter();

    public final String getName() {
        return "RGBAdjust filter";
    }

    public final void setAdjustment(float rScale, float gScale, float bScale) {
        this.adjuster.setScale(rScale, gScale, bScale);
    }

    /**
     * The shared adjuster is returned, so a later setAdjustment also changes a filter returned
     * earlier.
     */
    public final RGBImageFilter createFilter(BufferedImage image) {
        return this.adjuster;
    }

}
