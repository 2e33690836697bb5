package com.mitetec;

import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;

/**
 * Base of the picture filters that convolve the picture with a kernel
 * (Gaussian blur, unsharp mask, blur, emboss); subclasses set the kernel.
 */
public abstract class ConvolutionFilter extends ImageFilter2 {

	public ConvolutionKernel kernel = null;

	public BufferedImage apply(BufferedImage image, boolean inline) {
		final BufferedImage source = ImageUtils.copyImage(image, true);
		final ConvolveOp op = new ConvolveOp(new Kernel(kernel.width, kernel.height, kernel.kernel), ConvolveOp.EDGE_NO_OP, null);
		return op.filter(source, ImageUtils.copyImage(source, false));
	}
}
