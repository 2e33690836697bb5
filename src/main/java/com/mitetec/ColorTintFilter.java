package com.mitetec;

import java.awt.image.RGBImageFilter;

/**
 * Scales the red, green and blue channels by separate factors and keeps alpha. All factors start
 * at 0, so until setScale is called every colour channel comes out 0.
 */
public final class ColorTintFilter extends RGBImageFilter
{

    public final void setScale(float r, float g, float b)
    {
        redScale = r;
        greenScale = g;
        blueScale = b;
    }

    /**
     * Builds the tinted pixel value from three per-channel scale factors
     * (stored in {@link #redScale}/{@link #greenScale}/{@link #blueScale}),
     * which are set via setScale().
     */
    public final int filterRGB(int x, int y, int rgb)
    {
        // --- Extract the alpha channel (bits 24..31) ---
        var alpha = rgb & 0xff000000;

        // --- Separate the three color channel components ---
        red = (rgb >> 16) & 0xff;
        // The channel values live in fields, not locals, so one instance must not filter on two
        // threads at once.
        green = (rgb >> 8) & 0xff;
        blue = rgb & 0xff;

        // --- Compute scaled channel values (clamped) ---
        red = ColorMath.clamp((int) (red * redScale));
        green = ColorMath.clamp((int) (green * greenScale));
        blue = ColorMath.clamp((int) (blue * blueScale));

        // --- Merge color channels and re-apply the original alpha ---
        return alpha | (red << 16) | (green << 8) | blue;
    }

    // -- Per-pixel filtering state -----------------------------------------

    /** The red component of the input color. */
    private int red = 0x0;

    /** The green component of the input color. */
    private int green = 0x0;

    /** The blue component of the input color. */
    private int blue = 0x0;

    /** Scale factor applied to the red channel. */
    private float redScale = 0.0F;

    /** Scale factor applied to the green channel. */
    private float greenScale = 0.0F;

    /** Scale factor applied to the blue channel. */
    private float blueScale = 0.0F;

    /** Allows filtering of indexed color models. */
    {
        // Lets RGBImageFilter filter an IndexColorModel palette once instead of every pixel; this
        // relies on filterRGB never using x or y.
        canFilterIndexColorModel = true;
    }
}
