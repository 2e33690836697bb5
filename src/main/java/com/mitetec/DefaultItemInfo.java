package com.mitetec;

/**
 * The listing-cache policy of the VFS file systems: their listings are not
 * kept, so the cache of this name only takes the invalidations.
 */
public final class DefaultItemInfo implements ItemInfo3 {

	public final boolean isEnabled() {
		return false;
	}

	public final int getIndex() {
		return 0;
	}

	public final String getLabel() {
		return "files.refresh.vfs";
	}

	public final int getWidth() {
		return 0;
	}

	public final int getHeight() {
		return 0;
	}
}
