/*
 * Blurs by convolution with a circular Gaussian kernel, which is rebuilt whenever the radius
 * changes; the default radius is 2.
 */
package com.mitetec;

public class GaussianBlurFilter extends ConvolutionFilter
{
	public int radius = 0;
	public GaussianBlurFilter()
	{
		this(2);
	}
	public GaussianBlurFilter(final int radius)
	{
		this.setRadius(radius);
	}
	public void setRadius(final int radius)
	{
		this.radius = radius;
		this.kernel = createKernel(radius);
	}
	public final int getRadius()
	{
		return this.radius;
	}
	public String getName()
	{
		return "Gaussian filter";
	}
	/**
	 * Builds a square kernel 2r+1 cells wide with sigma = r/3, gives weight 0 to cells farther
	 * than r from the center, then normalizes. For r = 2 the kernel is 5 by 5 with sigma about
	 * 0.667, and the corner cells, at squared distance 8, exceed 4 and are set to zero.
	 */
	public static final ConvolutionKernel createKernel(final int radius)
	{
		final int courseWidth = radius * 2 + 1;
		final int courseHeight = radius * 2 + 1;
		final float data[] = new float[courseWidth * courseHeight ];
		final float sigma = (float)radius / 3.0f;
		final float sigma22 = 2 * sigma * sigma;
		final float sigmaPi2 = sigma * 6.283185f;
		final float radius2 = radius * radius;
		int index = 0;
		float distance;
		// Gaussian weights, limited to a circle of the given radius
		for(int row = -radius; row <= radius; ++row)
		{
			for(int col = -radius; col <= radius; ++col)
			{
				if(( distance = row * row + col * col ) > radius2)
					data[index] = 0.0f;
				else
					data[index] = (float)Math.exp(-distance / sigma22) / sigmaPi2;
				++index;
			}
		}
		return new ConvolutionKernel(courseWidth, courseHeight, data).normalize();
	}
}
