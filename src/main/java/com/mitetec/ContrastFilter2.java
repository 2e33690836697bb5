/*
 * Image filter whose contrast is applied by one shared GammaAdjuster; createFilter ignores the
 * image and returns that same instance, so a later setContrast also changes filters already handed
 * out.
 */
package com.mitetec;

import java.awt.image.BufferedImage;
import java.awt.image.RGBImageFilter;

public final class ContrastFilter2
extends AbstractImageFilter {
    private GammaAdjuster filter = new GammaAdjuster();

    public ContrastFilter2() {
    }

    public ContrastFilter2(float f) {
        this.filter.setGamma(f);
    }

    public final void setContrast(float f) {
        this.filter.setGamma(f);
    }

    public final RGBImageFilter createFilter(BufferedImage bufferedImage) {
        return this.filter;
    }

    public final String getName() {
        return "Contrast filter";
    }
}
