package com.mitetec;

import java.util.Map;

/**
 * Opens a local network (SMB) connection in a file panel: the settings of a
 * network connection (SmbConnectionPanel) made into the smb:// URL of the
 * panel. Like FtpProfile, getHost/getPort give the user and the host that the
 * password prompt shows as user@host.
 */
public final class SmbProtocol extends AbstractConnectionAction {

	public final String getPrefix() {
		return "smb";
	}

	public final String getHost(final Map cp) {
		return (String) cp.get(SmbConnectionPanel.KEY_USERNAME);
	}

	public final String getPassword(final Map cp) {
		return (String) cp.get(SmbConnectionPanel.KEY_PASSWORD);
	}

	public final String getPort(final Map cp) {
		return (String) cp.get(SmbConnectionPanel.KEY_HOST);
	}

	public final String[] getArgumentNames() {
		return SmbConnectionPanel.FIELD_KEYS;
	}

	public final ConfigurableComponent[] createParameters() {
		return toParameters(NewSmbConnectionAction.ARGUMENT_CLASSES);
	}

	/** The height of the network connection dialog. */
	public static final int getDefaultPort() {
		return 300;
	}

	public final int getPreferredWidth() {
		return getDefaultPort();
	}

	/**
	 * The URL of the connection: smb://user:password@host/, where the host may
	 * go on with a share and folders (\\host\share\folder as typed).
	 */
	public final String getUser(final Map cp) {
		String host = TextUtils.replaceLast(getPort(cp).trim(), "\\", "/");
		while (host.startsWith("/")) {
			host = host.substring(1);
		}
		return getPrefix() + "://" + encodeCredential(getHost(cp)) + ":" + encodeCredential(getPassword(cp)) + "@" + TextUtils.ensureEndsWith(host, '/');
	}

	public final String getCommand() {
		return "smbm";
	}

	public final String getName() {
		return SmbConnectionPanel.KEY_URL;
	}

	public final String getKey() {
		return SmbConnectionPanel.KEY_PASSWORD;
	}
}
