/*
 * Stand-in for the Jimi image library (com.sun.jimi.core.Jimi), which no registry serves.
 * Written from MiteTec's callers: reads and writes images with javax.imageio, and reads and
 * writes uncompressed Targa (TGA) images itself, since javax.imageio has no TGA codec.
 */
package com.sun.jimi.core;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import javax.imageio.ImageIO;

public final class Jimi {

	private Jimi() {
	}

	/** Decodes an image of the given MIME type from a stream. */
	public static Image getImage(InputStream in, String mimeType) throws IOException {
		if (isTarga(mimeType))
			return readTarga(in);
		BufferedImage image = ImageIO.read(in);
		if (image == null)
			throw new IOException("Unsupported image type: " + mimeType);
		return image;
	}

	/** Encodes an image in the format of the given MIME type ("image/bmp", "image/tga", ...). */
	public static void putImage(String mimeType, Image image, OutputStream out) throws IOException {
		String format = mimeType.substring(mimeType.indexOf('/') + 1).toLowerCase(Locale.ENGLISH);
		if (isTarga(format)) {
			writeTarga(toRgb(image, BufferedImage.TYPE_INT_ARGB), out);
		} else if (!ImageIO.write(toRgb(image, format.equals("png") ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB), format, out)) {
			throw new IOException("Unsupported image type: " + mimeType);
		}
		out.flush();
	}

	/** Encodes an image into a file, in the format that the file name's extension names. */
	public static void putImage(Image image, String path) throws IOException {
		String format = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ENGLISH);
		if (format.equals("jpg"))
			format = "jpeg";
		try (OutputStream out = new FileOutputStream(new File(path))) {
			putImage("image/" + format, image, out);
		}
	}

	private static boolean isTarga(String type) {
		return type != null && (type.endsWith("tga") || type.endsWith("targa"));
	}

	private static BufferedImage toRgb(Image image, int type) {
		if (image instanceof BufferedImage && ((BufferedImage) image).getType() == type)
			return (BufferedImage) image;
		BufferedImage result = new BufferedImage(image.getWidth(null), image.getHeight(null), type);
		Graphics2D g = result.createGraphics();
		g.drawImage(image, 0, 0, type == BufferedImage.TYPE_INT_RGB ? java.awt.Color.WHITE : null, null);
		g.dispose();
		return result;
	}

	// Uncompressed 32-bit true-colour Targa, rows from the top.
	private static void writeTarga(BufferedImage image, OutputStream out) throws IOException {
		int w = image.getWidth(), h = image.getHeight();
		byte[] header = new byte[18];
		header[2] = 2;
		header[12] = (byte) w;
		header[13] = (byte) (w >> 8);
		header[14] = (byte) h;
		header[15] = (byte) (h >> 8);
		header[16] = 32;
		header[17] = 0x28;
		out.write(header);
		byte[] row = new byte[w * 4];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int argb = image.getRGB(x, y);
				row[x * 4] = (byte) argb;
				row[x * 4 + 1] = (byte) (argb >> 8);
				row[x * 4 + 2] = (byte) (argb >> 16);
				row[x * 4 + 3] = (byte) (argb >> 24);
			}
			out.write(row);
		}
	}

	// Uncompressed or run-length encoded 24/32-bit true-colour Targa.
	private static BufferedImage readTarga(InputStream in) throws IOException {
		DataInputStream data = new DataInputStream(in);
		byte[] header = new byte[18];
		data.readFully(header);
		int idLength = header[0] & 0xff, type = header[2];
		int w = (header[12] & 0xff) | (header[13] & 0xff) << 8;
		int h = (header[14] & 0xff) | (header[15] & 0xff) << 8;
		int bytes = (header[16] & 0xff) / 8;
		if ((type != 2 && type != 10) || (bytes != 3 && bytes != 4) || header[1] != 0)
			throw new IOException("Unsupported Targa image");
		data.skipBytes(idLength);
		boolean topDown = (header[17] & 0x20) != 0;
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		byte[] pixel = new byte[bytes];
		int repeat = 0, literal = 0;
		for (int i = 0; i < w * h; i++) {
			if (type == 10 && repeat == 0 && literal == 0) {
				int packet = data.readUnsignedByte();
				if ((packet & 0x80) != 0) {
					repeat = (packet & 0x7f) + 1;
					data.readFully(pixel);
				} else {
					literal = packet + 1;
				}
			}
			if (repeat > 0) {
				repeat--;
			} else {
				data.readFully(pixel);
				if (literal > 0)
					literal--;
			}
			int alpha = bytes == 4 ? pixel[3] & 0xff : 0xff;
			int argb = alpha << 24 | (pixel[2] & 0xff) << 16 | (pixel[1] & 0xff) << 8 | (pixel[0] & 0xff);
			int y = i / w;
			image.setRGB(i % w, topDown ? y : h - 1 - y, argb);
		}
		return image;
	}
}
