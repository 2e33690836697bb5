package com.mitetec;

/**
 * File menu ConvertImage > ConvertToTGA: converts the selected pictures to TGA files.
 */
public final class ConvertToTgaAction extends ConvertImageAction {

	public final ImageCodec createCodec() {
		return new TgaImageWriter();
	}
}
