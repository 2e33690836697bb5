package com.mitetec;

/**
 * An item kept in a cache that expires when it is not used: its content, the
 * time it was last used, and release() to mark it used now.
 */
public interface Expirable {

	Object getContent();

	long getSize();

	void release();
}
