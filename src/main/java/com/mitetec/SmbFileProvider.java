package com.mitetec;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import org.apache.commons.vfs.Capability;
import org.apache.commons.vfs.FileName;
import org.apache.commons.vfs.FileSystem;
import org.apache.commons.vfs.FileSystemOptions;
import org.apache.commons.vfs.provider.AbstractOriginatingFileProvider;
import org.apache.commons.vfs.provider.HostFileNameParser;

/**
 * The Commons VFS provider of smb:// URLs (local network, Windows shares),
 * through the jCIFS client: smb://[domain;]user:password@host[:port]/share/folder.
 * The root of a file system is the host; its folders are the shares.
 */
public final class SmbFileProvider extends AbstractOriginatingFileProvider {

	public static final Collection CAPABILITIES = Collections.unmodifiableCollection(Arrays.asList(new Capability[] {
			Capability.CREATE, Capability.DELETE, Capability.RENAME, Capability.GET_TYPE, Capability.LIST_CHILDREN,
			Capability.READ_CONTENT, Capability.WRITE_CONTENT, Capability.APPEND_CONTENT, Capability.GET_LAST_MODIFIED,
			Capability.SET_LAST_MODIFIED_FILE, Capability.SET_LAST_MODIFIED_FOLDER, Capability.URI }));

	public SmbFileProvider() {
		setFileNameParser(new HostFileNameParser(139));
	}

	protected final FileSystem doCreateFileSystem(FileName rootName, FileSystemOptions options) {
		return new SmbFileSystem(rootName, options);
	}

	public final Collection getCapabilities() {
		return CAPABILITIES;
	}
}
