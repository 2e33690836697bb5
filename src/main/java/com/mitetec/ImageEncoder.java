package com.mitetec;

import java.awt.Image;
import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Hashtable;

/**
 * This class is a base class for image encoders. It implements the ImageConsumer interface
 * to receive and encode image data from an ImageProducer
 * 
 * Subclasses of this class must at least override the methods writeHeader(), writePixels(), and finishImage(). These will
 * be called by this class when the image data is ready to be processed.
 */

public abstract class ImageEncoder implements ImageConsumer {

	/** The OutputStream that the image is encoded to. */
    public OutputStream out;

    /** The source of the image data. */
	private ImageProducer producer;

	/** The width of the source image. */
	private int x = -1;

	/** The height of the source image. */
	private int y = -1;

	/** The hint flags given by the producer. */
	private int hints = 0;

	/** True if the header has been written. */
	private boolean started = false;

	/** Used to trigger completion from ImageComplete. */
	private boolean waiting;

	/** Any IOException that occurred during encoding. */
	private IOException error;

	/** The default RGB ColorModel. */
	private static final ColorModel rgbModel = ColorModel.getRGBdefault();

	/** The Hashtable of properties associated with the image. */
	private Hashtable properties;

	/** Buffer the image if it isn't delivered top-down, left-right. */
	private boolean buffered = false;

	/** The buffer used to store the image. */
	private int[] pixelBuffer;

	/**
	 * Creates an ImageEncoder to encode the given image to the given
	 * OutputStream.
	 * 
	 * @param img the image to encode.
	 * @param out the OutputStream to write the encoded image data to.
	 * 
	 * @exception IOException if an I/O error occurs.
	 */
	public ImageEncoder(final Image img, final OutputStream out) throws IOException {
		this(img.getSource(), out);
	}

	/**
	 * Creates an ImageEncoder to encode the given ImageProducer to the given
	 * OutputStream.
	 * 
	 * @param prod the image source to encode.
	 * @param out the OutputStream to write the encoded image data to.
	 * 
	 * @exception IOException if an I/O error occurs.
	 */
	public ImageEncoder(final ImageProducer prod, final OutputStream out) throws IOException {
		producer = prod;
		this.out = out;
	}

	/**
	 * This method must write the header of the encoded file through the filter
	 * OutputStream. This is called once the ImageProducer starts delivering
	 * data.
	 * 
	 * @param x the width of the source.
	 * @param y the height of the source.
	 * 
	 * @exception IOException if an I/O error occurs.
	 */
	public abstract void writeHeader(int x, int y) throws IOException;

	/**
	 * This method must write the rectangle of data described by the
	 * parameters. This will be called every time a section of the image data
	 * has been received in the case of demand-paged data, or a single call in
	 * the case of in-memory images.
	 * 
	 * @param x the x position to encode.
	 * @param y the y position to encode.
	 * @param width the number of pixels to encode across.
	 * @param height the number of rows to encode.
	 * @param pixels the array of pixels.
	 * @param off the offset into the <code>pixels</code> array.
	 * @param scansize the distance from one row of pixels to the next in the
	 *            array.
	 * 
	 * @exception IOException if an I/O error occurs.
	 */
	public abstract void writePixels(int x, int y, int width, int height, int[] pixels, int off, int scansize)
			throws IOException;

	/**
	 * This method must complete the encoding. It will be called once the
	 * ImageProducer has delivered all the bytes, or is signalled to finish the
	 * encoding stream.
	 * 
	 * @exception IOException if an I/O error occurs.
	 */
	public abstract void finishImage() throws IOException;

	/**
	 * Causes an ImageProducer to start sending data to the previously supplied
	 * OutputStream. Blocks until the complete image has been encoded.
	 * 
	 * @exception IOException if an I/O error occurs.
	 */
	synchronized public final void awaitCompletion() throws IOException {

		// waiting is set before production starts because a producer may deliver everything and
		// call imageComplete inside startProduction. Setting it afterwards would lose that signal,
		// and the thread would wait forever.
		waiting = true;
		error = null;

		producer.startProduction(this);
		// Interrupts are swallowed and the wait resumes; only signalDone ends it.
		while (waiting) {
			try {
				wait();
			} catch (InterruptedException e) {
				// ignore
			}
		}
		// An error from any pixel callback, or an aborted image, is rethrown here on the waiting
		// thread.
		if (error != null)
			throw error;
	}

	/**
	 * Writes a rectangular section of pixels from an integer array. Will call
	 * the writePixels() method until all the data has been written.
	 * 
	 * @param x the x position to encode.
	 * @param y the y position to encode.
	 * @param width the number of pixels to encode across.
	 * @param height the number of rows to encode.
	 * @param pixels the array of pixels.
	 * @param off the offset into the <code>pixels</code> array.
	 * @param scansize the distance from one row of pixels to the next in the
	 *            array.
	 * 
	 * @exception IOException if an I/O error occurs.
	 */
	private void writePixelRows(final int x, final int y, final int width, final int height, final int[] pixels, final int off,
			final int scansize) throws IOException {

		// The header is written on the first pixel delivery, using the size from setDimensions, so
		// dimensions must arrive before pixels.
		if (!started) {
			started = true;
			writeHeader(this.x, this.y);
			// Without the TOPDOWNLEFTRIGHT hint, rows may arrive in any order, so the whole image
			// is buffered and written at completion. A 640x480 image needs 307200 ints. Hints must
			// arrive before the first pixels.
			if ((hints & ImageConsumer.TOPDOWNLEFTRIGHT) == 0) {
				buffered = true;
				pixelBuffer = new int[this.x * this.y];
			}
		}

		if (buffered) {
			// accumulate into buffer when pixels are not delivered top-down, left-right
			for (int i = 0; i < height; i++) {
				// Row i of the block lands at (y + i) * width + x; a block at (10, 2) in a
				// 100-wide image starts at index 210.
				System.arraycopy(pixels, i * scansize + off, pixelBuffer, (y + i) * this.x + x, width);
			}
		} else
			writePixels(x, y, width, height, pixels, off, scansize);
	}

	/** Writes the buffered pixels to the output stream. */
	private void flushBuffer() throws IOException {
		if (buffered) {
			// The buffered image is written as one block whose scansize equals its width.
			writePixels(0, 0, x, y, pixelBuffer, 0, x);
			pixelBuffer = null;
			buffered = false;
		}
	}

	/**
	 * Notifies the waiting thread that encoding is complete.
	 */
	synchronized private void signalDone() {
		waiting = false;
		notifyAll();
	}

	/**
	 * @see java.awt.image.ImageConsumer#setDimensions(int,int)
	 */
	@Override
    public final void setDimensions(final int width, final int height) {
		x = width;
		y = height;
	}

	/**
	 * @see java.awt.image.ImageConsumer#setProperties(Hashtable)
	 */
	@Override
    public final void setProperties(final Hashtable props) {
		// ignored
	}

	/**
	 * @see java.awt.image.ImageConsumer#setColorModel(ColorModel)
	 */
	@Override
    public final void setColorModel(final ColorModel model) {
		// ignored
	}

	/**
	 * @see java.awt.image.ImageConsumer#setHints(int)
	 */
	@Override
    public final void setHints(final int hintflags) {
		hints = hintflags;
	}

	/**
	 * @see java.awt.image.ImageConsumer#setPixels(int,int,int,int,ColorModel,
	 *      byte[],int,int)
	 */
	@Override
    public final void setPixels(final int x, final int y, final int width, final int height, final ColorModel model, final byte[] pixels,
			final int off, final int scansize) {

		// Byte pixels are converted to default-RGB ints one row at a time, and buf is reused for
		// every row.
		int[] buf = new int[width];

		for (int h = 0; h < height; h++) {
			int pos = off + h * scansize;
			for (int w = 0; w < width; w++) {
				// The mask maps signed bytes to 0..255; without it, index 200 would read as -56.
				buf[w] = model.getRGB(pixels[pos + w] & 0xFF);
			}
			try {
				writePixelRows(x, y + h, width, 1, buf, 0, width);
			} catch (IOException e) {
				// On failure the error is stored and the waiter released, and the remaining rows
				// are skipped.
				error = e;
				signalDone();
				return;
			}
		}
	}

	/**
	 * @see java.awt.image.ImageConsumer#setPixels(int,int,int,int,ColorModel,
	 *      int[],int,int)
	 */
	@Override
    public final void setPixels(final int x, final int y, final int width, final int height, final ColorModel model, final int[] pixels,
			final int off, final int scansize) {

		// Pixels already in the default RGB model, compared by identity, pass through without
		// conversion.
		if (model == rgbModel) {
			try {
				writePixelRows(x, y, width, height, pixels, off, scansize);
			} catch (IOException e) {
				error = e;
				signalDone();
			}
		} else {
			int[] buf = new int[width];

			for (int h = 0; h < height; h++) {
				int pos = off + h * scansize;
				for (int w = 0; w < width; w++) {
					buf[w] = model.getRGB(pixels[pos + w]);
				}
				try {
					writePixelRows(x, y + h, width, 1, buf, 0, width);
				} catch (IOException e) {
					error = e;
					signalDone();
					return;
				}
			}
		}
	}

	/**
	 * @see java.awt.image.ImageConsumer#imageComplete(int)
	 */
	@Override
    public final void imageComplete(final int status) {

		// The encoder detaches first so the producer sends no further callbacks to it.
		producer.removeConsumer(this);

		if (status == ImageConsumer.IMAGEABORTED) {
			error = new IOException("image aborted");
		} else {
			try {
				// The buffer is flushed before finishImage, so buffered pixels are written before
				// the image is finished.
				flushBuffer();
				finishImage();
			} catch (IOException e) {
				error = e;
			}
		}
		// This always signals, so awaitCompletion returns on success, abort or error.
		signalDone();
	}
}
