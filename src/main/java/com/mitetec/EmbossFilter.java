package com.mitetec;

/**
 * Emboss picture filter (filter menu "Emboss"): lights the edges of the
 * picture from the upper left, as if pressed into the paper.
 */
public final class EmbossFilter extends ConvolutionFilter {

	public EmbossFilter() {
		kernel = new ConvolutionKernel(new float[] { -2.0f, -1.0f, 0.0f, -1.0f, 1.0f, 1.0f, 0.0f, 1.0f, 2.0f });
	}

	public final String getName() {
		return "Emboss filter";
	}
}
