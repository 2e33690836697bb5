package com.mitetec;

import java.util.List;

/**
 * A kind of configuration profile kept as one file each in a directory (colour
 * markers, "open with" lists, e-mail accounts, addresses, texts): where the
 * files are, how they are named, the preference page that edits one profile
 * and the editor that lists them.
 */
public abstract class ConfigSection {

	/** The file name ending of the profiles. */
	public static final String SUFFIX = ".MiteTec.config.mitetec";

	/** @return the directory of the profiles, with a trailing separator */
	public abstract String getPath();

	/** @return the name of this kind of profile, shown to the user */
	public abstract String getTypeName();

	/** @return the beginning of the file names of the profiles */
	public abstract String getPrefix();

	/** @return the preference page (a ConfigurableComponent) that edits one profile */
	public abstract Class getContentClass();

	/** Called before the profiles are edited. */
	public abstract void onInit();

	/** @return the dialog page that lists the profiles (a DocumentResolverBase) */
	public abstract BaseEditor createHandler();

	/**
	 * @return the paths of the profile files, sorted by name
	 */
	public final List getFiles() {
		return AppPaths.listFiles(getPrefix(), getPath());
	}

	/**
	 * @return the profiles, read as documents (unreadable files are skipped)
	 */
	public final List loadDocuments() {
		return new ConfigXmlHelper().parseAllPaths(getFiles());
	}

	/**
	 * Opens the editor of the profiles.
	 *
	 * @return true when profiles were added, changed or deleted
	 */
	public final boolean updateMenuState(final WorkspaceController controller) {
		onInit();
		final BaseEditor handler = createHandler();
		controller.showDialog(handler, getTypeName(), new Object[] { this, getTypeName() }, 0, 1);
		return Boolean.TRUE.equals(handler.getValue());
	}
}
