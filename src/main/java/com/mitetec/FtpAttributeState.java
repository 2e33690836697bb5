/*
 * Keeps nine on/off permission flags keyed "0" to "8" and encodes them as three octal digits. Each
 * accept call opens a new FTP connection for the entry's host, sends SITE CHMOD with those digits
 * and the file's path, and then disconnects.
 */
package com.mitetec;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.vfs.provider.GenericFileName;
import org.apache.commons.vfs.provider.ftp.FtpClientFactory;
import org.apache.commons.vfs.provider.ftp.FtpFileObject;

public final class FtpAttributeState implements Configurable {
	
	/**
	 * A key never stored by the constructor or put has no entry, so unboxing the missing value
	 * throws a NullPointerException.
	 */
	public final boolean hasKey(String key) {
		return ((Boolean)flagMap.get(key)).booleanValue();
	}
	
	public final void put(String key, String value) {
		// Boolean reads only "true", in any letter case, as true; every other string becomes
		// false.
		flagMap.put(key, new Boolean(value));
	}

	public final boolean accept(FileAccess sourceRootAccess, FileEntry2 sourceEntry) {
		try {
			FtpFileObject ftpTarget = (FtpFileObject) sourceEntry.getValue();
			GenericFileName name = (GenericFileName) ftpTarget.getName();
			FTPClient client = FtpClientFactory.createConnection(name.getHostName(), name.getPort(),
					name.getUserName() == null ? null : name.getUserName().toCharArray(),
					name.getPassword() == null ? null : name.getPassword().toCharArray(), null,
					ftpTarget.getFileSystem().getFileSystemOptions());
			try {
				client.sendSiteCommand("CHMOD " + encodeState() + " " + name.getPath());
			} finally {
				// Runs even when the command throws, so the connection is closed before the
				// exception reaches the outer catch and yields false.
				client.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

    public final String toString() {
		return encodeState();
	}
	
	public FtpAttributeState() {
		for(int i=0;i<flatLabels.length;i++) {
			flagMap.put(flatLabels[i], new Boolean(false));
		}
	}

	// builds the octal permission string, one digit per row of flags
	private String encodeState() {
		String octal = "";
		int key;
		for(int j=0;j<3;j++) {
			key = 0;
			// Row j yields one digit with weights 4, 2, 1; flags 0, 1, 2, 3, 5 and 8 give rows 7,
			// 5 and 1, so "751".
			for(int i=0;i<3;i++) {
				if(hasKey(gridLabels[j][i]))
					key += Math.pow(2, (2-i));
			}
			octal += key;
		}
		return octal;
	}
	
	private boolean enabled = false;
	
	private Map flagMap = new HashMap();
	public String cellA,cellB,cellC,cellD,cellE,cellF,cellG,cellH,cellI;
	public final String gridLabels[][] = {
		{ "0", "1", "2" },
		{ "3", "4", "5" },
		{ "6", "7", "8" }
	};
	public final String flatLabels[] = {
		"0", "1", "2", "3", "4", "5", "6", "7", "8"
	};

	public final boolean isReady() {
		return enabled;
	}

	public final void setReady(boolean enabled) {
		this.enabled = enabled;
	}
}
