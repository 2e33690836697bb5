package com.mitetec;

/**
 * Resolves the parent directory of the selected entry.
 */
public final class UnpackArchive2Action extends FilterAction {
    public final String resolveName(FileManagerPanel panel, String name) {
        // Ignores name; appends the separator, "..", and the separator to the selected entry's
        // path.
        return TextUtils.ensureEndsWithString(panel.fileSystem.getPathString(panel.getSelectedEntry()),
          panel.fileSystem.getSeparator()) + ".." + panel.fileSystem.getSeparator();
    }
}
