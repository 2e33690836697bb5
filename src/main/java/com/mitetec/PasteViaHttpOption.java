package com.mitetec;

import javax.swing.JPanel;

public final class PasteViaHttpOption extends PreferencePage {
    public static final String PASTE_KEY = "paste_via/url";
    public static final String[] PASTE_KEYS = {"paste_via/url"};
	/**
	 * Creates options.
	 */
	public PasteViaHttpOption() {
		super();
		pageItems.put("empty/pref", new EmptySetting("", ""));
		pageItems.put(PASTE_KEY, new GroupNameField(Messages2.getString("preference.http.connection"), "", (byte) 8, 1));
	}

	/**
	 * @return pref tree help
	 */
	public final PreferenceTree createHelp() {
		return new PreferenceTree(getKeys(), new String[]{"menu.paste.picture.via.http"}, new String[]{"ftp"});
	}

	/**
	 * Returns key.
	 *
	 * @return key
	 */
	public final String getKey() {
		return PASTE_KEY;
	}

	public final JPanel createPanel(final JPanel p) {
		return null;
	}

	/**
	 * 
	 * @return pref keys
	 */
	public final String[] getKeys() {
            return PASTE_KEYS;
    }
}
