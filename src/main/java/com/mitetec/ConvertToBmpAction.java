package com.mitetec;

/**
 * File menu ConvertImage > ConvertToBMP: converts the selected pictures to BMP files.
 */
public final class ConvertToBmpAction extends ConvertImageAction {

	public final ImageCodec createCodec() {
		return new BmpImageWriter();
	}
}
