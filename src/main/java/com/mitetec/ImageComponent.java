/*
 * Swing component that holds one BufferedImage, paints it at the origin and sizes itself from it.
 * The image comes from a resource name, a URL or an existing image. The string constructor tries
 * several classpath locations and then the file system. Each successful load ends in
 * initComponent, which needs the image already assigned.
 */
package com.mitetec;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JComponent;

public final class ImageComponent extends JComponent implements Lifecycle, Cloneable {

    public BufferedImage image = null;

    public ImageComponent(
    	String resourcePath) throws Exception {
        
    	if (resourcePath == null)
    		throw new Exception(
    			"path cannot be NULL");
    	
        // Names always resolve under /images/, so "copy.png" becomes "/images/copy.png".
        String path = new StringBuffer(
        		"/images/")
        	.append(resourcePath)
        	.toString();
    	try {
            // A missing resource makes getResource return null and url.openStream throw
            // NullPointerException, so each failed lookup falls through to the next catch.
            loadImage(ImageComponent.class.getResource(path));
        } catch (Exception e) {
        	try {
            	// The second attempt puts the package name, passed through TextUtils.replaceLast,
            	// in front. Path always starts with '/' here, so the ternary keeps it unchanged.
            	String packagePath = new StringBuffer(
        			"/").append(
        				TextUtils.replaceLast(
        					ImageComponent.class.getPackage().getName(), ".", "/"))
        	  			.append((path.charAt(0) == '/' ? path : new StringBuffer()
        	      			.append('/').append(path).toString()))
        	    		.toString();
            	loadImage(ImageComponent.class.getResource(packagePath));
        	} catch (Exception e1) {
        		try {
               		// The third attempt adds one more leading slash, giving "//images/...".
               		loadImage(ImageComponent.class.getResource(
               			new StringBuffer("/").append(path).toString()));
            	} catch (Exception e2) {
            		// Last come file system lookups: first the path as an absolute file, then with
            		// a leading dot, so "/images/x.png" becomes "./images/x.png" relative to the
            		// working directory. If neither exists, the third lookup's exception is
            		// rethrown.
            		File file;
                	if ((file = new File(path)).exists())
                	{
            			loadImage(file.toURL());
                	} else if ((file = new File(new StringBuffer(".").append(path).toString())).exists()) {
            			loadImage(file.toURL());
                	} else {
	                	new StringBuffer()
	                		.append("error read image from url: ").append(path).toString();
	                	throw e2;
                	}	
            	}
        	}
        }
    }

    public ImageComponent(
    	URL imageUrl) throws Exception {
    	loadImage(imageUrl);
    }

    public ImageComponent(
    	BufferedImage image) {
    	this.image = image;
		initComponent();
    }

    public final BufferedImage getImage() {
    	return image;
    }
    
    /**
     * These report the image size, not the component bounds, and throw once image is null. getSize
     * relies on that to fall back to 16x16.
     */
    public final int getHeight() {
    	return image.getHeight();
    }
    
    public final int getWidth() {
    	return image.getWidth();
    }

    /**
     * The clone shares the same BufferedImage instance; pixels are not copied.
     */
    public final Object clone() {
    	return new ImageComponent(image);
    }

    public final void paint(Graphics g) {
        if (image != null) {
            g.drawImage(image, 0, 0, this);
        }
        g.dispose();
    }
    
    public final Dimension getSize() {
    	try {
    		return new Dimension(
    			getWidth(), 
    			getHeight());
    	} catch (Exception ex) {
    		return new Dimension(16,16);
    	}
    }
    
    /**
     * The URL stream is buffered into a byte array and re-wrapped before ImageIO decodes it. An
     * undecodable format leaves image null, so initComponent then throws on getWidth.
     */
    private final void loadImage(
       URL url) throws Exception {
    	try {
    		image = ImageIO.read(
    			IoUtils.toInputStream(
    				IoUtils.readToBuffer(
    					url.openStream()).toByteArray()));
    	} catch (Exception e) {
    		throw e;
    	}
    	initComponent();
    }
    
    /**
     * Disables double buffering, background and opacity so only image pixels are drawn, and sets
     * the preferred size to the image's width and height.
     */
    public final void initComponent() {
    	super.setDoubleBuffered(false);
		super.setBackground(
			null);
		super.setOpaque(
			false);
		super.setPreferredSize(
			new Dimension(
				getWidth(), 
				getHeight()));
    }
    
    /**
     * Returns null instead of throwing when no location yields the image, so callers must check
     * the result.
     */
    public static final ImageComponent load(
    	String imagePath) {
    	try {
			return new ImageComponent(
					imagePath);
		} catch (Exception e1) {
			new StringBuffer("error load image for ").append(imagePath).toString();
			return null;
		}
    }
    
    public final void clearImage() {
    	this.image = null;
    }
    
    public final void dispose() {
    	clearImage();
    }
    
    public final void finalize() throws Throwable {
    	super.finalize();
    	clearImage();
    }

}
