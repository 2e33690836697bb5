package com.mitetec;

import org.apache.commons.vfs.FileSystemException;
import org.apache.commons.vfs.impl.StandardFileSystemManager;

/**
 * The Commons VFS file-system manager of the application (created by
 * VfsManagerFactory): the standard providers and the SMB one, with the files
 * cache that VfsBrowser clears per subtree.
 */
public final class VfsFileSystemManager extends StandardFileSystemManager {

	public final void init() throws FileSystemException {
		setFilesCache(new PerFileSystemFilesCache());
		// the providers of Commons VFS (ftp, sftp, ...), next to its standard manager
		setConfiguration(StandardFileSystemManager.class.getResource("providers.xml"));
		super.init();
		// local network (SMB) connections, through jCIFS
		addProvider("smb", new SmbFileProvider());
	}
}
