package com.mitetec;

/**
 * Constant bytes of the stream codecs: the DES key of the program's own
 * encrypted streams (EncryptingOutputStream, CopiedStream) and the gzip header
 * that BufferedDecodeStream puts back in front of a stream stored without it.
 */
public final class GzipConstants {

	/** The DES key (8 bytes). */
	public static final byte[] SIGNATURE = new byte[] { 'M', 'i', 't', 'e', 'T', 'e', 'c', '2' };

	/** The gzip member header: magic, deflate, no flags, no time, no extra flags, unknown OS. */
	public static final byte[] GZIP_HEADER = new byte[] { (byte) 0x1f, (byte) 0x8b, 8, 0, 0, 0, 0, 0, 0, (byte) 0xff };
}
