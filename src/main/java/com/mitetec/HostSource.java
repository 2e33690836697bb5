package com.mitetec;

/**
 * Source of the roots a file system offers in the drive menu: the local
 * drives, the hosts of a network, or none.
 */
public interface HostSource {

	FileSystemDrive[] getRoots();

	/** Reads the roots again. */
	void refresh(FileAccess fileSystem);
}
