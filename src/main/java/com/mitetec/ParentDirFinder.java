package com.mitetec;

/**
 * Finds the directory of the file system that holds an entry of a panel:
 * for an entry inside an archive, the directory of the archive file.
 */
public final class ParentDirFinder {

	/**
	 * Returns the directory that holds the archive file of the given archive entry.
	 */
	public final FileEntry2 find(FileManagerPanel panel, FileEntry2 entry) {
		ArchivePath path = ArchivePath.parse(panel.fileSystem.getPathString(entry));
		return panel.fileSystem.getParentEntry(panel.fileSystem.fromPath(TextUtils.replaceLast(path.name, ArchivePath.ARCHIVE_MARK, "")));
	}

	/**
	 * Returns the nearest existing directory at or above the given entry,
	 * leaving archives for the directory of their archive file.
	 */
	public final FileEntry2 findRoot(FileManagerPanel panel, FileEntry2 entry) {
		FileEntry2 directory = ChainUtils.isFolder(entry) ? find(panel, entry) : entry;
		while (directory != null && !directory.exists()) {
			directory = panel.fileSystem.getParentEntry(directory);
		}
		return directory;
	}
}
