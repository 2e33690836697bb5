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
		options.put("empty/pref", new LabeledField("", ""));
	}


	public final JPanel createPanel(JPanel parent) {
		return null;
	}


	public final ListTriple createInfo() {
		return new ListTriple(
				getProtocols(),
				new String[]{"http.connection"},
				new String[]{"http"});
	}


	public final String[] getProtocols() {
		return PROTOCOL_NAMES;
	}


	public final String getName() {
		return "HTTP";
	}


	public final void setPreference(String pref, Object value) {
		try	{
			ConfigOption field = (ConfigOption)options.get(pref);
			field.setValue(value);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
