/*
 * Picks an image decoder class from the MIME type resolved for a path or source name: types in a
 * fixed list go to JimiImageLoader, image/jpeg goes to JpegReader, and everything else goes to
 * ImageFile.
 */
package com.mitetec;

import java.io.InputStream;
import java.util.Arrays;

public final class ImageDecoder {
	private MimeTypeResolver mimeTypes = null;
	private String mimeType;

	public final DecodedImage decode(boolean soft, String path) throws Exception {
		String mimeType = getMimeType(path);
		if (isImageType(mimeType)) {
			return new JimiImageLoader(soft, path);
		} else if (mimeType != null && mimeType.equals("image/jpeg")) {
			return new JpegReader(soft, path);
		} else {
			return new ImageFile(soft, path);
		}
	}

	/**
	 * The stream is closed in finally once the chosen constructor returns or throws, and close
	 * errors are ignored; the resolved MIME type, not the source name, is passed on.
	 */
	public final DecodedImage decode(boolean soft,
		InputStream inputStream, String source) throws Exception {
		try {
			String mimeType = getMimeType(source);
			if (isImageType(mimeType)) {
				return new JimiImageLoader(soft, inputStream, mimeType);
			} else if (mimeType != null && mimeType.equals("image/jpeg")) {
				return new JpegReader(soft, inputStream, mimeType);
			} else {
				return new ImageFile(soft, inputStream, mimeType);
			}
		} finally {
			try {
				inputStream.close();
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * True only for the extended list, so a JPEG path gives false.
	 */
	public final boolean isSupported(String path) {
		return isImageType(getMimeType(path));
	}

	// types that need the extended image loader
	private boolean isImageType(String type) {
		String[] image = {
			"image/apf",
			"image/bmp",
			"image/cur",
			"image/ico",
			"image/pcx",
			"image/pict",
			"image/psd",
			"image/cmu-raster",
			"image/targa",
			"image/tiff",
			"image/xbm",
			"image/xpm"
		};
		// A null type is not in the list, so it yields false.
		if (Arrays.asList(image).indexOf(type) != -1) {
			return true;
		}
		return false;
	}

	private String getMimeType(String path) {
		return getMimeTypes().getMimeType(path);
	}

	/**
	 * The resolver is created on first use and then reused.
	 */
	private MimeTypeResolver getMimeTypes() {
		if (mimeTypes == null) {
			mimeTypes = new MimeTypeResolver();
		}
		return mimeTypes;
	}
}
