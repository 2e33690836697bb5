/*
 * Holds a Commons VFS DefaultFileSystemManager: init fetches it from VfsManagerFactory, getValue
 * exposes it, and release closes it only while enabled, always dropping the reference.
 */
package com.mitetec;

import org.apache.commons.vfs.impl.DefaultFileSystemManager;

public final class VfsManagerHolder extends AbstractPlugin {
	private DefaultFileSystemManager fileSystemManager = null;
	
	public final Object getValue() {
		return fileSystemManager;
	}
	
	public final void init() throws Exception {
		fileSystemManager = VfsManagerFactory.getManager();
	}
	
	public final void release() {
		if ( (fileSystemManager != null) && enabled ) {
			try {
				fileSystemManager.close();
			} catch ( Exception err ) {
				err.printStackTrace();
			}
			
		}
		
		fileSystemManager = null;
	}
}
