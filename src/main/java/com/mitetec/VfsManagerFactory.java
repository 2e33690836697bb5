/*
 * Builds a new Commons VFS DefaultFileSystemManager on each getManager call. It loads
 * VfsFileSystemManager by name only once and caches its Class in managerClass.
 */
package com.mitetec;

import org.apache.commons.vfs.FileSystemException;
import org.apache.commons.vfs.impl.DefaultFileSystemManager;

public final class VfsManagerFactory {
	public static Class managerClass;

	public static final synchronized DefaultFileSystemManager getManager()
			throws FileSystemException {
		Class cls = managerClass;
		if (cls == null) {
			try {
				cls = Class.forName("com.mitetec.VfsFileSystemManager");
			} catch (ClassNotFoundException e) {
				// A missing class surfaces as NoClassDefFoundError, not as FileSystemException.
				throw new NoClassDefFoundError(e.getMessage());
			}
			managerClass = cls;
		}

		return createManager(cls);
	}

	private static DefaultFileSystemManager createManager(final Class cls)
			throws FileSystemException {
		try {
			final VfsFileSystemManager manager = (VfsFileSystemManager) cls.newInstance();
			try {
				// Failures in init are ignored, so a manager is returned even if initialisation
				// failed. Instantiation or cast failures become a FileSystemException.
				manager.init();
			} catch (final Exception ignored) {
			}
			return manager;
		} catch (Exception e) {
			throw new FileSystemException("vfs/create-manager.error", cls, e);
		}
	}
}
