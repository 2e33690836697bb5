package com.mitetec;

import java.io.File;

/**
 * Reads the free space of the disk that holds a path.
 */
public final class FreeSpaceQuery {

	/** The free bytes available on the disk of the given path. */
	public final long getFreeSpace(String path) {
		return new File(path).getUsableSpace();
	}
}
