/*
 * Defines the HTTP protocol settings. The constructor registers a text option under HTTP_URL_KEY
 * plus an empty label, getConfig and getKeys expose that single key, and setValue forwards a
 * string to the option stored under the given key.
 */
package com.mitetec;

import javax.swing.JPanel;

/**
 * Configuration of the HTTP protocol.
 * 
 */
public final class HttpProtocol extends ConfigContext {

	public static final String HTTP_URL_KEY = "http/url";

	
	
	public static final String GUEST_USER = "guest";

	/**
	 * protocols handled by this configuration
	 */
	public static final String[] PROTOCOL_NAMES =
	{
			HTTP_URL_KEY
	};


	public HttpProtocol() {
		TextOption httpURLOption = new TextOption(Messages2.getString("text.paste.URL"),
				"",
				(byte) 8, 1);

		options.put(HTTP_URL_KEY, httpURLOption);
		options.put("empty/pref", new LabelField("", ""));
	}


	public final JPanel decorate(JPanel parent) {
		// No extra panel is supplied for this configuration.
		return null;
	}


	public final ListTriple getConfig() {
		return new ListTriple(
				getKeys(),
				new String[]{"http.connection"},
				new String[]{"http"});
	}


	public final String[] getKeys() {
		return PROTOCOL_NAMES;
	}


	public final String getName() {
		return "HTTP";
	}


	public final void setValue(String pref, String value) {
		try	{
			// An unknown key yields a null field and a NullPointerException, which is printed and
			// ignored like any other failure.
			SettingHandler field = (SettingHandler)options.get(pref);
			field.setValue(value);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
