package com.mitetec;

import java.util.Collection;

import org.apache.commons.vfs.FileName;
import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileSystemOptions;
import org.apache.commons.vfs.provider.AbstractFileSystem;

/**
 * The Commons VFS file system of one SMB host (SmbFileProvider).
 */
public final class SmbFileSystem extends AbstractFileSystem {

	public SmbFileSystem(FileName rootName, FileSystemOptions options) {
		super(rootName, null, options);
	}

	protected final FileObject createFile(FileName name) {
		return new SmbFileObject(name, this);
	}

	protected final void addCapabilities(Collection capabilities) {
		capabilities.addAll(SmbFileProvider.CAPABILITIES);
	}
}
