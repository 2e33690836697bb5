/*
 * Turns the inherited Gaussian kernel into a sharpening kernel by negating every weight and adding
 * 2 to the centre weight.
 */
package com.mitetec;

/**
 * A sharpen filter built from an inverted Gaussian kernel
 */
public final class SharpenFilter2 extends GaussianBlurFilter {

	public final String getName() {
		return "Unsharp filter";
	}

	public final void setRadius(int radius) {
		this.radius = radius;
		ConvolutionKernel gaussianKernel = createKernel(radius);
		int i = 0;
		for (int row = 0; row < gaussianKernel.width; row++) {
			for (int col = 0; col < gaussianKernel.height; col++) {
				gaussianKernel.kernel[i] = -gaussianKernel.kernel[i];
				if (row == gaussianKernel.width/2 && col == gaussianKernel.height/2) {
					// When the Gaussian weights sum to 1, the result sums to -1 + 2 = 1.
					gaussianKernel.kernel[i] += 2;
				}
				i++;
			}
		}
		
		kernel = gaussianKernel;
	}
	
}
