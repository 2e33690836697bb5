/*
 * Describes a local path as an item: it decides whether the path is a directory, gives directory
 * names a trailing slash, resolves the matching entry from the panel's file system and builds
 * labels from that entry.
 */
package com.mitetec;

import java.io.File;

public final class LocalFileSource implements ItemInfo {
    private final String name;
    private final boolean directory;
    private final FileManagerPanel context;
    private final FileEntry2 entry;
    
    public LocalFileSource(String name, String path, FileManagerPanel context) {
        // An existing path decides by its real type; a path that does not exist counts as a
        // directory only when it is the literal "dir".
        this(name, (new File(path).exists() ? new File(path).isDirectory() : (path != null && path.equals("dir"))), context);
    }

    public LocalFileSource(String name, boolean directory, FileManagerPanel context) {
        if (directory) {
            this.name = TextUtils.ensureTrailingSlash(name);
        } else {
            this.name = name;
        }
        this.directory = directory;
        this.context = context;
        // The entry is looked up with the adjusted name, so directories resolve with their
        // trailing slash.
        this.entry = this.context.fileSystem.fromPath(this.name);
        this.entry.setLocation(this.name, this.directory);
    }

    public final FileManagerPanel getContext() {return context;}
    public final boolean isAvailable() {return directory;}
    public final FileEntry2 getEntry() {return entry;}
    /**
     * For example formatLabel("docs", "/home/docs") gives "docs [/home/docs]".
     */
    public static final String formatLabel(String name, String target) {return name + " " + "[" + target + "]";}
    public static final String describeEntry(final FileManagerPanel source, final FileEntry2 fse) {
        try {
            // The bracketed part is the display path of the entry path after making it end with
            // separator, "..", separator; on any exception the trace is printed and the plain path
            // string is returned instead.
            return formatLabel(fse.getName(), source.fileSystem.getDisplayPath(source.fileSystem.fromPath(TextUtils.ensureEndsWithString(source.fileSystem.getPathString(fse), source.fileSystem.getSeparator() + ".." + source.fileSystem.getSeparator()))));
        } catch (Exception e) {e.printStackTrace();}
        return source.fileSystem.getPathString(fse);
    }
    public final String getLabel() {return describeEntry(context, entry);}
    public final String getKey() {return context.fileSystem.getProtocol();}
    public final String getTitle() {return context.fileSystem.getPathString(entry);}
    public final String getDescription() {return "";}
    public final String getIconName() {return "local";}
    public final String getHelp() { return "";}
}
