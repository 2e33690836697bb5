package com.mitetec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The caches of the application, by name, such as the cache of directory
 * listings of each file system (see ItemInfo3). A cache with a maximum size
 * drops the entry used least recently when it is full.
 */
public final class CacheManager implements ICache {
	private static final CacheManager instance = new CacheManager();
	private final Map caches = new HashMap();
	private final Map maxSizes = new HashMap();

	public static final CacheManager getInstance() {
		return instance;
	}

	public final synchronized void setMaxSize(String cacheName, int size) {
		maxSizes.put(cacheName, new Integer(size));
	}

	public final synchronized ExpiringReference get(String cacheName, String key) {
		return (ExpiringReference) getCache(cacheName).get(key);
	}

	public final synchronized void put(String cacheName, String key, Object value, ItemMatcher expired) {
		Map cache = getCache(cacheName);
		if (expired != null) {
			for (Iterator it = cache.values().iterator(); it.hasNext();) {
				if (expired.matches((ExpiringReference) it.next())) {
					it.remove();
				}
			}
		}
		if (value == null) {
			cache.remove(key);
			return;
		}
		cache.put(key, new ExpiringReference(value));
		Integer maxSize = (Integer) maxSizes.get(cacheName);
		if (maxSize != null && cache.size() > maxSize.intValue()) {
			String oldest = null;
			long oldestTime = Long.MAX_VALUE;
			for (Iterator it = cache.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				if (((ExpiringReference) entry.getValue()).getSize() < oldestTime) {
					oldestTime = ((ExpiringReference) entry.getValue()).getSize();
					oldest = (String) entry.getKey();
				}
			}
			cache.remove(oldest);
		}
	}

	public final synchronized String[] findKeys(String cacheName, List paths) {
		List found = new ArrayList();
		for (Iterator it = getCache(cacheName).keySet().iterator(); it.hasNext();) {
			String key = (String) it.next();
			for (int i = 0; i < paths.size(); i++) {
				if (key.startsWith(String.valueOf(paths.get(i)))) {
					found.add(key);
					break;
				}
			}
		}
		return (String[]) found.toArray(new String[found.size()]);
	}

	public final synchronized void removeKeys(String cacheName, String[] keys) {
		Map cache = getCache(cacheName);
		for (int i = 0; i < keys.length; i++) {
			cache.remove(keys[i]);
		}
	}

	private Map getCache(String cacheName) {
		Map cache = (Map) caches.get(cacheName);
		if (cache == null) {
			cache = new LinkedHashMap();
			caches.put(cacheName, cache);
		}
		return cache;
	}
}
