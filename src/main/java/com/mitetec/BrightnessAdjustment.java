/*
 * Describes a brightness control for a picture panel: a label looked up from a message key, an
 * icon, a level range of 1 to 50 with default 25, and a filter built from the chosen level.
 */
package com.mitetec;

import javax.swing.Icon;

public final class BrightnessAdjustment extends ParameterPanel{

	private short shade;

	private short tint;

	private short contrast;

	private final String key;

	public BrightnessAdjustment(){
		this("picture.brightness");
	}

	/**
	 * The no-argument constructor passes "picture.brightness" here; getLabel resolves whichever
	 * key is stored.
	 */
	public BrightnessAdjustment(String key){
		this.key=key;
	}

	public final String getLabel(){
		return Messages2.getString(key);
	}

	public final Icon getIcon(){
		return CachedImage.loadImage("panels/picture/lightness/lightness.png").icon;
	}

	public final int getDefaultValue(){
		return 25;
	}

	public final int getMinValue(){
		return 1;
	}

	public final int getMaxValue(){
		return 50;
	}

	public final String getFilterName(){
		return "brightness";
	}

	/**
	 * The level is divided by 25, so the default 25 gives a factor of 1.0, the minimum 1 gives
	 * 0.04 and the maximum 50 gives 2.0.
	 */
	public final ImageFilter3 createFilter(int level){
		return new BrightnessFilter(level / 25f);
	}
}
