/*
 * Describes an SMB network-connection menu item by giving constant answers to
 * ConnectionMenuBuilder's getters. These cover ids joined by MenuManager, the command name
 * "LaunchSmbConnection", the prefix "smb", and the keys used to read a saved connection's
 * parameter map.
 */
package com.mitetec;

import java.util.Map;

public final class NewSmbConnectionAction extends ConnectionMenuBuilder {

	/**
	 * Built once per instance from the configuration directory plus "network" and a file
	 * separator; getName returns it.
	 */
	private final String prefix = AppPaths.configDirectory
			+ "network" + PlatformInfo.fileSeparator;

	/**
	 * Public, static and an array, so any caller can replace its element, and getTypes then
	 * returns the changed array.
	 */
	public static final Class[] ARGUMENT_CLASSES = new Class[] { SmbConnectionPanel.class };

	/*
	 * @see com.mitetec.MenuItemBase#getItemId()
	 */
	public final String getItemId() {
		// Joined from the two segments "network" and "newnetwork"; getMenuId uses "network" alone.
		return MenuManager.joinPath(new String[] { "network", "newnetwork" });
	}

	/*
	 * @see com.mitetec.MenuItemBase#getName()
	 */
	public final String getName() {
		return prefix;
	}

	/*
	 * @see com.mitetec.MenuItemBase#getCommandPath()
	 */
	public final String getCommandPath() {
		return "LaunchSmbConnection";
	}

	/*
	 * @see com.mitetec.MenuItemBase#getConnectionPrefix()
	 */
	public final String getConnectionPrefix() {
		return "smb";
	}

	/*
	 * @see com.mitetec.MenuItemBase#getMenuId()
	 */
	public final String getMenuId() {
		return MenuManager.joinPath(new String[] { "network" });
	}

	/*
	 * @see com.mitetec.MenuItemBase#getTitle()
	 */
	public final String getKey() {
		// Looked up through Messages2 on every call rather than cached.
		return Messages2.getString("menu.network");
	}

	/*
	 * @see com.mitetec.MenuItemBase#getTypes()
	 */
	public final Class[] getTypes() {
		return ARGUMENT_CLASSES;
	}

	/*
	 * @see com.mitetec.MenuItemBase#getDescription()
	 */
	public final String getDescription() {
		return "smb_";
	}

	/*
	 * @see com.mitetec.MenuItemBase#getDefaultPort()
	 */
	public final int getDialogHeight() {
		// Returns SmbProtocol's default port value.
		return SmbProtocol.getDefaultPort();
	}

	/*
	 * @see com.mitetec.MenuItemBase#getNameFromMap(java.util.Map)
	 */
	public final String getNameFromMap(Map parameters) {
		// Reads "smb/description"; a missing key gives null, and a value that is not a String
		// makes the cast throw.
		return ((String) parameters.get("smb/description"));
	}

	/*
	 * @see com.mitetec.MenuItemBase#getLabelFromMap(java.util.Map)
	 */
	public final String getLabelFromMap(Map parameters) {
		// Reads "smb/host" the same way.
		return (String) parameters.get("smb/host");
	}

	/*
	 * @see com.mitetec.MenuItemBase#getDefaultNames()
	 */
	public final String[] getDefaultNames() {
		// Returns SmbConnectionPanel's own array, so changes made by a caller show up there as
		// well.
		return SmbConnectionPanel.FIELD_KEYS;
	}
}
