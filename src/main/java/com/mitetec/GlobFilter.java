package com.mitetec;

/**
 * The target of a copy or move: the file-name mask (wildcards, several masks
 * separated with ';') that selects the entries, and the destination path.
 */
public final class GlobFilter {
	public final String pattern;

	public final String path;

	public GlobFilter(String pattern, String path) {
		this.pattern = pattern;
		this.path = path;
	}
}
