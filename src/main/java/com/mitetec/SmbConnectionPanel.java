/*
 * Builds the SMB connection settings form and keeps its fields in step with a pasted address. The
 * URL row gets an import listener and a document listener, and each edit of its text is parsed
 * into host, user and password, which are written into the other options through setValue.
 * FIELD_KEYS lists every key except the URL and is used for imports and getKeys, while ALL_KEYS
 * puts the URL first for getDisplayKeys and getConfig. Without a registered version the URL row is
 * disabled.
 */
package com.mitetec;

import java.net.URL;

import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

public final class SmbConnectionPanel extends ConfigContext {
    public static final String DEFAULT_USERNAME = "guest";
    public static final String KEY_URL = "smb/url";
    public static final String KEY_DESCRIPTION = "smb/description";
    public static final String KEY_HOST = "smb/host";
    public static final String KEY_USERNAME = "smb/username";
    public static final String KEY_PASSWORD = "smb/password";
    /**
     * Leaves out KEY_URL; this is the set handed to the import listener and returned by getKeys.
     */
    public static final String[] FIELD_KEYS = {
            "empty/pref",
            SmbConnectionPanel.KEY_DESCRIPTION,
            SmbConnectionPanel.KEY_HOST,
            SmbConnectionPanel.KEY_USERNAME,
            SmbConnectionPanel.KEY_PASSWORD
    };
    private static final String[] ALL_KEYS = new String[]{
            SmbConnectionPanel.KEY_URL,
            "empty/pref",
            SmbConnectionPanel.KEY_DESCRIPTION,
            SmbConnectionPanel.KEY_HOST,
            SmbConnectionPanel.KEY_USERNAME,
            SmbConnectionPanel.KEY_PASSWORD
    };

    public SmbConnectionPanel() {
        LabeledInputRow urlOption = new LabeledInputRow(Messages2.getString("text.paste.local.network"), "", (byte) 8, 1);
        urlOption.browseButton.addActionListener(new ImportSmbUrlListener(this, urlOption));
        final JTextComponent urlInput = (JTextComponent) urlOption.inputField;

        urlInput.getDocument().addDocumentListener(new DocumentListener() {
            public final SmbConnectionPanel owner;
            private final JTextComponent urlField;

            {
                owner = SmbConnectionPanel.this;
                urlField = urlInput;
            }

            public final void insertUpdate(DocumentEvent e) {
                try {
                    String host = "";
                    String username = "guest";
                    String password = "";

                    String text;
                    if ((text = urlField.getText().trim()).toLowerCase().startsWith(
                            new StringBuffer(String.valueOf("smb".toLowerCase())).append(":").append("/").append("/").toString())) {
                        String smburl = text;
                        smburl = smburl.replaceFirst("smb", "ftp");
                        URL url = new URL(smburl);
                        Credentials info;
                        // Credentials splits the user-info part; its user field gives the username
                        // and its host field the password.
                        username = (info = new Credentials(url.getUserInfo())).user;
                        password = info.host;
                        host = url.getHost() + (url.getPort() != -1 ? ":" + url.getPort() : "") + url.getPath();
                    } else {
                        // A path like \\server\share loses its two leading backslashes, and a lone
                        // backslash gives an empty host.
                        if (text.startsWith("\\\\")) {
                            host = text.substring(2);
                        } else {
                            host = text;

                            if (TextUtils.equalsSafe(text, "\\")) {
                                host = "";
                            }
                        }
                    }

                    // A blank host leaves the host and description untouched; otherwise both are
                    // set to the host.
                    if (!TextUtils.isBlank(host)) {
                        owner.setValue(KEY_HOST, host);
                        owner.setValue(KEY_DESCRIPTION, host);
                    }

                    // An existing username is kept, and the parsed name or guest only fills a
                    // blank field. The password, by contrast, is overwritten on every edit, and is
                    // empty when none was parsed.
                    if (TextUtils.isBlank(owner.getValueOf(KEY_USERNAME))) {
                        owner.setValue(KEY_USERNAME, username);
                    }
                    owner.setValue(KEY_PASSWORD, password);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Removals and attribute changes reparse the same way, so deleting text also updates
            // the fields.
            public final void removeUpdate(DocumentEvent e) {
                insertUpdate(e);
            }

            public final void changedUpdate(DocumentEvent e) {
                insertUpdate(e);
            }
        });

        options.put(KEY_URL, urlOption);
        // An empty label placed second in both key lists, between the URL row and the connection
        // fields.
        options.put("empty/pref", new LabelField("", ""));
        TextOption hostname = new TextOption(Messages2.getString("text.host.name"), "", (byte) 0, 1);
        options.put(KEY_HOST, hostname);

        TextOption userName = new TextOption(Messages2.getString("text.username"), "", (byte) 0, 1);
        options.put(KEY_USERNAME, userName);

        TextOption description = new TextOption(Messages2.getString("text.description"), "");
        options.put(KEY_DESCRIPTION, description);

        PasswordOption password = new PasswordOption(Messages2.getString("text.password"), "");
        options.put(KEY_PASSWORD, password);

        if (!WorkspaceController.isRegisteredVersion()) {
            SwingHelper.setComponentEnabled(((SettingHandler) options.get(KEY_URL)).getComponent(), false);
        }
    }

    public final ListTriple getConfig() {
        return new ListTriple(getDisplayKeys(), new String[]{"smb.connection"}, new String[]{"smb"});
    }

    public final String getName() {
        return KEY_DESCRIPTION;
    }

    public final void setValue(String key, String value) {
        try {
            ((SettingHandler) options.get(key)).setValue(value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fills in guest when the username is blank, then returns null instead of a panel.
     */
    public final JPanel decorate(JPanel parentPanel) {
        String currentUas = getValueOf(KEY_USERNAME);

        if (currentUas.trim().equals("")) {
            setValue(KEY_USERNAME, String.valueOf(DEFAULT_USERNAME));
        }

        return null;
    }

    public final String[] getKeys() {
        return FIELD_KEYS;
    }

    public final String[] getDisplayKeys() {
        return ALL_KEYS;
    }
}
