/*
 * Contrast settings panel with range 1 to 100 and default 50, which hands the chosen value to one
 * reused ContrastFilter2.
 */
package com.mitetec;

import javax.swing.Icon;

public final class ContrastFilter extends ParameterPanel
{
	private ContrastFilter2    contrastModel = new ContrastFilter2();
	private short defaultValue;
	private short minValue;
	private short maxValue;

	public ContrastFilter()
	{
	}


	public final String getLabel()
	{
		return Messages2.getString("picture.contrast");
	}
	public final Icon getIcon()
	{
		return CachedImage.loadImage("panels/picture/contrast/contrast.png").icon;
	}
	public final int getDefaultValue()
	{
		return 50;
	}
	public final int getMinValue()
	{
		return 1;
	}

	public final int getMaxValue()
	{
		return 100;
	}

	public final String getFilterName()
	{
		return "contrast";
	}

	public final ImageFilter3 createFilter(final int value)
	{
		// Scales the value to a fraction, so 50 becomes 0.5; the same model object is returned on
		// every call.
		contrastModel.setContrast(value / 100.0F);
		return contrastModel;
	}
}
