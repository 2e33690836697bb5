package com.mitetec;

/**
 * Called by FileTransferAction when the background copy or move task starts
 * running.
 */
public interface TransferCallback {
	public void onComplete();
}
