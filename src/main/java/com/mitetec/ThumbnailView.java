package com.mitetec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;

/** 
 * This panel displays an image thumbnail.
 */
public class ThumbnailView extends BevelPanel implements Lifecycle
{
	public static final boolean DEBUG = true;
	
  // thumbnail size	
	private static final short THUMB_WIDTH = 240;
	/**
	 * Thumbnails are always 240x180 whatever the source aspect. paint() restores the aspect from
	 * imageWidth and imageHeight.
	 */
	private static final short THUMB_HEIGHT = 180;
	
	// to estimate image resize duration
	private static int resizeCount = 0;
	/**
	 * These counters are static and shared by all views, even though they are accessed through
	 * this.
	 */
	private static int totalResizeMillis = 0;
	private static int averageResizeMillis = 0;
	/**
	 * Resize-time threshold in milliseconds, compared against averageResizeMillis.
	 */
	private static short slowThreshold = 450;
	
	// the thumbnail
	public BufferedImage thumbnail = null;
	
	// the original image dimensions
	public int imageWidth = -1;
	public int imageHeight = -1;
	
	// the thumbnail info
	public String thumbnailInfo = null;
	
	/**
	 * Starts as the superclass outline color. paint() switches it according to the parent's
	 * selection.
	 */
	private Color background = super.getOutlineColor();
	public boolean scaled = true;
				
	// the position of the image within the panel
	private int offsetX = 0;
	private int offsetY = 0;
	
	// the width and height of the image within the panel
	private Dimension contentSize = new Dimension(0, 0);
	
	/** Construction. */
	public ThumbnailView()
	{ this(true); }
	
	/**
	 * Alternate constructor.
	 * @param flat	Whether to have a flat border.
	 */
	public ThumbnailView(boolean flat)
	{ this(flat, true);	}
	
	/**
	 * Alternate constructor.
	 * @param flat	passed to BevelPanel
	 * @param scaled	Whether to dispose the graphics after painting.
	 */
	public ThumbnailView(boolean flat, boolean scaled)
	{
		super(flat);	
		this.scaled = scaled;
		// The view is transparent and not double buffered; paint() fills its own white background.
		this.setDoubleBuffered(false);
		this.setBackground(null);
		this.setOpaque(false);
	}
	
	public final Color getOutlineColor()
	{ return this.background; }
	
	/**
	 * Returns the top left x coordinate of the image.
	 * 
	 * @return The top left x coordinate of the image. 
	 * Which can differ from the origin of the component if the image
	 * size is smaller than the component size.
	 */	
	public final int getOffsetX()
	{	return this.offsetX;	}

	/** 
	 * Returns the top left y coordinate of the image.
	 *
	 * @return The top left y coordinate of the image.
	 * Which can differ from the origin of the component if the image
	 * size is smaller than the component size.
	 */
	public final int getOffsetY()
	{	return this.offsetY;	}	
	
	/** Returns the size of the image in the panel. */
	public final Dimension getPaintSize()
	{	return this.contentSize;	}
		
	/** Sets the representative image. */
	public final void setThumbnailImage(BufferedImage image)
	{	this.thumbnail = image;	}
	
	/** Loads a preview from the cach directly on this component. */
	public final boolean loadFromCache(FileManagerPanel activePanel, FileEntry2 item)
	{
		// try to read an already created image;
		ImagePair imagePair = null;
		// The cache key includes length and last-modified time, so a changed file misses the
		// cache.
		if((imagePair = ThumbnailCache.load(activePanel.fileSystem.getPathString(item), item.getLength(), item.getLastModified())) != null)
		{
			this.reset();
			this.thumbnailInfo = imagePair.iconSource.comment;
			this.thumbnail = ImageUtils.toBufferedImage(imagePair.image);
			// The original dimensions are read back from status and priority, not from the
			// thumbnail's size.
			this.imageWidth = imagePair.iconSource.status;
			this.imageHeight = imagePair.iconSource.priority;
			
			if(DEBUG) new StringBuffer("thumb read from cache: ").append(item.getName()).toString();
			return true;
		}
		return false;
	}
	
	/** Creates a cacheable thumbnail. */
	public final void setThumbnail(FileManagerPanel activePanel, FileEntry2 item, Image image, GridModel gridModel)
	{	this.createThumbnail(activePanel, item, image, gridModel, true); }
	
	/** Creates a thumbnail. */
	public final void createThumbnail(FileManagerPanel activePanel, FileEntry2 item, Image image, GridModel gridModel, boolean cacheable)
	{		
		// Clears the previous state before building the new thumbnail.
		this.reset();
		
		// the original image info before resize
		this.imageWidth = image.getWidth(null);
		this.imageHeight = image.getHeight(null);		
		this.thumbnailInfo = null;

		// check if image is indexed for info
		if(image instanceof BufferedImage)
		{
			int bitDepth = ((BufferedImage) image).getColorModel().getPixelSize();
			// Indexed images are described as "WxHxN" with N palette entries, such as
			// "640x480x256". Other images use the bit depth, such as "640x480x24b".
			if(((BufferedImage) image).getColorModel() instanceof IndexColorModel)
				this.thumbnailInfo = new StringBuffer(String.valueOf(image.getWidth(null))).append("x").append(image.getHeight(null)).append("x").append(String.valueOf(((IndexColorModel) ((BufferedImage) image).getColorModel()).getMapSize())).toString();
			else
				this.thumbnailInfo = new StringBuffer(String.valueOf(image.getWidth(null))).append("x").append(image.getHeight(null)).append("x").append(bitDepth).append("b").toString();
		}
		
		// Resize the thumbnail
		this.thumbnail = ImageUtils.createCompatibleImage(image, THUMB_WIDTH, THUMB_HEIGHT);			
		Graphics2D g = this.thumbnail.createGraphics();
		
		if(!(this.getWidth() == this.imageWidth && this.getHeight() == this.imageHeight))
		{
			this.resizeCount++;
			// The fast hint is used for the first two resizes, when the average exceeds the
			// threshold, or for images over 800x600 while the average is under it. For example, a
			// 1024x768 image with a 300 ms average takes the fast path.
			if((this.imageWidth > 800 && this.imageHeight > 600 && this.averageResizeMillis < this.slowThreshold) || this.averageResizeMillis > this.slowThreshold || this.resizeCount < 3)
			{
				g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
				if(DEBUG) new StringBuffer("create thumb fast (").append(this.imageWidth).append("x").append(this.imageHeight).append("): ").append(this.averageResizeMillis).toString();
			}
			else
			{
				g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
				if(DEBUG) new StringBuffer("create thumb slow (").append(this.imageWidth).append("x").append(this.imageHeight).append("): ").append(this.averageResizeMillis).toString();
			}
			
			long now = System.currentTimeMillis();									
			g.drawImage(image, 0, 0, ThumbnailView.THUMB_WIDTH, ThumbnailView.THUMB_HEIGHT, null);
			this.totalResizeMillis += System.currentTimeMillis() - now;
			// resizeCount is at least 1 here. Integer division truncates: 1000 ms over 3 resizes
			// gives 333.
			this.averageResizeMillis = (int) this.totalResizeMillis / this.resizeCount;
		}
		else
			g.drawImage(image, 0, 0, ThumbnailView.THUMB_WIDTH, ThumbnailView.THUMB_HEIGHT, null);
		// Graphics are disposed before the image is flushed and stored.
		g.dispose();
		this.thumbnail.flush();
		// The stored entry keeps the original dimensions, which loadFromCache reads back.
		if(cacheable)
			ThumbnailCache.store(activePanel.fileSystem.getPathString(item), this.imageWidth, this.imageHeight, item.getLength(), item.getLastModified(), this.thumbnail, this.thumbnailInfo);
	}		
	
	private void initialize()
	{	/* yet no actions */ }

	/**
	 * Returns the size at which image should be scaled to fit the destination dimension, 
	 * while keeping its original aspect ratio.
	 * @param ct	The view holding the image size.
	 * @param dim	The destination size.
	 * @return	The size to which to scale the image.
	 */
	public static final Dimension computeFitSize(ThumbnailView ct, Dimension dim)
	{
		int width;
		int height;
		
		// If the destination is at least the image size in both dimensions, the natural size is
		// kept and there is no upscaling.
		if(!(dim.getWidth() < ct.imageWidth || dim.getHeight() < ct.imageHeight)) 
		{
			width = ct.imageWidth;
			height = ct.imageHeight;
		}
		else
		{
			// The larger ratio decides the limiting side. For example, 1000x500 into 400x400 gives
			// 2.5 against 1.25, so the width becomes 400 minus the border and the height is half
			// of that.
			if(((double) ct.imageWidth / dim.width) >= (ct.imageHeight / dim.getHeight()))
			{
				// the destination dimension width is the limit
				// make image as wide as possible
				width = Math.min(dim.width - ct.getBorderWidth(), ct.imageWidth);
				
				// adapt the height
				height = (int) ((double) (width * ct.imageHeight) / ct.imageWidth);
			}
			else
			{
				// the destination dimension height is the limit
				// make image as high as possible
				height = Math.min(dim.height - ct.getBorderWidth(), ct.imageHeight);
				
				// adapt the width
				width =  (int) ((double) (height * ct.imageWidth) / ct.imageHeight);						
			}					
		}
		return new Dimension(width, height);
	}

	public void paint(Graphics g)
	{	
		Color oldColor = g.getColor();
		g.setColor(Color.white);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
				
		int imageNewWidth = 0;
		int imageNewHeight = 0;

		// keeping image aspect ratio, try to make the image as wide as possible
		if(!(this.getWidth() < this.imageWidth || this.getHeight() < this.imageHeight)) 
		{
			imageNewWidth = this.imageWidth;
			imageNewHeight = this.imageHeight;
		}
		else
		{
			// Same fit rule as computeFitSize, but measured against the component's own size.
			if(((double) this.imageWidth / this.getWidth()) >= ((double) this.imageHeight / this.getHeight()))
			{
				// the destination dimension width is the limit
				// make image as wide as possible
				imageNewWidth = Math.min(this.getWidth() - super.getBorderWidth(), this.imageWidth);
				
				// adapt the height
				imageNewHeight = (int) ((double) (imageNewWidth * this.imageHeight) / this.imageWidth);
			}
			else
			{
				// the destination dimension height is the limit
				// make image as high as possible
				imageNewHeight = Math.min(this.getHeight() - super.getBorderWidth(), this.imageHeight);
				
				// adapt the width
				imageNewWidth =  (int) ((double) (imageNewHeight * this.imageWidth) / this.imageHeight);						
			}					
		}			
		
		// center image in panel
		this.offsetX = (this.getWidth() - imageNewWidth) / 2;
		this.offsetY = (this.getHeight() - imageNewHeight) / 2;
		
		// notify new contentSize
		this.contentSize = new Dimension(imageNewWidth, imageNewHeight);
		
		// After reset() the image size is -1, so contentSize is -1x-1 when this returns.
		if(this.thumbnail == null) return;			
		
		if(this.imageWidth > this.imageHeight)
		{
			// landscape
			this.thumbnail.getWidth();
			double scale = 0;
		}
		else
		{
			// portrait
			this.thumbnail.getHeight();
			double scale = 0;
		}
		
		// draw image bilinear
		Object renderingHint = ((Graphics2D) g).getRenderingHint(RenderingHints.KEY_INTERPOLATION);
		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		((Graphics2D) g).drawImage(this.thumbnail, this.offsetX, this.offsetY, imageNewWidth, imageNewHeight, null);
							
		// outline color depends on the parent's selection
		if(this.getParent() != null && this.getParent() instanceof MaximizablePanel && ((MaximizablePanel) this.getParent()).selected)
			this.background = SwingHelper.pinkColor;	
		else
			this.background = super.getOutlineColor();

		g.setColor(oldColor);
		// The border is painted after the image, so it is drawn on top.
		super.paint(g);		
		g.setColor(oldColor);
		
		// The previous interpolation hint is restored only if one was set.
		if(renderingHint != null)
			((Graphics2D) g).setRenderingHint(RenderingHints.KEY_INTERPOLATION, renderingHint);		
		
		// dispose graphics
		if(this.scaled)
			g.dispose();
	}

	public final void reset()
	{
		this.offsetX = 0;
		this.offsetY = 0;
		// contentSize falls back to the superclass paint size.
		this.contentSize = super.getPaintSize();		
		this.imageWidth = -1;
		this.imageHeight = -1;
		this.thumbnailInfo = null;
		this.thumbnail = null;		
	}
	
	// Properties	
	public final int getImageWidth()
	{	return this.imageWidth;	}
	
	public final int getImageHeight()
	{	return this.imageHeight;	}

	public void clear()
	{	this.reset();		}
	
	public void dispose()
	{	this.clear();	}
	
	public void finalize() throws Throwable
	{	this.clear(); super.finalize();	}
	
	// Properties
	public final String getThumbnailInfo()
	{	return this.thumbnailInfo;	}
	
	public final BufferedImage getThumbnail()
	{	return this.thumbnail;	}
	
	public final void setScaled(boolean scaled)
	{	this.scaled = scaled;	}		
}
