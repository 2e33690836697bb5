/*
 * Lazily resolves this entry's path through the document's file system and caches the resulting
 * display name.
 */
package com.mitetec;

public final class CachedLabelItem extends FileEntry {

	public CachedLabelItem(final FileManagerPanel panel, final FileEntry2 item) {
		super(panel, item);
	}
	
	@Override
	public String toString() {
		// The name is computed once; later calls return the cached value.
		if(cachedName == null) {
			FileAccess fileSystem = super.document.fileSystem;
			cachedName = fileSystem.getDisplayName(fileSystem.resolve(super.path));
		}
		return cachedName;
	}

}
