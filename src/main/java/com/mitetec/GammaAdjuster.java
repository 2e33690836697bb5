/*
 * Maps each 0–255 channel value v to 255·((v/255)^gamma + offset), clamped with ColorMath.clamp.
 * Both gamma and offset start at 0.5. Each setter clears the inherited tablesReady flag after
 * changing its value.
 */
package com.mitetec;

public final class GammaAdjuster extends LookupRGBFilter {

    private float gamma = 0.0f;

    private float offset = 0.0f;

    public GammaAdjuster() {
		gamma = 0.5f;
		offset = 0.5f;
	}

    public final int mapChannel(final int value) {
        // Worked example with the defaults: v=0 gives 255·(0+0.5)=127.5, which truncates to 127.
        // v=64 gives 255·(0.501+0.5)≈255.2, which clamps to the top of the range.
        int v = (int)(255.0f * ((float) Math.pow(value / 255.0f, gamma) + offset));
        v = ColorMath.clamp(v);
        return v;
    }

    public final void setGamma(final float value) {
        gamma = (float) value;
        tablesReady = false;
    }

    public final float getGamma() {
        return gamma;
    }

    public final void setOffset(final float value) {
        offset = (float) value;
        tablesReady = false;
    }

    public final float getOffset() {
        return offset;
    }
}
