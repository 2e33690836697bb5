/*
 * Caches executable types reported by the platform shell folder, keyed by each entry's sort text.
 * Only files whose key is not yet cached reach the shell, and "exe" is preset to an empty string.
 */
package com.mitetec;

import java.io.File;
import java.util.Hashtable;
import java.util.Map;

public final class ExecutableTypeUtil {

	private static final Map executableCache = new Hashtable(15);

	static {
		executableCache.put("exe", "");
	}
	
	public static final String lookupExecutableType(FileAccess access, FileEntry2 entry) {
		final String extension = SortableText.textOf(entry);
		
		String executableType = (String)executableCache.get(extension);
		if(executableType == null && entry.isFile()) {
		
			try {
				// Hashtable rejects a null result with an exception that the empty catch absorbs,
				// so failed lookups stay uncached and are retried.
				executableCache.put(extension, executableType = safeExecutableType(new File(access.getPathString(entry))));
			} catch(Exception e) {
			}
		}
	
		return executableType;
	}

	public static final String getExecutableType2(File file) throws Exception {	
			return sun.awt.shell.ShellFolder.getShellFolder( file ).getExecutableType();
	}
	
	public static final String safeExecutableType(File file) {
		try {
			return getExecutableType2(file);
		} catch (Exception e1) {
			e1.printStackTrace();
			return null;
		}
	}
}
