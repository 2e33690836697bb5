package com.mitetec;

/**
 * A folder or file of a remote connection (FTP, SFTP or local network) kept in
 * a virtual folder: where it is (remote path, connection URL, host, user,
 * protocol), the connection profile to reconnect with, and its label.
 */
public final class RemoteItemInfo implements ItemInfo {
	/** The kind of the entry ("vfsm"), or the URL of the connection it was added from. */
	public final String key;
	/** The connection profile file of the connection (empty when it was opened from a URL). */
	public final String config;
	/** The path of the folder or file on the server. */
	public final String remote;
	/** The label: name [URL] or the network path. */
	public final String desc;
	/** The URL of the root of the connection. */
	public final String point;
	public final String protocol;
	public final String host;
	public final String user;
	private final boolean directory;

	public RemoteItemInfo(String key, String config, String remote, String desc, String point, String protocol,
			String host, String user, String type) {
		this(key, config, remote, desc, point, protocol, host, user, type != null && type.equals("dir"));
	}

	public RemoteItemInfo(String key, String config, String remote, String desc, String point, String protocol,
			String host, String user, boolean directory) {
		this.key = key;
		this.config = config;
		this.remote = remote;
		this.desc = desc;
		this.point = point;
		this.protocol = protocol;
		this.host = host;
		this.user = user;
		this.directory = directory;
	}

	public final boolean isAvailable() {
		return directory;
	}

	public final String getLabel() {
		return desc;
	}

	public final String getTitle() {
		return remote;
	}

	/** The protocol, shown beside the entry in the virtual folder. */
	public final String getDescription() {
		return protocol;
	}

	public final String getKey() {
		return key;
	}

	/** The host of the connection. */
	public final String getIconName() {
		return host;
	}

	/** The user of the connection. */
	public final String getHelp() {
		return user;
	}

	public final String toString() {
		return desc;
	}
}
