package com.mitetec;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps a file name to the MIME type of the image format its extension names,
 * so that the image decoders can pick the reader for it.
 */
public final class MimeTypeResolver {
	private static final String[][] TYPES = {
		{ "jpg", "image/jpeg" }, { "jpeg", "image/jpeg" }, { "jpe", "image/jpeg" },
		{ "png", "image/png" }, { "gif", "image/gif" }, { "bmp", "image/bmp" },
		{ "apf", "image/apf" }, { "cur", "image/cur" }, { "ico", "image/ico" },
		{ "pcx", "image/pcx" }, { "pict", "image/pict" }, { "pct", "image/pict" },
		{ "psd", "image/psd" }, { "ras", "image/cmu-raster" }, { "tga", "image/targa" },
		{ "tif", "image/tiff" }, { "tiff", "image/tiff" }, { "xbm", "image/xbm" },
		{ "xpm", "image/xpm" } };

	private final Map types = new HashMap();

	public MimeTypeResolver() {
		for (int i = 0; i < TYPES.length; i++) {
			types.put(TYPES[i][0], TYPES[i][1]);
		}
	}

	/**
	 * Returns the MIME type for the extension of the given file name, or null when
	 * the extension names no known image format.
	 */
	public final String getMimeType(String fileName) {
		if (fileName == null) {
			return null;
		}
		int dot = fileName.lastIndexOf('.');
		if (dot == -1) {
			return null;
		}
		return (String) types.get(fileName.substring(dot + 1).toLowerCase());
	}
}
