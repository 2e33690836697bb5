package com.mitetec;

/**
 * File menu ConvertImage > ConvertToGIF: converts the selected pictures to GIF files.
 */
public final class ConvertToGifAction extends ConvertImageAction {

	public final ImageCodec createCodec() {
		return new GifImageCodec();
	}
}
