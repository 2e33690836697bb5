package com.mitetec;

/**
 * The row height options of the file panels (preference detail/row_height):
 * small, normal, big and large rows.
 */
public final class PreferenceDetailSettings {

	public static final String[] HEIGHT_OPTIONS = { "preference.view.height.small", "preference.view.height.normal",
			"preference.view.height.big", "preference.view.height.large" };

	/** The row height used when the preferences name none. */
	public static String defaultHeight = HEIGHT_OPTIONS[1];
}
