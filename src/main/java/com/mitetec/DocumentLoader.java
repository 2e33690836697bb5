/*
 * Contract for loading a FlagHolder from a LazyElementHolder and returning its source.
 */
package com.mitetec;

public interface DocumentLoader {
	FlagHolder load(LazyElementHolder performerHolder) throws Exception;
	LazyElementHolder getSource();
}
