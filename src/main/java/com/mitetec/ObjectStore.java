/*
 * Declares storage of values by string key and by registered class.
 */
package com.mitetec;

public interface ObjectStore {
    void setValue(String key, Object value);

    Object getValue(String key);

    void register(Class cls) throws Exception;

    Object getValueFor(Class cls);
}
