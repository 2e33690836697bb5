/*
 * Lists and reads entries of gzip-compressed tar archives. writeEntries decompresses a stream,
 * collects every TarEntry into the caller's list and sorts it; listNames turns that flat list into
 * the immediate children of one folder. wrapStream and openStream position a tar stream at one
 * named entry's data, and the two Connector factories step through an archive one entry at a time,
 * from a supplied stream or from a file path.
 */
package com.mitetec;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.zip.GZIPInputStream;

import org.apache.tools.tar.TarEntry;
import org.apache.tools.tar.TarInputStream;

/** 
 * FORMATS SUPPORTED:
 * Tar gzip
 */
public final class TarArchive implements FileSystemProvider {
    /**
     * Returns ArchiveEntry2 children of searchKey, or top-level names when searchKey is null, each
     * child once, with size and time taken from the first entry that yields it.
     */
    public final List listNames(List entries, String archivePath, String searchKey) {
        List found = new ArrayList(entries.size());
        final List tce = new ArrayList(entries.size());
        String current = null;
        if (searchKey != null) {
            System.out.println("SEARCH tar by fragment: " + searchKey + " in " + entries.size());
            // current is the key passed through TextUtils.replaceLast from backslash to slash; an
            // entry matches if it starts with either the raw key or this form.
            current = TextUtils.replaceLast(searchKey, "\\", "/");
            for (int i = 0; i < entries.size(); i++) {
                TarEntry te = (TarEntry)entries.get(i);
                String entryName = TextUtils.replaceLast(te.getName(), "\\", "/");
                // An entry no longer than the key, such as the folder entry itself, is skipped,
                // because only longer names have a child part.
                if (entryName.length() > searchKey.length() && (entryName.startsWith(searchKey) || entryName.startsWith(current))) {
                    // Example: key "docs/" and entry "docs/img/a.png" leave "img/a.png", whose
                    // first token "img" becomes the child with path archivePath + "docs/img".
                    entryName = entryName.substring(searchKey.length());
                    final StringTokenizer st = new StringTokenizer(entryName, "/");
                    String tk = st.nextToken();
                    if (!found.contains(tk)) {
                        System.out.println("\t\tADD: " + tk + ", name: " + new File(te.getName()).getName() + ", path: " + searchKey + tk);
                        // A child is a directory when the entry name does not end with the token
                        // or more parts follow; "docs/readme.txt" gives "readme.txt", which ends
                        // the name, so it is a file.
                        tce.add(new ArchiveEntry2(new File(searchKey + tk).getName(), archivePath + searchKey + tk, te.getSize(), te.getModTime().getTime(), (!te.getName().endsWith(tk) || st.hasMoreTokens()), false));
                        found.add(tk);
                    }
                }
            }
            return tce;
        } else {
            for (int i = 0; i < entries.size(); i++) {
                TarEntry te = (TarEntry)entries.get(i);
                final StringTokenizer st = new StringTokenizer(te.getName(), "/\\");
                String tk = st.nextToken();
                if (!found.contains(tk)) {
                    tce.add(new ArchiveEntry2(tk, archivePath + tk, te.getSize(), te.getModTime().getTime(), (!te.getName().endsWith(tk) || st.hasMoreTokens()), false));
                    found.add(tk);
                }
            }
            return tce;
        }
    }

    /**
     * Opens the archive file, loads its entries through writeEntries and closes the file stream in
     * finally even when reading fails.
     */
    public final List queueEntries(final List zipEntries, final String fileName, final long modified) throws Exception {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(fileName);
            return writeEntries(zipEntries, fileName, modified, fis);
        } finally {
            try {fis.close();} catch (Exception d) {}
        }
    }

    public final boolean exists(String entryName) {
        return true;
    }

    public final List writeEntries(final List zipEntries, String fileName, long modified, InputStream is) throws Exception {
        // The caller's list is emptied and refilled in place, and that same list object is
        // returned.
        zipEntries.clear();
        TarInputStream zis = new TarInputStream(new GZIPInputStream(new BufferedInputStream(is, 1024)));
        int cnt = 0;
        try {
            TarEntry e = null;
            
            while ((e = zis.getNextEntry()) != null) {
                zipEntries.add(e);
                cnt++;
            }
            System.out.println("**ENTRIES TAR.GZ: " + cnt);
        } finally {
            try {zis.close();} catch (Exception d) {}
        }
        
        // Sorted by each entry's string form, so the resulting order does not depend on the order
        // stored in the archive.
        Collections.sort(zipEntries, new Comparator() {
            public final int compare(Object o1, Object o2) {
                return o1.toString().compareTo(o2.toString());
            }
        });
        return zipEntries;
    }

    /**
     * Reads headers from the start until an entry name, passed through replaceLast, equals
     * entryName exactly; that entry's time goes into sourceEntry and the tar stream is returned
     * positioned at its data for the caller to read and close, or null when nothing matches.
     */
    public final InputStream wrapStream(final ArchiveSource sourceEntry, InputStream is, final String entryName) throws Exception {
        TarInputStream zis = new TarInputStream(new GZIPInputStream(new BufferedInputStream(is, 1024)));
        TarEntry e = null;
        while ((e = zis.getNextEntry()) != null) {
            String simpleName = TextUtils.replaceLast(e.getName(), "\\", "/");
            if (simpleName.equals(entryName)) {
                sourceEntry.lastModified = e.getModTime().getTime();
                long sz = e.getSize();
                System.out.println("**ENTRY TAR FIND OK: " + e);
                return zis;
            }
        }
        return null;
    }

    public final InputStream openStream(final ArchiveSource se, final String archiveName, final String entryName) throws Exception {
        return wrapStream(se, new FileInputStream(archiveName), entryName);
    }

    /**
     * Reads the archive from a supplied stream
     */
    public final Connector getLocalRoot() {
        // Connector over a supplied InputStream given as parent: call open, then createSession
        // once per entry until it returns null, reading each entry through readStream, and release
        // to close.
        return new Connector() {
            public final Object open(String path, Object parent)  throws Exception{
                return new TarInputStream(new GZIPInputStream(new BufferedInputStream((InputStream)parent, 1024)));
            }
            
            public final ArchiveEntry2 createSession(Object stream) throws Exception {
                TarInputStream zis = (TarInputStream)stream;
                TarEntry e = null;
                // Each call consumes one header, so calls advance through the archive in stored
                // order; the entry name serves as both name and path.
                if ((e = zis.getNextEntry()) != null) {
                    return new ArchiveEntry2(e.getName(), e.getName(), e.getSize(), e.getModTime().getTime(), e.isDirectory(), false);
                }
                return null;
            }
            
            public final void release(Object stream) {
                try { ((TarInputStream)stream).close(); } catch (Exception e) {}
            }
            
            public final InputStream readStream(Object stream, ArchiveEntry2 filter) {
                // The returned stream is the tar stream itself, so reading it yields the current
                // entry's data.
                return (InputStream)stream;
            }
        };
    }

    /**
     * Reads the archive from a file path
     */
    public final Connector getRemoteRoot() {
        // Same as the stream-based connector, except open treats parent's toString() as a file
        // path and opens that file.
        return new Connector() {
            public final Object open(String path, Object parent)  throws Exception{
                return new TarInputStream(new GZIPInputStream(new BufferedInputStream(new FileInputStream(parent.toString()), 1024)));
            }
            
            public final ArchiveEntry2 createSession(Object stream) throws Exception {
                TarInputStream zis = (TarInputStream)stream;
                TarEntry e = null;
                if ((e = zis.getNextEntry()) != null) {
                    return new ArchiveEntry2(e.getName(), e.getName(), e.getSize(), e.getModTime().getTime(), e.isDirectory(), false);
                }
                return null;
            }
            
            public final void release(Object stream) {
                try { ((TarInputStream)stream).close(); } catch (Exception e) {}
            }
            
            public final InputStream readStream(Object stream, ArchiveEntry2 filter) {
                return (InputStream)stream;
            }
        };
    }
}
