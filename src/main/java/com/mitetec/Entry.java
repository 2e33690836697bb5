/*
 * File-list entry whose display text is built once and cached; it names the file and shows either
 * a localized directory label or two size texts, plus the last-modified time.
 */
package com.mitetec;

public final class Entry extends FileEntry {
	private static final String CHANGED = Messages2.getString("text.directory"); //$NON-NLS-1$

    public Entry(FileManagerPanel parent, FileEntry2 file) {
        super(parent, file);
    }

    public final String toString() {
        // Cached on first call, so later changes to size or time do not show while cachedName
        // stays set. Layout: name, two spaces, then (directory label) or (formatSize result,
        // formatBytes result), a space, and (formatted time).
        if (cachedName == null) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(document.fileSystem.getDisplayName(path)).append(" ").append(" ").append("(").append( //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                                        (path).isDirectory() ?
                                        CHANGED :
                                        new StringBuffer(String.valueOf(FileEntry3.formatSize((path).getLength()))).append(",") //$NON-NLS-1$
                                        .append(" ").append(FileEntry3.formatBytes((path).getLength())).toString() //$NON-NLS-1$
                                )
                       .append(")").append(" ").append("(").append(DisplayDate.formatTime((path).getLastModified())).append(")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            cachedName = buffer.toString();
        }

        return cachedName;
    }
}
