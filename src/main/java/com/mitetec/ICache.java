package com.mitetec;

import java.util.List;

/**
 * A cache of named caches keyed by path, such as the cache of directory listings.
 */
public interface ICache {

	/**
	 * Returns the keys of the named cache that lie at or below one of the given paths.
	 */
	String[] findKeys(String cacheName, List paths);

	void removeKeys(String cacheName, String[] keys);

	/**
	 * Stores a value under the key; a null value drops the key. When a matcher
	 * is given, the entries of the named cache it matches are dropped first.
	 */
	void put(String cacheName, String key, Object value, ItemMatcher expired);
}
