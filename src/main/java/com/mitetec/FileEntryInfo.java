/*
 * Immutable record of one file entry: name, directory, modification time, size, status, priority
 * and comment, all set once in the constructor and read back through getters.
 */
package com.mitetec;

public final class FileEntryInfo {
    public final String fileName;
    private final String directory;
    public final long lastModified;
    public final long size;
    public final int status;
    public final int priority;
    public final String comment;


    /**
     * Parameter order differs from field order: status and priority come before lastModified and
     * size, so two ints precede two longs, and swapping neighbours of the same type still
     * compiles.
     */
    public FileEntryInfo(final String filename, final String directory, final int status, final int priority, final long lastModified, final long size, final String comment) {
        super();
        this.fileName = filename;
        this.directory = directory;
        this.status = status;
        this.priority = priority;
        this.lastModified = lastModified;
        this.size = size;
        this.comment = comment;
    }


    public final long getSize() {
        return size;
    }

    public final String getDirectory() {
        return directory;
    }

    public final String getFileName() {
        return fileName;
    }

    public final long getLastModified() {
        return lastModified;
    }

    public final String getComment() {
        return comment;
    }

    public final int getPriority() {
        return priority;
    }

    public final int getStatus() {
        return status;
    }
}
