package com.mitetec;

/**
 * Resolves the class that is registered under a name: the registries of the
 * key and menu actions.
 */
public interface ClassResolver {

	/**
	 * @param name the registry key
	 * @return the class registered under the key, or null
	 */
	public Class resolveClass(String name);
}
