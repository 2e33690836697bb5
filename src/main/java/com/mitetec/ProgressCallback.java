package com.mitetec;

/**
 * Progress callback.
 */
public interface ProgressCallback
{
	/**
	 * New progress reached.
	 * 
	 * @param range
	 * @param progress
	 * @param position
	 */
	void onProgress(long range, int progress, int position);
}
