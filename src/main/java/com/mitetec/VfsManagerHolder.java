package com.mitetec;

import org.apache.commons.vfs.impl.DefaultFileSystemManager;

public final class VfsManagerHolder extends AbstractPlugin {
	private DefaultFileSystemManager fileSystemManager = null;
	
	public final Object getManager() {
		return fileSystemManager;
	}
	
	public final void initManager() throws Exception {
		fileSystemManager = VfsManagerFactory.getManager();
	}
	
	public final void closeManager() {
		if ( (fileSystemManager != null) && active ) {
			try {
				fileSystemManager.close();
			} catch ( Exception err ) {
				err.printStackTrace();
			}
			
		}
		
		fileSystemManager = null;
	}
}
