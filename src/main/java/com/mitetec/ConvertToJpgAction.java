package com.mitetec;

/**
 * File menu ConvertImage > ConvertToJPG: converts the selected pictures to JPG files.
 */
public final class ConvertToJpgAction extends ConvertImageAction {

	public final ImageCodec createCodec() {
		return new JpegImageCodec();
	}
}
