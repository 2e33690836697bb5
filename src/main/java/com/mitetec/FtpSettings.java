package com.mitetec;

import java.net.URL;

import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The settings page of an FTP connection profile (saved as
 * ftp_*.MiteTec.config.mitetec): description, host, port, user, password,
 * initial directory, passive mode, multiple connections and timeout; an
 * ftp:// URL typed or pasted in the first field fills the others.
 */
public final class FtpSettings extends ConfigContext {
	public static final String KEY_URL = "ftp/url";
	public static final String KEY_DESCRIPTION = "ftp/description";
	public static final String KEY_HOST = "ftp/host";
	public static final String KEY_PORT = "ftp/port";
	public static final String KEY_USERNAME = "ftp/username";
	public static final String KEY_PASSWORD = "ftp/password";
	public static final String KEY_DIRECTORY = "ftp/initial_directory";
	public static final String KEY_MODE = "ftp/mode";
	public static final String KEY_MULTIPLE = "ftp/multiple_connections";
	public static final String KEY_TIMEOUT = "ftp/timeout";
	public static final String[] VISIBLE_KEYS = { KEY_URL, "empty/pref", KEY_DESCRIPTION, KEY_HOST, KEY_PORT,
			KEY_USERNAME, KEY_PASSWORD, KEY_DIRECTORY, KEY_MODE, KEY_MULTIPLE, KEY_TIMEOUT };

	public FtpSettings() {
		LabeledInputRow urlOption = new LabeledInputRow(Messages2.getString("text.paste.URL"), "", (byte) 8, 1);
		urlOption.browseButton.setVisible(false);
		listenToUrl(this, urlOption, "ftp");
		options.put(KEY_URL, urlOption);
		options.put("empty/pref", new LabelField("", ""));
		options.put(KEY_DESCRIPTION, new TextOption(Messages2.getString("text.description"), ""));
		options.put(KEY_HOST, new TextOption(Messages2.getString("text.host.name"), ""));
		options.put(KEY_PORT, new TextOption(Messages2.getString("text.port"), "21"));
		options.put(KEY_USERNAME, new TextOption(Messages2.getString("text.username"), "anonymous"));
		options.put(KEY_PASSWORD, new PasswordOption(Messages2.getString("text.password"), ""));
		options.put(KEY_DIRECTORY, new TextOption(Messages2.getString("text.initial.directory"), "/"));
		options.put(KEY_MODE, new CheckOption(Messages2.getString("text.passive.mode"), true));
		options.put(KEY_MULTIPLE, new CheckOption(Messages2.getString("text.multiple.connections"), true));
		options.put(KEY_TIMEOUT, new TextOption(Messages2.getString("text.timeout"), "300"));
	}

	/**
	 * Fills the host, port, user, password and initial directory of a
	 * connection page (keys "prefix/...") whenever the URL field holds a
	 * prefix:// URL, and the description (the host), as the local-network page does.
	 */
	public static final void listenToUrl(final ConfigContext page, final LabeledInputRow urlOption, final String prefix) {
		urlOption.inputField.getDocument().addDocumentListener(new DocumentListener() {
			public final void insertUpdate(DocumentEvent e) {
				String text = urlOption.inputField.getText().trim();
				if (!text.toLowerCase().startsWith(prefix + "://")) {
					return;
				}
				try {
					// java.net.URL knows ftp://, which has the same form
					URL url = new URL("ftp" + text.substring(prefix.length()));
					page.setValue(prefix + "/host", url.getHost());
					if (url.getPort() != -1) {
						page.setValue(prefix + "/port", String.valueOf(url.getPort()));
					}
					if (url.getUserInfo() != null) {
						Credentials credentials = new Credentials(url.getUserInfo());
						page.setValue(prefix + "/username", credentials.user);
						page.setValue(prefix + "/password", credentials.host);
					}
					if (!TextUtils.isBlank(url.getPath())) {
						page.setValue(prefix + "/initial_directory", url.getPath());
					}
					page.setValue(prefix + "/description", url.getHost());
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			public final void removeUpdate(DocumentEvent e) {
				insertUpdate(e);
			}

			public final void changedUpdate(DocumentEvent e) {
				insertUpdate(e);
			}
		});
	}

	public final ListTriple getConfig() {
		return new ListTriple(getKeys(), new String[] { "ftp.connection" }, new String[] { "ftp" });
	}

	public final String getName() {
		return KEY_DESCRIPTION;
	}

	public final JPanel decorate(JPanel panel) {
		return null;
	}

	public final String[] getKeys() {
		return VISIBLE_KEYS;
	}
}
