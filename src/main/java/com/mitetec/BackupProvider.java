package com.mitetec;

/**
 * A handler that owns a dynamic menu of backup profiles and rebuilds it when
 * the profiles change.
 */
public interface BackupProvider {

	public void refreshMenu(MenuManager menuManager);
}
