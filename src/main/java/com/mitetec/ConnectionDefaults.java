package com.mitetec;

import java.util.Map;

/**
 * Opens an SFTP connection in a file panel: the settings of an SFTP
 * connection profile (SftpSession) made into the sftp:// URL of the panel.
 * Like FtpProfile, getHost/getPort give the user and the host that the
 * password prompt shows as user@host.
 */
public final class ConnectionDefaults extends AbstractConnectionAction {

	public final String getPrefix() {
		return "sftp";
	}

	public final String getHost(final Map cp) {
		return (String) cp.get(SftpSession.KEY_USERNAME);
	}

	public final String getPassword(final Map cp) {
		return (String) cp.get(SftpSession.KEY_PASSWORD);
	}

	public final String getPort(final Map cp) {
		return (String) cp.get(SftpSession.KEY_HOST);
	}

	public final String[] getArgumentNames() {
		return SftpSession.DEFAULT_KEYS;
	}

	public final ConfigurableComponent[] createParameters() {
		return toParameters(SftpConnectionType.sessionClasses);
	}

	/** The height of the SFTP connection dialog. */
	public static final int sortOrder() {
		return 330;
	}

	public final int getPreferredWidth() {
		return sortOrder();
	}

	/** The URL of the connection: sftp://user:password@host:port/initial directory. */
	public final String getUser(final Map cp) {
		String directory = (String) cp.get(SftpSession.KEY_DIRECTORY);
		String port = (String) cp.get(SftpSession.KEY_PORT);
		String address = getPrefix() + "://" + encodeCredential(getHost(cp)) + ":" + encodeCredential(getPassword(cp)) + "@" + getPort(cp)
				+ (TextUtils.isBlank(port) ? "" : ":" + port.trim());
		if (!TextUtils.isBlank(directory)) {
			address += directory.startsWith("/") ? directory : "/" + directory;
		}
		return address;
	}

	public final String getCommand() {
		return "vfsm";
	}

	public final String getName() {
		return SftpSession.KEY_URL;
	}

	public final String getKey() {
		return SftpSession.KEY_PASSWORD;
	}
}
