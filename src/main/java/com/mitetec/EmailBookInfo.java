/*
 * Describes the email address book config section: its localized type name, the "address_" prefix,
 * a folder under the config directory and a content class loaded by name. The folder path is built
 * once per instance from "email" and "book" segments, each followed by the platform file
 * separator.
 */
package com.mitetec;

public final class EmailBookInfo extends ConfigSection {

	private final String bookPath = new StringBuffer(String.valueOf(AppPaths.configDirectory)).append("email").append(PlatformInfo.fileSeparator).append("book").append(PlatformInfo.fileSeparator).toString();

	// cached class, loaded by name on first use
	public static Class ammClass;

	public final String getTypeName() {
		return Messages2.getString("text.email.address");
	}

	public final String getPrefix() {
		return "address_";
	}

	public final Class getContentClass() {
		// The class is cached in a static field after the first successful load. Concurrent first
		// calls may each load it, but every call stores the same class.
		Class result = ammClass;
		if (result == null) {
			try {
				result = Class.forName("com.mitetec.EmailContactSettings");
			} catch (ClassNotFoundException ex) {
				// A missing class surfaces as an Error rather than a checked exception.
				throw new NoClassDefFoundError(ex.getMessage());
			}
			ammClass = result;
		}
		return result;
	}

	public final String getPath() {
		return bookPath;
	}

	public final BaseEditor createHandler() {
		return new DocumentTitleResolver();
	}

	public final void onInit() {}

}
