package com.mitetec;

/**
 * Blur picture filter (filter menu "Blur"): every pixel becomes the average of
 * the 5x5 pixels around it.
 */
public final class BlurFilter extends ConvolutionFilter {

	public BlurFilter() {
		final float[] data = new float[25];
		for (int i = 0; i < data.length; i++) {
			data[i] = 1.0f;
		}
		kernel = new ConvolutionKernel(5, 5, data).normalize();
	}

	public final String getName() {
		return "Blur filter";
	}
}
