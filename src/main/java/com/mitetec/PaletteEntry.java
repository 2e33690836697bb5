package com.mitetec;

/**
 * A colour of the palette that GifEncoder builds: the RGB value, how many
 * pixels use it, its index in the palette and whether it is the transparent one.
 */
public final class PaletteEntry {

	public final int rgb;
	public int count;
	public final int index;
	public final boolean transparent;

	public PaletteEntry(int rgb, int count, int index, boolean transparent) {
		this.rgb = rgb;
		this.count = count;
		this.index = index;
		this.transparent = transparent;
	}
}
