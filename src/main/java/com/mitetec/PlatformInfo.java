/*
 * Reads JVM system properties once, during class initialisation, into static constants for the
 * operating system, Java version, separators, home and temporary directories, default encoding and
 * processor count. Static fields initialise in textual order, so every flag that calls
 * osNameStartsWith or osMatches must stay below osKey and osVersion. If such a flag moved above
 * them, it would see null and be false.
 */
package com.mitetec;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

import org.apache.commons.lang.SystemUtils;

public final class PlatformInfo {
	public static final String lineSeparator = System.getProperty("line.separator");
	public static final String defaultEncoding = detectEncoding();
	public static String cachedString;

	static {
		System.getProperty("file.encoding");
	}

	public static final String fileSeparator = System.getProperty("file.separator");
	public static final String userHome = System.getProperty("user.home");
	/**
	 * A missing os.version property throws here and fails initialisation of the whole class.
	 */
	public static final String osVersion = System.getProperty("os.version").toLowerCase();
	public static final String osKey = TextUtils.replaceLast(normalizeOsName(System.getProperty("os.name")).toLowerCase(), " ", ".");
	public static final boolean isLinux = osNameStartsWith("linux".toLowerCase());
	public static final boolean isWindows = osNameStartsWith("Windows".toLowerCase());
	public static boolean isWindows2000;

	static {
		osMatches("Windows".toLowerCase(), "5.0");
	}

	public static final boolean isWindows9x = osMatches("Windows.9".toLowerCase(), "4.0");
	public static final boolean isWindows98 = osMatches("Windows.9".toLowerCase(), "4.1");
	public static final boolean isWindowsMe = osMatches("Windows".toLowerCase(), "4.9");
	public static boolean isWindowsNt;
	public static boolean isWindowsXp;

	static {
		osNameStartsWith("Windows.NT".toLowerCase());
		osMatches("Windows".toLowerCase(), "5.1");
	}

	/**
	 * True on Windows unless one of the 9x, 98 or Me checks above matched.
	 */
	public static final boolean isJdk12 = isWindows && !isWindows9x && !isWindows98 && !isWindowsMe;
	public static final boolean isJava142 = isJavaVersion("1.4.2");
	/**
	 * True when SystemUtils reports none of the versions 1.1 to 1.4.
	 */
	public static final boolean isJava15OrLater = !SystemUtils.IS_JAVA_1_1 && !SystemUtils.IS_JAVA_1_2 && !SystemUtils.IS_JAVA_1_3 && !SystemUtils.IS_JAVA_1_4;
	/**
	 * Any platform other than Linux gets the windows prefix.
	 */
	public static final String libraryPrefix = isLinux ? "linux" : "windows";
	public static final String tempDirectory = TextUtils.ensureTrailingSlash(System.getProperty("java.io.tmpdir"));
	/** More than one processor: queued operations run on a background thread. */
	public static final boolean threaded = Runtime.getRuntime().availableProcessors() > 1;

	private static final boolean osNameStartsWith(String osName) {
		if (osKey == null) return false;
		return osKey.startsWith(osName);
	}

	// Longhorn and Server 2003 are treated as XP
	private static final String normalizeOsName(String name) {
		if ((name != null) && ((name.equalsIgnoreCase("Longhorn")) || (name.equals("2003")))) {
			return "xp";
		}
		return name;
	}

	/**
	 * Both prefixes must match. With osKey starting "windows" and os.version "5.1.2600",
	 * ("windows", "5.1") matches but ("windows", "5.0") does not.
	 */
	private static final boolean osMatches(String osPrefix, String versionPrefix) {
		if ((osKey == null) || (osVersion == null)) return false;
		if (!osKey.startsWith(osPrefix))
			return false;
		return osVersion.startsWith(versionPrefix);
	}

	/**
	 * Asks an InputStreamReader over an empty byte stream which charset it picked by default. The
	 * reader is closed afterwards, and a failing close is ignored.
	 */
	private static final String detectEncoding() {
		InputStreamReader reader = new InputStreamReader(new ByteArrayInputStream(new byte[0]));
		try {
			return reader.getEncoding();
		} finally {
			try {
				reader.close();
			} catch (Exception exception) {
			}
		}
	}

	/**
	 * When a security manager forbids the read, a message goes to standard error and null is
	 * returned.
	 */
	private static String getSystemProperty(String key) {
		try {
			return System.getProperty(key);
		} catch (SecurityException ex) {
			System.err.println("Caught a SecurityException reading the system property '" + key + "'; the SystemUtils property value will default to null.");
		}
		return null;
	}

	private static boolean isJavaVersion(String prefix) {
		String version = getSystemProperty("java.version");
		if (version == null) return false;
		return version.startsWith(prefix);
	}
}
