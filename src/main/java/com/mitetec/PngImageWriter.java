package com.mitetec;

import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;

/**
 * PNG picture writer used by ImageWriterUtil: writes the picture to its output
 * with the PNG encoder of javax.imageio.
 */
public final class PngImageWriter extends ImageWriter {
	private final ImageWriter encoder = (ImageWriter) ImageIO.getImageWritersByFormatName("png").next();

	public PngImageWriter(ImageWriterOptions provider) {
		super(provider);
	}

	public final IIOMetadata getDefaultStreamMetadata(ImageWriteParam param) {
		return encoder.getDefaultStreamMetadata(param);
	}

	public final IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier type, ImageWriteParam param) {
		return encoder.getDefaultImageMetadata(type, param);
	}

	public final IIOMetadata convertStreamMetadata(IIOMetadata metadata, ImageWriteParam param) {
		return encoder.convertStreamMetadata(metadata, param);
	}

	public final IIOMetadata convertImageMetadata(IIOMetadata metadata, ImageTypeSpecifier type, ImageWriteParam param) {
		return encoder.convertImageMetadata(metadata, type, param);
	}

	public final void write(IIOMetadata streamMetadata, IIOImage image, ImageWriteParam param) throws IOException {
		encoder.setOutput(getOutput());
		encoder.write(streamMetadata, image, param);
	}

	public final void dispose() {
		encoder.dispose();
	}
}
