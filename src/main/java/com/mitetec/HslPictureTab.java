package com.mitetec;

import javax.swing.Icon;

/**
 * Picture tool for hue, saturation and lightness: the three sliders in one popup.
 */
public final class HslPictureTab extends PluginBase {

	public final ParameterPanel[] createFilters() {
		return new ParameterPanel[] { new HueAdjustment(), new SaturationFilter(), new BrightnessAdjustment("picture.lightness") };
	}

	public final String getFilterName() {
		return "HSL";
	}

	public final String getLabel() {
		return Messages2.getString("picture.hsl");
	}

	public final Icon getIcon() {
		return CachedImage.loadImage("panels/picture/hue/hue.png").icon;
	}
}
