/*
 * Reads an XML file through the file manager's file system and returns all its backup nodes, and
 * builds a BackupArgs that selects one entry placed beside a given backup file.
 */
package com.mitetec;

import java.util.List;

public final class BackupQuery  {
	
	public final List selectBackups(FileManagerPanel fm, FileEntry2 file) throws Exception {
	    AbstractPlugin plugin = fm.fileSystem.createStreamFactory();			        
	    try {
	        return XmlUtils.readDocument(fm.fileSystem.openInputStream(file, plugin)).selectNodes("//" + "backup");
	    } finally {
	        try {
	            // The stream factory is reset even when reading or parsing fails, and any error
	            // from the reset is ignored.
	            plugin.reset();
	        } catch (Exception exp) {
	        }
	    }
	}
	
	public final BackupArgs newBackupEntry(FileManagerPanel fm, FileEntry2 backupFile, String collectionName, String id) {
	    // For example, a parent path of /data becomes /data/ before collectionName is appended, so
	    // the entry sits in the backup file's folder.
	    FileEntry2 swapFile = fm.fileSystem.fromPath(TextUtils.ensureEndsWithString(fm.fileSystem.getParentPath(backupFile), fm.fileSystem.getSeparator()) + collectionName);
	    return new BackupArgs(new ItemSelection(fm, new FileEntry2[]{swapFile}), id);
	}

}
