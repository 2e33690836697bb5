package com.mitetec;

/**
 * Lookup filter that turns the green channel up and inverts it (filter menu
 * "GreenAddInvert"); red and blue stay unchanged.
 */
public final class GreenAddInvertFilter extends LookupFilter {
	private short[][] tables = null;

	public GreenAddInvertFilter() {
		final short[] green = new short[256];
		final short[] identity = new short[256];
		for (int i = 0; i < 256; i++) {
			green[i] = (short) (255 - i / 4);
			identity[i] = (short) i;
		}
		tables = new short[][] { identity, green, identity };
	}

	public final String getName() {
		return "Green Add Invert filter";
	}

	public final short[][] getLookupTable() {
		return tables;
	}
}
