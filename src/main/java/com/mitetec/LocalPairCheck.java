/*
 * Tells whether two file entries, each read through its own FileAccess, both count as local, by
 * applying the same test to each side.
 */
package com.mitetec;

public final class LocalPairCheck {

	public final boolean isBothLocal(FileAccess left, FileEntry2 fileEntryLeft, FileAccess right, FileEntry2 fileEntryRight) {
		boolean a = isLocal(left, fileEntryLeft); 
		boolean b = isLocal(right, fileEntryRight);
		left.getDisplayPath(fileEntryLeft);
		right.getDisplayPath(fileEntryRight);
		return a & b;
	}
	
	/**
	 * The entry is local if the protocol is local and it is not a folder, if li is a
	 * LocalFileSystem, or if li is a VfsBrowser whose protocol starts with ftp:.
	 */
	private boolean isLocal(FileAccess li, FileEntry2 fe) {
		if (li.getProtocol().equals("local") && !ChainUtils.isFolder(fe)) {
			return true;
		}
		if (li instanceof LocalFileSystem) {
			return true;
		}
		if (li instanceof VfsBrowser && li.getProtocol().startsWith("ftp:")) {
			return true;
		}
		return false;
	}

}
