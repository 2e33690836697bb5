/*
 * Preference context with an empty label entry and one text option under paste_via/url. getName
 * and getKeys both report that key, and getConfig pairs the keys with a menu label key and an ftp
 * entry.
 */
package com.mitetec;

import javax.swing.JPanel;

public final class PasteViaHttpOption extends ConfigContext {
    public static final String PASTE_KEY = "paste_via/url";
    public static final String[] PASTE_KEYS = {"paste_via/url"};
	/**
	 * Creates options.
	 */
	public PasteViaHttpOption() {
		super();
		options.put("empty/pref", new LabelField("", ""));
		options.put(PASTE_KEY, new TextOption(Messages2.getString("preference.http.connection"), "", (byte) 8, 1));
	}

	/**
	 * @return pref tree help
	 */
	public final ListTriple getConfig() {
		return new ListTriple(getKeys(), new String[]{"menu.paste.picture.via.http"}, new String[]{"ftp"});
	}

	/**
	 * Returns key.
	 *
	 * @return key
	 */
	public final String getName() {
		return PASTE_KEY;
	}

	public final JPanel decorate(final JPanel p) {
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
