/*
 * Declares a single argument-free, result-free action for code to run on demand.
 */
package com.mitetec;

public interface Callback {
	public void run();
}
