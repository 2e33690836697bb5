/*
 * Hue slider running from -180 to 180 with a default of 0, backed by one reused HueFilter.
 */
package com.mitetec;

import javax.swing.Icon;

public final class HueAdjustment extends ParameterPanel {
	private short reserved1;
	private short reserved2;
	private short reserved3;
	private HueFilter hueFilter = new HueFilter();

	public final String getLabel() {
		return Messages2.getString("picture.hue");
	}

	public final Icon getIcon() {
		return CachedImage.loadImage("panels/picture/hue/hue.png").icon;
	}

	public final int getDefaultValue() {
		return 0;
	}

	public final int getMinValue() {
		return -180;
	}

	public final int getMaxValue() {
		return 180;
	}

	public final String getFilterName() {
		return "hue";
	}

	public final ImageFilter3 createFilter(int value) {
		// The slider value becomes a fraction of a full turn: 90 gives 0.25 and -180 gives -0.5.
		// The same filter instance is returned on each call.
		hueFilter.setHue(((float) value) / 360);

		return hueFilter;
	}
}
