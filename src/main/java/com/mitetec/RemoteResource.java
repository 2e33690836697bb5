package com.mitetec;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * A text resource that is read from a file and handed on as bytes or as a
 * stream (TextDocument).
 */
public interface RemoteResource {

	String getName();

	byte[] getBytes2();

	void writeTo(OutputStream outputStream) throws AppException3;

	/**
	 * Reads the resource from its file.
	 */
	void save() throws AppException3, Exception;

	String getDescription();

	String getKey();

	InputStream openStream() throws AppException3;

	InputStream openBackupStream() throws AppException3;
}
