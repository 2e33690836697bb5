package com.mitetec;

/**
 * Plain text search that ignores case: the text and the searched string are
 * compared in lower case.
 */
public final class LowerCaseConverter extends TextSearch {

	public final String filterChunk(String chunk) {
		return chunk.toLowerCase();
	}
}
