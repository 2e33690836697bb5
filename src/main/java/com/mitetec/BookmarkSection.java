package com.mitetec;

/**
 * Where the file lists of the bookmark bar of the file panels are kept.
 */
public final class BookmarkSection {

	public static final String shortcutDir = new StringBuffer(String.valueOf(AppPaths.configDirectory))
			.append("shortcut").append(PlatformInfo.fileSeparator).toString();
}
