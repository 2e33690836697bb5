package com.mitetec;

/**
 * The progress of a single file transfer: the size of the file and the bytes
 * written so far.
 */
public interface TransferProgress {
	public long getTotalSize();

	public long getBytesDone();
}
