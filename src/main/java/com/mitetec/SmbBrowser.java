package com.mitetec;

/**
 * File access to a local network (SMB) connection: a Commons VFS file system
 * of smb:// URLs (SmbFileProvider), whose paths are also given as Windows
 * network paths (\\host\share\folder).
 */
public final class SmbBrowser extends VfsBrowser {

	/**
	 * Returns the network path of a path of the connection: \\host\share\folder.
	 */
	public final String getSharePath(String path) {
		return "\\\\" + host + TextUtils.replaceLast(TextUtils.ensureStartsWith(path, "/"), "/", "\\");
	}
}
