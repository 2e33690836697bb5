/*
 * Threshold settings panel with range 1 to 255, default 128 and preview turned on, which feeds one
 * reused ThresholdFilter2.
 */
package com.mitetec;

import javax.swing.Icon;

public final class ThresholdFilter extends ParameterPanel
{
	private final ThresholdFilter2 thresholdModel = new ThresholdFilter2();
	private short defaultValue;
	private short minValue;
	private short maxValue;

	public final String getLabel()
	{
		return Messages2.getString("picture.filter.threshold");
	}

	public final Icon getIcon()
	{
		return CachedImage.loadImage("panels/picture/threshold/threshold.png").icon;
	}

	public final int getDefaultValue()
	{
		return 128;
	}

	public final int getMinValue()
	{
		return 1;
	}

	public final int getMaxValue()
	{
		return 255;
	}

	public final String getFilterName()
	{
		return "threshold";
	}

	public final boolean isPreviewEnabled()
	{
		return true;
	}

	public final ImageFilter3 createFilter(final int value)
	{
		// Scales to a fraction of 255, so the default 128 gives about 0.502 and 255 gives 1.0; the
		// same model object is returned each time.
		thresholdModel.setThreshold(value / 255.0F);
		return thresholdModel;
	}
}
