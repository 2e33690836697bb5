/*
 * Small string-keyed object store. A class can be registered as a fresh instance under its fully
 * qualified name and fetched back by class. Both dispose and finalize empty the map.
 */
package com.mitetec;

import java.util.HashMap;
import java.util.Map;

public final class ObjectRegistry implements ObjectStore, Lifecycle {

	private final Map values;

	public ObjectRegistry() {
		values = new HashMap(2);
	}

	public final void dispose() {
		clear();
	}

	public final void finalize() throws Throwable {
		clear();
		super.finalize();
	}

	public final void clear() {
		values.clear();
	}

	public final void setValue(String key, Object value) {
		values.put(key, value);
	}

	public final Object getValue(String key) {
		return values.get(key);
	}

	public final void register(Class clazz) throws Exception {
		// Requires an accessible no-argument constructor. Registering the same class again
		// replaces the earlier instance, and setValue with that class name can overwrite it as
		// well.
		values.put(clazz.getName(), clazz.newInstance());
	}

	public final Object getValueFor(Class clazz) {
		return values.get(clazz.getName());
	}
}
