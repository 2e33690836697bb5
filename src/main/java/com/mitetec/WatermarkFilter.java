package com.mitetec;

import java.awt.Color;
import java.awt.image.BufferedImage;

/**
 * A image filter to show a textual watermark on images. The function
 * getOpacity retrieves the opacity level of the text being used
 * as watermark. The function setOpacity(int value) sets the opacity level of the text that
 * is rendered (in 0-100). 20 is the default initial value.
 */
public final class WatermarkFilter extends TextFilter {

    public WatermarkFilter(String text) {
        super(text);
    }

    @Override
	public final String getName() {
        return "Watermark filter";
    }

    /**
     * Renders the text twice: a dark copy shifted by one pixel, then a light copy shifted
     * one pixel the other way. The previous colour and offsets are restored afterwards.
     */
    @Override
	public final BufferedImage apply(BufferedImage image, boolean forDisplay) {
        final Color previousColor = color;
        // Alpha from opacity with integer math: 20 gives 255*20/100 = 51, so 0 to 100 maps to 0 to
        // 255.
        color = new Color(0, 0, 0, 255 * opacity / 100);
        // Dark pass at +1,+1 from the starting offset.
        offsetX++;
        offsetY++;
        image = super.apply(image, forDisplay);
        // Minus 2 moves from +1 to -1, so the light pass lands on the other side.
        offsetX -= 2;
        offsetY -= 2;
        color = new Color(255, 255, 255, 255 * opacity / 100);
        image = super.apply(image, forDisplay);
        // Back to the starting offset; the net change is zero.
        offsetX++;
        offsetY++;
        color = previousColor;
        return image;
    }

    /**
     * Sets the opacity of the text that is rendered between 0-100
     * @param opacity the opacity level of the watermark value between 0 and 100
     */
    public final void setOpacity(int opacity) {
        // Clamped to 0 to 100: 150 becomes 100 and -5 becomes 0.
        this.opacity = opacity;
        if (this.opacity > 100) {
			this.opacity = 100;
		} else if (this.opacity < 0) {
			this.opacity = 0;
		}
    }

    /**
     * Gets the watermark opacity level
     * @return the current opacity of the watermark
     */
    public final int getOpacity() {
        return opacity;
    }

    /**
     * The current opacity level of the watermark, between 0 and 100, 20 by default.
     */
    private int opacity = 20;
}
