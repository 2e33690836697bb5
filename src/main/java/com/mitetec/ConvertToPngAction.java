package com.mitetec;

/**
 * File menu ConvertImage > ConvertToPNG: converts the selected pictures to PNG files.
 */
public final class ConvertToPngAction extends ConvertImageAction {

	public final ImageCodec createCodec() {
		return new PngImageCodec();
	}
}
