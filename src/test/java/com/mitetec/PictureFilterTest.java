package com.mitetec;

import static org.junit.Assert.assertEquals;

import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.PixelGrabber;

import org.junit.Test;

/** Jobs 78 and 82: colour filters change a picture's pixels. */
public class PictureFilterTest {

	private static int[] filter(ImageFilter filter, int... rgb) throws Exception {
		BufferedImage image = new BufferedImage(rgb.length, 1, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(0, 0, rgb.length, 1, rgb, 0, rgb.length);
		int[] out = new int[rgb.length];
		PixelGrabber grabber = new PixelGrabber(Toolkit.getDefaultToolkit().createImage(
				new FilteredImageSource(image.getSource(), filter)), 0, 0, rgb.length, 1, out, 0, rgb.length);
		grabber.grabPixels();
		return out;
	}

	@Test
	public void sepiaTurnsGreyIntoBrownTones() throws Exception {
		int[] out = filter(new SepiaFilter2(), 0xffffffff, 0xff000000, 0xff808080);
		assertEquals(0xfff0c891, out[0]);
		assertEquals(0xff000000, out[1]);
		assertEquals(0xff786448, out[2]);
	}

	@Test
	public void rgbInvertKeepsAlpha() throws Exception {
		int[] out = filter(new RgbInvertFilter(), 0xff102030, 0x80ffffff);
		assertEquals(0xffefdfcf, out[0]);
		assertEquals(0x80000000, out[1]);
	}

	@Test
	public void geometryFiltersKeepOddAndNarrowPictures() throws Exception {
		BufferedImage image = new BufferedImage(3, 3, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(2, 2, 0xff0000ff);
		BufferedImage turned = new Rotate180Filter().apply(image, true);
		assertEquals(3, turned.getWidth());
		assertEquals(0xff0000ff, turned.getRGB(0, 0));
		new BlindsFilter().apply(new BufferedImage(20, 2, BufferedImage.TYPE_INT_RGB), true);
	}

	@Test
	public void hueShiftTurnsRedByItsFractionOfACircle() throws Exception {
		BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(0, 0, 0xffff0000);
		assertEquals(0xff0000ff, new HueAdjustment().createFilter(-120).apply(image, false).getRGB(0, 0));
	}
}
