package com.mitetec;

/**
 * The table content of a listing kept in the listing cache: the cells and the figures.
 */
public final class ListingSnapshot {
	public CachedTextItem[][] cells = null;
	public FileStatistics stats = null;

	public ListingSnapshot(CachedTextItem[][] cells, FileStatistics stats) {
		this.cells = cells;
		this.stats = stats;
	}
}
