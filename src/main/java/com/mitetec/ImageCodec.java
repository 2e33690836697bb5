package com.mitetec;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.OutputStream;

/**
 * Base of the picture format writers used to convert pictures (BMP, GIF, TGA,
 * PNG, JPG): the format name, the picture made fit for the format and the
 * writing of the picture into a stream.
 */
public abstract class ImageCodec {

	public abstract String getFormatName();

	public abstract BufferedImage toBufferedImage(Image image);

	public abstract boolean writeImage(BufferedImage image, OutputStream out) throws Exception;
}
