/*
 * Holds application constants; both title strings are the user home directory followed by the
 * platform file separator.
 */
package com.mitetec;

public final class PrefKeys {
	
	public static final String APP_NAME = "MiteTec";
	public static String customTitle = null;
	
	public static final String fullTitle = new StringBuffer(String.valueOf(PlatformInfo.userHome))
	.append(PlatformInfo.fileSeparator)
	.toString();
	
	public static final String displayTitle = PrefKeys.fullTitle;
}
