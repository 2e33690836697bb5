/*
 * Settings section for the file-type and pattern lists, stored under the configuration directory's
 * open_with folder with keys prefixed "open_with_". Its content class is loaded by name once and
 * cached in a static field. Each createHandler call returns a new SettingsPanel.
 */
package com.mitetec;

public final class OpenWithPanel2
extends ConfigSection {
    public static final String KEY_PREFIX = new StringBuffer(String.valueOf(AppPaths.configDirectory)).append("open_with").append(PlatformInfo.fileSeparator).toString();
    public static Class class_ref;

    public final String getPath() {
        return KEY_PREFIX;
    }

    public final String getTypeName() {
        // Builds a title like "<text.file.types> / <button.patterns>" from the two localized
        // strings.
        return new StringBuffer(String.valueOf(Messages2.getString("text.file.types"))).append(" ").append("/").append(" ").append(Messages2.getString("button.patterns")).toString();
    }

    public final String getPrefix() {
        return "open_with_";
    }

    public final Class getContentClass() {
        Class class_ref2 = OpenWithPanel2.class_ref;
        // The first call loads and caches the class; a missing class is rethrown as
        // NoClassDefFoundError, an Error that catch blocks for Exception do not catch.
        if (class_ref2 == null) {
            Class loaded;
            try {
                loaded = Class.forName("com.mitetec.ListsOptionPane");
            }
            catch (ClassNotFoundException classNotFoundException) {
                throw new NoClassDefFoundError(classNotFoundException.getMessage());
            }
            OpenWithPanel2.class_ref = loaded;
            return loaded;
        }
        return class_ref2;
    }

    public final void onInit() {
    }

    public final BaseEditor createHandler() {
        return new SettingsPanel();
    }
}
