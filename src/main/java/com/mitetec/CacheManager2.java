/*
 * Builds one shared Ehcache manager at class load from a bundled configuration resource and serves
 * its archive, picture and temporary caches; if loading fails, the manager stays null.
 */
package com.mitetec;

import java.io.InputStream;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;

final public class CacheManager2 {
	private static final CacheManager manager;

	static {
		CacheManager cacheManager = null;
		try {
			InputStream configStream = AppPaths.wrapStream(CacheManager2.class.getResourceAsStream("c1"));
			cacheManager = CacheManager.create(configStream);
		} catch (Exception e) {
			e.printStackTrace();
		}
		manager = cacheManager;
	}

	public static final Cache getArchiveCache() {
		return manager.getCache("archive");
	}

	public static final Cache getPictureCache() {
		return manager.getCache("picture");
	}

	public static final void shutdown() {
		if (manager != null) {
			manager.shutdown();
		}
	}

	public static final Cache createTempCache(long memoryLimit) throws Exception {
		String name = "cache_static_" + IdGenerator.nextRandomInt();
		// Draws new random suffixes until the name is not already used by the manager.
		while (manager.cacheExists(name)) {
			name = "cache_static_" + IdGenerator.nextRandomInt();
		}
		// One element in memory, no disk overflow, not eternal; memoryLimit goes in as the
		// time-to-live in seconds, and idle time is zero.
		Cache cache = new Cache(name, 1, false, false, memoryLimit, 0);
		manager.addCache(cache);
		return manager.getCache(name);
	}
}
