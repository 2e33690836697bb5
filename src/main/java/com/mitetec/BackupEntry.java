/*
 * Holds one backup record: a numeric id, a display name, a creation date and an optional file
 * entry in the current project's file system. The first constructor stamps the current time and,
 * unless the id equals TYPE_NEW, creates a new uniquely named file under the given prefix. The
 * second constructor rebuilds an entry from stored values and does not touch the file system.
 */
package com.mitetec;

import java.util.Date;

public final class BackupEntry {
    public static final byte TYPE_NEW = 1;
    public static final byte TYPE_OPEN = 2;
    public static final byte TYPE_SAVED = 3;
    public static final byte TYPE_DEFAULT = TYPE_SAVED;

    public int id = -1;
    public String name = "";
    private final FileEntry2 file;
    public final Date date;

    public BackupEntry(int id, String name, String prefix) {
        this.id = id;
        this.name = name;

        this.date = new Date();
        // An id equal to TYPE_NEW (1) leaves file null, so getPath must not be called on such an
        // entry.
        if (this.id == TYPE_NEW) {
            this.file = null;
        } else {
            // Create the backup file entry
            this.file = WorkspaceController.getInstance().currentProject.fileSystem.fromPath(
                    PathResolver.createUniqueFile(prefix, "wp_", ".mitetec"));
            // A failure to create the entry is only printed, and file stays set either way.
            try {
                WorkspaceController.getInstance().currentProject.fileSystem.createEntry(this.file, false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public BackupEntry(int id, String name, FileEntry2 file, Date date) {
        this.id = id;
        this.name = name;
        this.file = file;
        this.date = date;
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String toString() {
        return getName();
    }

    public final FileEntry2 getFile() {
        return file;
    }

    /**
     * Needs a non-null file; for a TYPE_NEW entry this throws NullPointerException.
     */
    public final String getPath() {
        return file.getName();
    }

    public final Date getDate() {
        return date;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
