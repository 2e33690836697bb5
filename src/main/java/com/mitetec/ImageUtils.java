/*
 * Converts, copies, crops and draws AWT images with static helpers. Most copies go through
 * createImageCopy or createCompatibleImage, which choose TYPE_INT_ARGB or TYPE_INT_RGB from
 * hasAlphaChannel and draw the source unscaled at the origin; only scaleImage stretches. The
 * extractors unpack row-major DataBuffer elements into [x][y] arrays.
 */
package com.mitetec;

import com.sun.jimi.core.raster.MemoryByteRasterImage;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.IndexColorModel;
import java.awt.image.PixelGrabber;
import java.awt.image.VolatileImage;

public final class ImageUtils {


	/**
	 * The stream factory is released in the finally block whether decoding returns or throws.
	 */
	public static final DecodedImage decodeResource(FileManagerPanel fmp,FileEntry2 fe) throws Exception {
		ImageDecoder id=new ImageDecoder();
		AbstractPlugin is=fmp.fileSystem.createStreamFactory();
		try {
			return id.decode(false,fmp.fileSystem.openInputStream(fe,is),fmp.fileSystem.getDisplayName(fe));
		} finally {
			is.release();
		}
	}


	/**
	 * A BufferedImage comes back as the same instance; any other image is copied into an int RGB
	 * or ARGB image, and if that copy throws it is drawn into a plain TYPE_INT_RGB image, dropping
	 * alpha.
	 */
	public final static BufferedImage toBufferedImage(Image bi) {
		if (!(bi instanceof BufferedImage)) {
			try {
				return copyToImage(bi,true);
			} catch (Exception e) {
				e.printStackTrace();
				BufferedImage bi2=new BufferedImage(bi.getWidth(null),bi.getHeight(null),BufferedImage.TYPE_INT_RGB);
				Graphics big=bi2.createGraphics();
				big.drawImage(bi,0,0,null);
				return bi2;
			}
		} else {
			return (BufferedImage)bi;
		}
	}


	/**
	 * Images already backed by an IndexColorModel come back unchanged; others are drawn into
	 * TYPE_BYTE_INDEXED, which maps colors onto that type's default palette.
	 */
	public final static BufferedImage toIndexedImage(Image bi) {
		bi=toBufferedImage(bi);
		if (!(((BufferedImage)bi).getColorModel() instanceof IndexColorModel)) {
			BufferedImage bi1=(BufferedImage)bi;
			BufferedImage bi2=new BufferedImage(bi1.getWidth(),bi1.getHeight(),BufferedImage.TYPE_BYTE_INDEXED);
			Graphics2D big=bi2.createGraphics();
			big.drawImage(bi1,0,0,null);
			bi=bi2;
		}
		return (BufferedImage)bi;
	}


	public final static BufferedImage cloneImage(BufferedImage img) {
		return resizeImage(img,img.getWidth(),img.getHeight(),true);
	}


	/**
	 * Only indexed images are copied, and the copy is int RGB or ARGB rather than indexed; other
	 * images, or a failed copy, return the input itself.
	 */
	public final static BufferedImage resizeIndexedImage(BufferedImage img,int newWidth,int newHeight) {
		if (img.getColorModel() instanceof IndexColorModel) {
			try {
				return createImageCopy(img,newWidth,newHeight,true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return img;
	}


	public final static BufferedImage copyImage(BufferedImage img,boolean copy) {
		return resizeImage(img,img.getWidth(),img.getHeight(),copy);
	}


	/**
	 * The source is drawn at natural size at the origin, so new dimensions crop or pad instead of
	 * scaling: a 100x50 image into 40x40 keeps its top-left 40x40 pixels. With copy false the
	 * result is blank.
	 */
	public final static BufferedImage resizeImage(BufferedImage img,int newWidth,int newHeight,boolean copy) {
		if (img.getColorModel() instanceof IndexColorModel) {
			try {
				return createImageCopy(img,newWidth,newHeight,copy);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		BufferedImage newImg=createCompatibleImage(img,newWidth,newHeight);
		if (copy==true)
			newImg.createGraphics().drawImage(img,0,0,null);
		return newImg;
	}


	public final static BufferedImage copyImageType(BufferedImage img) {
		try {
			// The BufferedImage constructor rejects TYPE_CUSTOM, so such images map to
			// TYPE_INT_RGB; the result is blank, with no pixels copied.
			if (img.getType()==BufferedImage.TYPE_CUSTOM) {
				return new BufferedImage(img.getWidth(),img.getHeight(),BufferedImage.TYPE_INT_RGB);
			} else {
				return new BufferedImage(img.getWidth(),img.getHeight(),img.getType());
			}
		} catch (Exception e) {
			return new BufferedImage(img.getWidth(),img.getHeight(),BufferedImage.TYPE_INT_RGB);
		}
	}


	public final static BufferedImage createSameTypeImage(BufferedImage img,int newWidth,int newHeight) {
		return new BufferedImage(newWidth,newHeight,img.getType());
	}


	public final static BufferedImage createCompatibleImage(Image img,int newWidth,int newHeight) {
		try {
			int type=(ImageUtils.hasAlphaChannel(img)?BufferedImage.TYPE_INT_ARGB:BufferedImage.TYPE_INT_RGB);
			return new BufferedImage(newWidth,newHeight,type);
		} catch (Exception e) {
			e.printStackTrace();
			return new BufferedImage(newWidth,newHeight,BufferedImage.TYPE_INT_RGB);
		}
	}


	private final static BufferedImage copyToImage(Image img,boolean copy) throws Exception {
		return createImageCopy(img,img.getWidth(null),img.getHeight(null),copy);
	}


	private final static BufferedImage createImageCopy(Image img,int newWidth,int newHeight,boolean copy) throws Exception {
		BufferedImage copyImg;
		copyImg=new BufferedImage(newWidth,newHeight,(hasAlphaChannel(img)?BufferedImage.TYPE_INT_ARGB:BufferedImage.TYPE_INT_RGB));
		if (copy==true){
			Graphics big=copyImg.createGraphics();
			big.drawImage(img,0,0,null);
			big.dispose();
		}
		return copyImg;
	}



	/**
	 * Jimi byte rasters count as opaque; other non-buffered images get a 1x1 grab at the origin
	 * without forcing RGB, exposing the producer's color model, and a missing model, as after an
	 * interrupted grab, means no alpha.
	 */
	public final static boolean hasAlphaChannel(Image img) {
		if (img instanceof BufferedImage) {
			BufferedImage bi=(BufferedImage)img;
			return bi.getColorModel().hasAlpha();
		}
		if (img.getSource() instanceof MemoryByteRasterImage)
			return false;
		PixelGrabber pg=new PixelGrabber(img,0,0,1,1,false);
		try{
			pg.grabPixels();
		} catch (InterruptedException ex) {
			// Ignore
		}
		ColorModel cm = pg.getColorModel();
		if (cm!=null)
			return cm.hasAlpha();
		else
			return false;
	}



	/**
	 * Stretches to exactly the given size with bilinear interpolation, without keeping the aspect
	 * ratio.
	 */
	public final static BufferedImage scaleImage(Image img,int newWidth,int newHeight) {
		BufferedImage scaledImage =createCompatibleImage(img,newWidth,newHeight);
		Graphics2D graphics2D = scaledImage.createGraphics();
		graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION,RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		graphics2D.drawImage(img,0,0,newWidth,newHeight,null);
		return scaledImage;
	}


	public final static BufferedImage cropImage(BufferedImage img,Rectangle cropRect) {
		// Width and height are clamped to what lies right of and below the origin: cropping x=80,
		// width 50 from a 100-wide image gives width 20.
		if (SwingHelper.isNonEmpty(cropRect))
			return img.getSubimage(cropRect.x,cropRect.y,Math.min(cropRect.width,img.getWidth()-cropRect.x),Math.min(cropRect.height,img.getHeight()-cropRect.y));
		else
			return img;
	}




	public final static int[][][] toArgbPixels(BufferedImage img) {
		// Cloning yields a TYPE_INT_ARGB or TYPE_INT_RGB image, so each buffer element is one
		// packed pixel.
		img=cloneImage(img);
		return extractArgb(img.getRaster().getDataBuffer(),img.getWidth(),img.getHeight());
	}


	public final static int[][][] extractArgb(DataBuffer db,int w,int h) {
		int[][][] pixels=new int[w][h][4];
		int p=0;
		for(int x=0,pos=0;x<w;x++)
			for(int y=0,pixel=x;y<h;y++,pixel+=w) {
				p=db.getElem(pixel);
				// Channels are stored red, green, blue, alpha: 0x80FF4020 gives 255, 64, 32 and
				// alpha 128.
				pixels[x][y][0]=(p>>16)&0xFF;
				pixels[x][y][1]=(p>>8)&0xFF;
				pixels[x][y][2]=(p)&0xFF;
				pixels[x][y][3]=(p>>24)&0xFF;
			}
		return pixels;
	}


	public final static int[][][] toRgbPixels(BufferedImage img) {
		img=cloneImage(img);
		return extractRgb(img.getRaster().getDataBuffer(),img.getWidth(),img.getHeight());
	}


	public final static int[][][] extractRgb(DataBuffer db,int w,int h) {
		int[][][] pixels=new int[w][h][3];
		int p=0;
		for(int x=0,pos=0;x<w;x++)
			for(int y=0,pixel=x;y<h;y++,pixel+=w) {
				p=db.getElem(pixel);
				pixels[x][y][0]=(p>>16)&0xFF;
				pixels[x][y][1]=(p>>8)&0xFF;
				pixels[x][y][2]=(p)&0xFF;
			}
		return pixels;
	}


	/**
	 * Stores raw buffer elements, not decoded colors, with the same row-major indexing.
	 */
	public final static int[][] extractPixelGrid(DataBuffer db,int w,int h) {
		int[][] pixels=new int[w][h];
		for(int x=0,pos=0;x<w;x++)
			for(int y=0,pixel=x;y<h;y++,pixel+=w)
				pixels[x][y]=db.getElem(pixel);
		return pixels;
	}



	/**
	 * Copies every element of the default bank in buffer order, so the length is db.getSize().
	 */
	public final static int[] extractPixels(DataBuffer db) {
		int size=db.getSize();
		int[] pixels=new int[size];
		for(int i=0;i<size;i++) {
			pixels[i]=db.getElem(i);
		}
		return pixels;
	}


	/**
	 * Draws a cached volatile copy of img, creating it when vi is null, and returns it for reuse;
	 * up to ten passes retry while its contents are lost.
	 */
	public final static VolatileImage drawVolatileImage(Graphics2D g,VolatileImage vi,int x,int y,Image img) {
		for(int i=0;i<10;i++) {
			if (vi!=null) {
				g.drawImage(vi,x,y,null);
				if (vi.contentsLost()==false) {
					return vi;
				}
			} else {
				vi=g.getDeviceConfiguration().createCompatibleVolatileImage(img.getWidth(null),img.getHeight(null));
				Graphics2D big=vi.createGraphics();
				big.drawImage(img,0,0,null);
				big.dispose();
			}
			switch (vi.validate(g.getDeviceConfiguration())) {
				// A recreated image falls through to the restored case so the source is drawn into
				// it.
				case VolatileImage.IMAGE_INCOMPATIBLE: {
					vi.flush();
					vi=g.getDeviceConfiguration().createCompatibleVolatileImage(img.getWidth(null),img.getHeight(null));
				}
				case VolatileImage.IMAGE_RESTORED: {
					Graphics2D big=vi.createGraphics();
					big.drawImage(img,0,0,null);
					big.dispose();
					// Ending the loop here sends control to the direct draw of the source below.
					i=10;
					break;
				}
			}
		}
		// fall back to drawing the source image directly
		g.drawImage(img,x,y,null);
		return vi;
	}


}
