package com.mitetec;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The GUI message bundle. {@link Settings#lookAndFeel} names the bundle
 * ("gui" Polish, "gui_en" English), read from com/mitetec/&lt;name&gt;.properties.
 * A missing key throws {@link java.util.MissingResourceException}.
 */
public final class Messages2 {

	private static final String BUNDLE_PACKAGE = "com.mitetec.";

	/**
	 * Returns the text of a message key in the selected language.
	 *
	 * @param key the message key
	 * @return the text
	 */
	public static final String getString(String key) {
		return ResourceBundle.getBundle(BUNDLE_PACKAGE + Settings.lookAndFeel, Locale.ROOT).getString(key);
	}
}
