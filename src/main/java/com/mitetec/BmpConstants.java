package com.mitetec;

/**
 * Constants of the BMP picture format.
 */
public final class BmpConstants {

	/** The BMP compression types, by their biCompression value. */
	public static final String[] COMPRESSION_NAMES = { "BI_RGB", "BI_RLE8", "BI_RLE4", "BI_BITFIELDS", "BI_JPEG", "BI_PNG" };
}
