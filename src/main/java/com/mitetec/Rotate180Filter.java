/*
 * Returns a new image turned 180 degrees about the center of the source, using bilinear
 * interpolation; the source image is left unchanged.
 */
package com.mitetec;

import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;

public final class Rotate180Filter extends ImageFilter2
{
	public final String getName()
	{
		return "Rotate180 filter";
	}
	public final BufferedImage apply(BufferedImage src, final boolean perform)
	{
		final AffineTransform transform = new AffineTransform();
		// Rotating about the point (w/2, h/2) keeps the result within the same w by h frame.
		transform.rotate(Math.toRadians(180), src.getWidth() / 2.0, src.getHeight() / 2.0);
		final AffineTransformOp op = new AffineTransformOp(transform, AffineTransformOp.TYPE_BILINEAR);
		return op.filter(src, (BufferedImage) null);
	}
}
