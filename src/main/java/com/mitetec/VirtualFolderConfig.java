package com.mitetec;

import javax.swing.JPanel;

/**
 * The settings page of a virtual folder (its name), saved as
 * virtf_*.MiteTec.config.mitetec in the folder of the virtual drive; the
 * entries of a folder are kept beside, in data/virtf_*_files.MiteTec.config.mitetec.
 */
public final class VirtualFolderConfig extends ConfigContext {
	/** The folder of the virtual folder definitions. */
	public static final String BASE_FOLDER = AppPaths.configDirectory + "virtf" + PlatformInfo.fileSeparator;
	public static final String KEY_TEXT = "virtf/text";
	public static final String[] KEYS = { KEY_TEXT };

	public VirtualFolderConfig() {
		options.put(KEY_TEXT, new TextOption(Messages2.getString("text.virtual_folder.name"), ""));
	}

	/**
	 * Tells whether the shareware limits of the virtual drive apply, that is
	 * whether the program is not registered.
	 */
	public final boolean isAllowed(WorkspaceController controller) {
		return !WorkspaceController.isRegisteredVersion();
	}

	public final ListTriple getConfig() {
		return new ListTriple(getKeys(), new String[] { "virtual_folder" }, new String[] { "virtual_folder" });
	}

	public final String getName() {
		return KEY_TEXT;
	}

	public final JPanel decorate(JPanel panel) {
		return null;
	}

	public final String[] getKeys() {
		return KEYS;
	}
}
