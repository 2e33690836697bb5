package com.mitetec;

import java.awt.image.RenderedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOException;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageOutputStream;

/** Static utility class used to write images. */
public final class ImageWriterUtil
{
	/**
	 * Writes the given <CODE>RenderedImage</CODE> to the given <CODE>OutputStream</CODE>.
	 * @param im	The <CODE>RenderedImage</CODE> to write.
	 * @param output	The <CODE>OutputStream</CODE> used to write the image.
	 * @return	Always true.
	 * @throws IOException	If there is an I/O problem.
	 */
	public static final boolean writeImage(RenderedImage im, OutputStream output) throws IOException
	{
		if(output == null) throw new IllegalArgumentException("output == null!");
		ImageOutputStream ios = null;
		
		try
		{
			ios = createImageOutputStream(output);
		}
		catch(IOException ex)
		{
			// An I/O failure while creating the stream is reported as IIOException with the cause
			// attached.
			throw new IIOException("Can't create output stream!", ex);
		}
		boolean res = writeImage(im, ios);
		// Closing the MemoryCacheImageOutputStream flushes the cached bytes to output. The
		// OutputStream itself stays open for the caller.
		ios.close();
		
		return res;
	}	
	
	/**
	 * Writes the given <CODE>RenderedImage</CODE> to the given <CODE>ImageOutputStream</CODE>.
	 * @param im	The <CODE>RenderedImage</CODE> to write.
	 * @param output	The <CODE>ImageOutputStream</CODE> used to write the image.
	 * @return	Always true.
	 * @throws IOException	If there is an I/O problem.
	 */
	public static final boolean writeImage(RenderedImage im, ImageOutputStream output) throws IOException
	{
		if(im == null) throw new IllegalArgumentException("im == null!");
		if(output == null) throw new IllegalArgumentException("output == null!");
		
		// The output is always PNG, whatever the options. A new writer is created for each call.
		ImageWriter writer = new PngImageWriter(new ImageWriterOptions());
		writer.setOutput(output);
		writer.write(im);
		// The stream is flushed before the writer is disposed, so every written byte reaches the
		// stream first.
		output.flush();
		writer.dispose();
		
		// This method either returns true or throws.
		return true;
	}
	
    /**
     * Creates an <code>ImageOutputStream</code> connected to the
     * given output stream.
     *
     * @param output	The OutputStream which is connected to the ImageOutputStream.
     * @return	A suitable <CODE>ImageOutputStream</CODE>.
     * @throws IOException	If there is an I/O problem.
     */
    public static final ImageOutputStream createImageOutputStream(OutputStream output) throws IOException
    {
        if (output == null) {
            throw new IllegalArgumentException("output == null!");
        }
        // Create an ImageOutputStream backed by a memory cache
        ImageOutputStream ios = null;
        try {
            // The memory cache avoids a temporary file, but the encoded image is held in memory
            // until it is flushed or closed.
            ios = new MemoryCacheImageOutputStream(output);
        } catch (Exception ex) {
        	throw new IIOException("Can't create cache file!", ex);
        }
        return ios;
    }
}
