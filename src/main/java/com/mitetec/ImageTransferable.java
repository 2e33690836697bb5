/*
 * Clipboard content holding a single BufferedImage, offered only as DataFlavor.imageFlavor. The
 * constructors either convert an existing Image or paint a Painter into a new ARGB image, and the
 * transfer methods hand that image back.
 */
package com.mitetec;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;
import java.io.IOException;

public final  class ImageTransferable implements Transferable, ClipboardOwner {

	
	private final DataFlavor [] flavors = {DataFlavor.imageFlavor};
	public final BufferedImage image;
	
	public ImageTransferable(final Image img, int x, int y, int w, int h) {
		image = ImageUtils.toBufferedImage(img);
		
	}
	
	
	public ImageTransferable(final Painter paintable, final int fallbackWidth, final int fallbackHeight, final Rectangle rectangle2) {
		Rectangle rect = rectangle2;
		// With a non-empty rectangle, the image takes the rectangle's size and the graphics are
		// shifted by its negative origin, so the rectangle's top-left lands at 0,0. Otherwise the
		// painting starts at 0,0 in a fallbackWidth by fallbackHeight image.
		if (SwingHelper.isNonEmpty(rect)) {
			
			final int w = rect.width;
			final int h = rect.height;
			
			image = new BufferedImage(w,h, BufferedImage.TYPE_INT_ARGB);
			final Graphics g = image.getGraphics();
			
			g.translate(-rect.x,-rect.y) ;
			
			paintable.paint2(g, false);
			g.dispose();
			
		} else {
			image = new BufferedImage(fallbackWidth,fallbackHeight, BufferedImage.TYPE_INT_ARGB);
			final Graphics g = image.getGraphics();
			
			g.translate(0,0);
			
			paintable.paint2(g, false);
			g.dispose();
		}
	}
	
	public ImageTransferable(final Painter paintable, final int x, final int y, final int w, final int h) {
			
			// w and h act as the right and bottom edges: x 10, y 20, w 110, h 70 gives a 100 by 50
			// image of the region starting at 10,20.
			image = new BufferedImage(w - x, h - y, BufferedImage.TYPE_INT_ARGB);
			final Graphics g = image.getGraphics();
			
			g.translate(-x,-y) ;
			
			paintable.paint2(g, false);
			g.dispose();
			
	}
	
	
	public final synchronized DataFlavor [] getTransferDataFlavors() {
		return flavors;
	}
	public final  synchronized boolean isDataFlavorSupported(final DataFlavor flavor) {
		return flavor.equals(DataFlavor.imageFlavor);
	}
	public final synchronized  Object getTransferData(final DataFlavor flavor) throws UnsupportedFlavorException,	IOException {
		if (flavor.equals(DataFlavor.imageFlavor)) {
			return image;
		} else {
			// Any flavor other than imageFlavor is rejected.
			throw new UnsupportedFlavorException(DataFlavor.imageFlavor);
		}
		
	}
	public final  void lostOwnership(final Clipboard clipboard, final Transferable contents) {
		
	}


	public final  BufferedImage getImage() {
		return image;
	}


}
