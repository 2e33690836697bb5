/*
 * Builds a path that steps up from the selected entry: its path with a trailing separator, then
 * "..", the separator and the name. So "/a/b" with "c" gives "/a/b/../c".
 */
package com.mitetec;

public final class ItemLabelFormatter extends FilterAction {
    public final String resolveName(FileManagerPanel view, String s) {
        return (new StringBuffer(String.valueOf(com.mitetec.TextUtils.ensureEndsWithString(view.fileSystem.getPathString(view.getSelectedEntry()), view.fileSystem.getSeparator())))).append("..").append(view.fileSystem.getSeparator()).append(s).toString();
    }

    public ItemLabelFormatter() {
    }
}
