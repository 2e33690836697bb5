package com.mitetec;

/**
 * An archive that cannot be read because its format is wrong.
 */
public final class ArchiveFormatException extends Exception {

	public ArchiveFormatException(String message) {
		super(message);
	}
}
