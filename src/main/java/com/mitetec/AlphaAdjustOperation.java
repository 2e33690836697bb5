package com.mitetec;

import javax.swing.Icon;

/**
 * Alpha adjust panel.
 */
public final class AlphaAdjustOperation extends ParameterPanel {
	/**
	 * One filter instance serves every call, so createFilter hands back the same object each time
	 * and a filter returned earlier also takes the newest alpha.
	 */
	private AlphaFilter2 filter = new AlphaFilter2();
	private short defaultAlpha;
	private short minAlpha;
	private short maxAlpha;

	/**
	 * Returns title for dialog.
	 *
	 * @return string
	 */
	public final String getLabel() {
		return Messages2.getString("picture.alpha");
	}

	/**
	 * Returns panel icon.
	 *
	 * @return icon
	 */
	public final Icon getIcon() {
		return CachedImage.loadImage("panels/picture/contrast/contrast.png").icon;
	}

	/**
	 * Returns default value.
	 *
	 * @return default
	 */
	public final int getDefaultValue() {
		// Midpoint of the 0 to 255 range given by getMinValue and getMaxValue.
		return 127;
	}

	/**
	 * Returns min value.
	 *
	 * @return min
	 */
	public final int getMinValue() {
		return 0;
	}

	/**
	 * Returns max value.
	 *
	 * @return max
	 */
	public final int getMaxValue() {
		return 255;
	}

	/**
	 * Returns filter name.
	 *
	 * @return string
	 */
	public final String getFilterName() {
		return "alpha";
	}

	/**
	 * Creates filter.
	 *
	 * @param value alpha value
	 *
	 * @return filter
	 */
	public final ImageFilter3 createFilter(final int value) {
		filter.setAlpha(value);
		return filter;
	}
}
