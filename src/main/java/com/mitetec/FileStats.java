/*
 * Mutable holder for the results of a directory scan: a root flag, file and directory counts, an
 * error count, elapsed time, a timestamp and a root FileEntry2. Callers fill it through set or the
 * narrower setters and read it through the getters or the public fields. Each of clear, dispose
 * and finalize only drops the rootEntry reference; the numbers are kept.
 */
package com.mitetec;

public final class FileStats implements Lifecycle
{
    public FileStats()
    {
        rootEntry = null;
        root = false;
        dirs = 0;
        files = 0;
        errors = 0;
        elapsed = 0L;
        timestamp = 0L;
    }

    public final void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public final void set(boolean root, int files, int dirs, long timestamp, FileEntry2 rootEntry, int errors, long elapsed)
    {
        this.root = root;
        this.dirs = dirs;
        this.files = files;
        this.rootEntry = rootEntry;
        this.timestamp = timestamp;
        this.errors = errors;
        this.elapsed = elapsed;
    }

    public final int getDirs()
    {
        return dirs;
    }

    public final int getFiles()
    {
        return files;
    }

    /**
     * Updates errors and elapsed together and leaves the other fields as they are.
     */
    public final void setErrors(int errors, long elapsed)
    {
        this.elapsed = elapsed;
        this.errors = errors;
    }

    public final int getErrors()
    {
        return errors;
    }

    public final void setRootEntry(FileEntry2 entry)
    {
        rootEntry = entry;
    }

    public final FileEntry2 getRootEntry()
    {
        return rootEntry;
    }

    public final long getElapsed()
    {
        return elapsed;
    }

    public final long getTimestamp()
    {
        return timestamp;
    }

    public final boolean isRoot()
    {
        return root;
    }

    /**
     * Reports only root, files and dirs; errors, elapsed and timestamp are left out.
     */
    public final String toString()
    {
        return (new StringBuffer()).append("STATS: root: ").append(root).append(", files: ").append(files).append(", dirs: ").append(dirs).toString();
    }

    /**
     * Releases only the entry reference, so the counts stay readable after dispose.
     */
    public final void clear()
    {
        rootEntry = null;
    }

    public final void dispose()
    {
        clear();
    }

    public final void finalize()
        throws Throwable
    {
        clear();
        super.finalize();
    }

    public FileEntry2 rootEntry;
    public boolean root;
    public int dirs;
    public int files;
    public int errors;
    public long elapsed;
    public long timestamp;
}
