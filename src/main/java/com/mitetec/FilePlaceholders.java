package com.mitetec;

/**
 * The placeholders of rename patterns and "open with" command lines, replaced
 * (in any letter case) from the path of a file: $path the whole path, $dir its
 * folder, $filename the file name, $name the name without extension,
 * $extension the extension.
 */
public final class FilePlaceholders {

	public static final String replacePath(String text, String path) {
		return replace(text, "$path", path);
	}

	public static final String replaceDir(String text, String path) {
		return replace(text, "$dir", IoUtils.getParentPath(path));
	}

	public static final String replaceFilename(String text, String path) {
		return replace(text, "$filename", IoUtils.getFileName(path));
	}

	public static final String replaceName(String text, String path) {
		return replace(text, "$name", IoUtils.stripExtension(IoUtils.getFileName(path)));
	}

	public static final String replaceExtension(String text, String path) {
		return replace(text, "$extension", IoUtils.getExtensionNoQuery(IoUtils.getFileName(path)));
	}

	private static final String replace(String text, String placeholder, String value) {
		return TextUtils.replaceAllIn(text, text.toLowerCase(), placeholder, value);
	}
}
