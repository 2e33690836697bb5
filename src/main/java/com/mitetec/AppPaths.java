package com.mitetec;

import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;

/**
 * The places of the program's files: the user configuration directory
 * (PrefKeys.customTitle, set by MiteTec.main), the preferences and workspace
 * files in it, the program directory with the licence key; helpers that
 * name, list and create configuration files, the licence check, and the
 * wrapper of the bundled resource streams.
 */
public final class AppPaths {

	/** Suffix of the configuration profiles (backups, connections, virtual folders). */
	private static final String PROFILE_SUFFIX = ".MiteTec.config.mitetec";

	/** The user configuration directory, with a trailing separator. */
	public static final String configDirectory = PrefKeys.customTitle;
	/** The preferences file. */
	public static final String mainConfig = configDirectory + "settings" + Settings.fileSuffix;
	/** The workspace file: window state, panels and tabs. */
	public static final String configPath = configDirectory + "workspace.xml";
	/** The program directory: the licence key and the shipped default settings. */
	public static final String keyDirectory = TextUtils.ensureTrailingSlash(System.getProperty("user.dir"));

	/** Size of the bottom options bar in the large and the small layout. */
	public static final Dimension largeBottomSize = new Dimension(0, 46);
	public static final Dimension smallBottomSize = new Dimension(0, 26);

	/**
	 * Hands on a stream of a bundled resource; the resources ship as plain files.
	 *
	 * @param stream the resource stream
	 * @return the stream to read
	 */
	public static final InputStream wrapStream(InputStream stream) {
		return stream;
	}

	/**
	 * Tells whether the installation can run: the configuration directory exists
	 * and can be written.
	 *
	 * @return true when the configuration directory is usable
	 */
	public static final boolean isInstallValid() {
		File directory = new File(configDirectory);
		return directory.isDirectory() && directory.canWrite();
	}

	/**
	 * Tells whether the program is registered: the key file holds a key that
	 * {@link LicenseKey} validates.
	 *
	 * @return true for a valid licence key
	 */
	public static final boolean isRegistered() {
		try {
			BufferedReader reader = new BufferedReader(new FileReader(keyDirectory + "2.0" + LicenseKey.KEY_EXTENSION));
			try {
				StringBuffer key = new StringBuffer();
				String line;
				while ((line = reader.readLine()) != null) {
					key.append(line.trim());
				}
				return new LicenseKey(key.toString()).isValid();
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * The note shown in the title of an unregistered program.
	 *
	 * @return the text asking to register
	 */
	public static final String getRegistrationInfo() {
		return Messages2.getString("please.register.program");
	}

	/**
	 * Creates an empty configuration document.
	 *
	 * @return a document with the root element "configuration"
	 */
	public static final Document createEmptyDocument() {
		Document document = DocumentHelper.createDocument();
		document.addElement("configuration");
		return document;
	}

	/**
	 * Names a new configuration file: directory + prefix + number + suffix,
	 * taking the first number no file has.
	 *
	 * @param directory the directory, with a trailing separator
	 * @param prefix the file name prefix
	 * @param suffix the file name suffix
	 * @return the path of the new file
	 */
	public static final String createUniqueFileName(String directory, String prefix, String suffix) {
		return createUniqueFileName(directory, prefix, suffix, Collections.EMPTY_LIST);
	}

	/**
	 * Names a new configuration file that is neither on disk nor among the given paths.
	 *
	 * @param directory the directory, with a trailing separator
	 * @param prefix the file name prefix
	 * @param suffix the file name suffix
	 * @param taken paths already given out
	 * @return the path of the new file
	 */
	public static final String createUniqueFileName(String directory, String prefix, String suffix, List taken) {
		String path;
		int number = 0;
		do {
			path = new StringBuffer(TextUtils.ensureTrailingSlash(directory)).append(prefix).append(++number).append(suffix).toString();
		} while (new File(path).exists() || taken.contains(path));
		return path;
	}

	/**
	 * Creates the directories of a file about to be written.
	 *
	 * @param path the file path
	 * @return the same path
	 */
	public static final String ensureDirectory(String path) {
		File parent = new File(path).getAbsoluteFile().getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		return path;
	}

	/**
	 * Lists the configuration profiles of a directory whose names start with a prefix.
	 *
	 * @param prefix the file name prefix
	 * @param directory the directory
	 * @return the paths (String), sorted by name
	 */
	public static final List listFiles(String prefix, String directory) {
		List result = new ArrayList();
		File[] files = new File(directory).listFiles();
		if (files != null) {
			Arrays.sort(files);
			for (int i = 0; i < files.length; i++) {
				if (files[i].isFile() && files[i].getName().startsWith(prefix) && files[i].getName().endsWith(PROFILE_SUFFIX)) {
					result.add(files[i].getPath());
				}
			}
		}
		return result;
	}
}
