package com.mitetec;

import java.nio.charset.Charset;

/**
 * Names of the character encodings: maps the Java names the platform reports
 * (e.g. "UTF8", "Cp1252") to the standard names used in mail headers and shown
 * in the editor (e.g. "UTF-8", "windows-1252").
 */
public final class ResourceProperties {

	/**
	 * @param name an encoding name or alias
	 * @return the standard name of the encoding, or null if it is unknown
	 */
	public final String getProperty(final String name) {
		try {
			return Charset.forName(name).name();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * @param name an encoding name or alias
	 * @return the standard name of the encoding, or the name itself if it is unknown
	 */
	public final String getEncoding(final String name) {
		final String standard = getProperty(name);
		return standard != null ? standard : name;
	}
}
