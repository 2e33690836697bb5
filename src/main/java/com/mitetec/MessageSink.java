package com.mitetec;

public interface MessageSink {

	public static final byte LEVEL_INFO = 0;

	public static final byte LEVEL_WARNING = 1;

	/**
	 * The level is LEVEL_INFO or LEVEL_WARNING, passed as an int.
	 */
	public void log(String message, int level);

}
