/*
 * A name-to-class map whose lookup returns null for unknown names.
 */
package com.mitetec;

import java.util.HashMap;

public abstract class ClassRegistry extends HashMap implements ClassResolver {

	public final Class resolveClass(String name) {
		return (Class) get(name);
	}
}
