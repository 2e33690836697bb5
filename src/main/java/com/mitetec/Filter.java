package com.mitetec;

/**
 * A condition of the advanced search on the time of the last change and the
 * length of a file (in this order, as FileEntry2 gives them by getLastModified()
 * and getLength()).
 */
public interface Filter {

	boolean accept(long lastModified, long size);
}
