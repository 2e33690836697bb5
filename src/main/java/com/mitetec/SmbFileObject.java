package com.mitetec;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.StringTokenizer;

import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileOutputStream;

import org.apache.commons.vfs.FileName;
import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileType;
import org.apache.commons.vfs.provider.AbstractFileObject;
import org.apache.commons.vfs.provider.GenericFileName;
import org.apache.commons.vfs.provider.UriParser;

/**
 * A file, folder or share of an SMB host (SmbFileSystem), read and written
 * through a jCIFS SmbFile.
 */
public final class SmbFileObject extends AbstractFileObject {
	private SmbFile file = null;

	public SmbFileObject(FileName name, SmbFileSystem fileSystem) {
		super(name, fileSystem);
	}

	protected final void doAttach() throws Exception {
		if (file == null) {
			file = toSmbFile(getName());
		}
	}

	protected final void doDetach() {
		file = null;
	}

	/**
	 * Returns the SmbFile of a name of the file system: the host and share
	 * always, and folders, end with a slash as jCIFS wants; the user may be
	 * given as domain;user or domain\\user.
	 */
	private static SmbFile toSmbFile(FileName fileName) throws Exception {
		GenericFileName name = (GenericFileName) fileName;
		NtlmPasswordAuthentication authentication = null;
		if (name.getUserName() != null) {
			String domain = null;
			String user = name.getUserName();
			int separator = Math.max(user.indexOf(';'), user.indexOf('\\'));
			if (separator > -1) {
				domain = user.substring(0, separator);
				user = user.substring(separator + 1);
			}
			authentication = new NtlmPasswordAuthentication(domain, user, name.getPassword());
		}
		String url = "smb://" + name.getHostName()
				+ (name.getPort() > 0 && name.getPort() != name.getDefaultPort() ? ":" + name.getPort() : "") + name.getPath();
		SmbFile file = new SmbFile(url, authentication);
		if (!url.endsWith("/") && (new StringTokenizer(name.getPath(), "/").countTokens() < 2 || file.isDirectory())) {
			file = new SmbFile(url + "/", authentication);
		}
		return file;
	}

	protected final FileType doGetType() throws Exception {
		if (!file.exists()) {
			return FileType.IMAGINARY;
		}
		if (file.isDirectory()) {
			return FileType.FOLDER;
		}
		return FileType.FILE;
	}

	protected final String[] doListChildren() throws Exception {
		String[] names = file.list();
		for (int i = 0; i < names.length; i++) {
			if (names[i].endsWith("/")) {
				names[i] = names[i].substring(0, names[i].length() - 1);
			}
		}
		return UriParser.encode(names);
	}

	protected final boolean doIsHidden() throws Exception {
		return file.isHidden();
	}

	protected final long doGetContentSize() throws Exception {
		return file.length();
	}

	protected final long doGetLastModifiedTime() throws Exception {
		return file.lastModified();
	}

	protected final void doSetLastModifiedTime(long time) throws Exception {
		file.setLastModified(time);
	}

	protected final InputStream doGetInputStream() throws Exception {
		return file.getInputStream();
	}

	protected final OutputStream doGetOutputStream(boolean append) throws Exception {
		return new SmbFileOutputStream(file, append);
	}

	protected final void doCreateFolder() throws Exception {
		file.mkdir();
		file = toSmbFile(getName());
	}

	protected final void doDelete() throws Exception {
		file.delete();
	}

	protected final void doRename(FileObject newFile) throws Exception {
		file.renameTo(toSmbFile(newFile.getName()));
	}
}
