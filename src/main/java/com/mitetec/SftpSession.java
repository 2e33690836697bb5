package com.mitetec;

import javax.swing.JPanel;

/**
 * The settings page of an SFTP connection profile (saved as
 * sftp_*.MiteTec.config.mitetec): description, host, port, user, password and
 * initial directory; an sftp:// URL typed or pasted in the first field fills
 * the others.
 */
public final class SftpSession extends ConfigContext {
	public static final String KEY_URL = "sftp/url";
	public static final String KEY_DESCRIPTION = "sftp/description";
	public static final String KEY_HOST = "sftp/host";
	public static final String KEY_PORT = "sftp/port";
	public static final String KEY_USERNAME = "sftp/username";
	public static final String KEY_PASSWORD = "sftp/password";
	public static final String KEY_DIRECTORY = "sftp/initial_directory";
	public static final String[] DEFAULT_KEYS = { KEY_URL, "empty/pref", KEY_DESCRIPTION, KEY_HOST, KEY_PORT,
			KEY_USERNAME, KEY_PASSWORD, KEY_DIRECTORY };

	public SftpSession() {
		LabeledInputRow urlOption = new LabeledInputRow(Messages2.getString("text.paste.URL"), "", (byte) 8, 1);
		urlOption.browseButton.setVisible(false);
		FtpSettings.listenToUrl(this, urlOption, "sftp");
		options.put(KEY_URL, urlOption);
		options.put("empty/pref", new LabelField("", ""));
		options.put(KEY_DESCRIPTION, new TextOption(Messages2.getString("text.description"), ""));
		options.put(KEY_HOST, new TextOption(Messages2.getString("text.host.name"), ""));
		options.put(KEY_PORT, new TextOption(Messages2.getString("text.port"), "22"));
		options.put(KEY_USERNAME, new TextOption(Messages2.getString("text.username"), ""));
		options.put(KEY_PASSWORD, new PasswordOption(Messages2.getString("text.password"), ""));
		options.put(KEY_DIRECTORY, new TextOption(Messages2.getString("text.initial.directory"), ""));
	}

	public final ListTriple getConfig() {
		return new ListTriple(getKeys(), new String[] { "sftp.connection" }, new String[] { "sftp" });
	}

	public final String getName() {
		return KEY_DESCRIPTION;
	}

	public final JPanel decorate(JPanel panel) {
		return null;
	}

	public final String[] getKeys() {
		return DEFAULT_KEYS;
	}
}
