package com.mitetec;

import java.util.Locale;

import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.spi.ImageWriterSpi;
import javax.imageio.stream.ImageOutputStream;

/**
 * Service provider of PngImageWriter: describes the PNG writer (format names,
 * suffixes, MIME type, output type) and creates it.
 */
public final class ImageWriterOptions extends ImageWriterSpi {

	public ImageWriterOptions() {
		vendorName = "MiteTec";
		version = "1.0";
		names = new String[] { "png", "PNG" };
		suffixes = new String[] { "png" };
		MIMETypes = new String[] { "image/png" };
		pluginClassName = PngImageWriter.class.getName();
		outputTypes = new Class[] { ImageOutputStream.class };
	}

	public final boolean canEncodeImage(ImageTypeSpecifier type) {
		return type.getSampleModel().getNumBands() <= 4;
	}

	public final ImageWriter createWriterInstance(Object extension) {
		return new PngImageWriter(this);
	}

	public final String getDescription(Locale locale) {
		return "PNG image writer";
	}
}
