package com.mitetec;

/**
 * Lookup filter that removes the blue channel (filter menu "BlueRemoveInvert");
 * red and green stay unchanged.
 */
public final class BlueRemoveInvertFilter extends LookupFilter {
	private short[][] tables = null;

	public BlueRemoveInvertFilter() {
		final short[] blue = new short[256];
		final short[] identity = new short[256];
		for (int i = 0; i < 256; i++) {
			blue[i] = (short) 0;
			identity[i] = (short) i;
		}
		tables = new short[][] { identity, identity, blue };
	}

	public final String getName() {
		return "Blue Remove Invert filter";
	}

	public final short[][] getLookupTable() {
		return tables;
	}
}
