package com.mitetec;

import com.sun.jimi.core.Jimi;

import java.awt.Image;
import java.io.InputStream;

/**
 * Uses JIMI library for decoding images.
 */
public final class JimiImageLoader extends DecodedImage {

	/* (non-Javadoc)
	 * @see com.mitetec.DecodedImage#readImage(java.io.InputStream, java.lang.String)
	 */
	public final Image decodeImage(InputStream in, String encoding)
			throws Exception {
		// Decoding is left entirely to Jimi, with encoding passed through as the type hint.
		return Jimi.getImage(in, encoding);
	}


	/**
	 * Loads an image from the specified source.
	 * @param threadMode thread mode flag
	 * @param source the source to get an image from
	 * @throws Exception
	 */
	public JimiImageLoader(boolean threadMode,
			String source) throws Exception {
		// Both constructors only forward to DecodedImage, which interprets threadMode and the
		// source.
		super(threadMode, source);
	}

	
	/**
	 * Loads a image from the specified InputStream.
	 * @param threadMode thread mode flag
	 * @param in the stream to get an image from
	 * @param encoding image type
	 * @throws Exception
	 */
	public JimiImageLoader(boolean threadMode,
			InputStream in,
			String encoding) throws Exception {
		super(threadMode, in, encoding);
	}
}
