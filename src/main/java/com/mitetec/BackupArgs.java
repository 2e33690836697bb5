package com.mitetec;

/**
 * One version of a backup as a menu item carries it: where the backup file is
 * (the panel and the file) and its method ("no protect" or Blowfish).
 */
public final class BackupArgs {
	public final ItemSelection location;
	public final String method;

	public BackupArgs(ItemSelection location, String method) {
		this.location = location;
		this.method = method;
	}
}
