/*
 * Image filter that gives every pixel with any alpha one fixed alpha value and keeps its colour;
 * fully transparent pixels pass through unchanged.
 */
package com.mitetec;

import java.awt.image.RGBImageFilter;

public final class AlphaFilter
extends RGBImageFilter {
    private int alpha = 0;
    private int alphaMask = 0;

    public AlphaFilter() {
        this(100);
    }

    public AlphaFilter(int n) {
        this.setAlpha(n);
    }

    public final void setAlpha(int n) {
        this.alpha = n;
        // The alpha is moved into the top byte, and only its low eight bits survive the shift.
        this.alphaMask = n << 24;
    }

    public final int getAlpha() {
        return this.alpha;
    }

    public final int filterRGB(int n, int n2, int n3) {
        // Example: with alpha 100, the pixel 0xFF336699 becomes 0x64336699.
        if ((n3 & -16777216) != 0) {
            return n3 & 16777215 | this.alphaMask;
        }
        return n3;
    }
}
