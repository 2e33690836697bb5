package com.mitetec;

/**
 * The application configuration: the preference pages whose defaults make up
 * the preferences file written after the licence is accepted.
 */
public final class AppConfig {

	/** The preference pages of the preferences file. */
	public static final Class[] defaults = { SkinPreferencePanel.class, LanguageSettings.class, DetailPreferences.class,
			ColorSchemePreferences.class };
}
