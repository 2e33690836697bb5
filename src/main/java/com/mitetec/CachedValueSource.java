/*
 * Memoizes a TimestampedValue's result under one fixed key in a temporary Ehcache cache built from
 * the source's timestamp.
 */
package com.mitetec;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

public abstract class CachedValueSource implements ValueProvider {
    private final TimestampedValue source;
    private final Cache cache;
    private String cacheKey;

    public CachedValueSource(TimestampedValue source) throws Exception {
        super();
        this.source = source;
        cache = CacheManager2.createTempCache(source.getTimestamp());
    }


    public final Object getValue() {
        try {
            Element element = cache.get("object1");

            // A miss and a cached null both reload from the source, so a null result is fetched
            // again on every call.
            if ((element != null) && (element.getValue() != null)) {
            } else {
                element = new Element("object1", source.getValue());
                cache.put(element);
            }
            return element.getValue();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        
        return null;
    }
}
