/*
 * Image filter that gives each pixel a sepia tone: it computes brightness from per-channel weight
 * tables and scales a fixed warm colour by it.
 */
package com.mitetec;

import java.awt.image.RGBImageFilter;

public final class SepiaFilter2 extends RGBImageFilter {
    private final double[] redWeights = new double[256];
    private final double[] greenWeights = new double[256];
    private final double[] blueWeights = new double[256];
    private int lastValue;
    private double ssn = 0.0;

    public SepiaFilter2() {
        final double redGel = 0.298912;
        final double greenGel = 0.586611;
        final double blueGel = 0.114478;

        // Index 0 keeps its default of 0.0, which equals any weight times 0.
        for (int i = 1; i < 256; i++) {
            redWeights[i] = redGel * i;
            greenWeights[i] = greenGel * i;
            blueWeights[i] = blueGel * i;
        }

        canFilterIndexColorModel = true;
    }

    public final int filterRGB(final int x, final int y, int rgb) {
        ssn = (redWeights[(rgb & 0x00ff0000) >> 16] +
                greenWeights[(rgb & 0x0000ff00) >> 8] +
                blueWeights[rgb & 0x000000ff]) / 255.0;

        // ssn runs from 0 to about 1, because the weights sum to 1.000001. White maps to 240, 200,
        // 145 and black to 0, 0, 0, and alpha is always forced opaque.
        int r = 0xff & (int) (240.0 * ssn),
            g = 0xff & (int) (200.0 * ssn),
            b = 0xff & (int) (145.0 * ssn);

        return (0xff<<24) | (r << 16) | (g << 8) | b;
    }
}
