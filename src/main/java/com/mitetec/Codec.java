package com.mitetec;

/** Handles transformation of byte content. */
public interface Codec {
	/**
	 * Resets the state of this codec.
	 */
	public abstract Object reset();
	
	/**
	 * Decodes source bytes with the given offset/length parameters.
	 */
	public abstract Object decode(byte[] source, int offset, int length) throws Exception;
}
