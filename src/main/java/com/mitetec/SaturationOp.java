/*
 * Saturation image filter that returns the same ColorSaturationFilter from every createFilter
 * call, whatever the image; setAmount writes that instance's saturation field, so it also affects
 * filters already handed out.
 */
package com.mitetec;

import java.awt.image.BufferedImage;
import java.awt.image.RGBImageFilter;

public final class SaturationOp extends AbstractImageFilter
{
	private ColorSaturationFilter filter = new ColorSaturationFilter();

	// /////////////////////////////////////////////////////////////////////////
	
	public final String getName()
	{
		return "Saturation filter";
	}

	public final void setAmount(float amount)
	{
		filter.saturation = amount;
	}

	// /////////////////////////////////////////////////////////////////////////

	public final RGBImageFilter createFilter(BufferedImage bufImage)
	{
		return filter;
	}
}
