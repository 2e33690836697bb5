package com.mitetec;

import java.util.List;

public final class BackupQuery  {
	
	public final List selectBackups(FileManagerPanel fm, FileEntry2 file) throws Exception {
	    AbstractPlugin plugin = fm.fileSystem.acquireToken();			        
	    try {
	        return XmlUtils.parseDocument(fm.fileSystem.openInputStream(file, plugin)).selectNodes("//" + "backup");
	    } finally {
	        try {
	            plugin.reset();
	        } catch (Exception exp) {
	        }
	    }
	}
	
	public final BackupEntry newBackupEntry(FileManagerPanel fm, FileEntry2 backupFile, String collectionName, String id) {
	    FileEntry2 swapFile = fm.fileSystem.parseFile(TextUtils.ensureEndsWithString(fm.fileSystem.getOwner(backupFile), fm.fileSystem.getProtocolName()) + collectionName);
	    return new BackupEntry(new ItemSelection(fm, new FileEntry2[]{swapFile}), id);
	}

}
