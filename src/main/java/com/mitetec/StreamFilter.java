package com.mitetec;

import java.io.InputStream;

/**
 * Filter put between an archive entry and the file it is unpacked to (e.g. a
 * decoder); while it is enabled every stream an unpack task writes passes through it.
 */
public interface StreamFilter {

	boolean isEnabled();

	InputStream filter(InputStream in) throws Exception;
}
