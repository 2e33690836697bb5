package com.mitetec;

/**
 * Tree node data holding a configuration name and its signature.
 */
public final class ConfigNodeData {
	public String name = null;
	public MethodSignature config = null;

	public ConfigNodeData(MethodSignature name) {
		this.name = name.name;
		this.config = name;
	}

	/**
	 * The tree shows this name as the group node label.
	 */
	public final String toString() {
		return name;
	}

	public final MethodSignature getConfig() {
		return config;
	}
}
