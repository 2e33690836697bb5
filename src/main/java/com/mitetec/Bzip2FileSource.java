/*
 * Presents one bzip2-compressed file as an archive holding a single entry. The entry is named
 * after the file with query and extension stripped by IoUtils, and sized by the number of bytes
 * the whole file decompresses to through Bzip2Reader. queueEntries opens the path and hands it to
 * writeEntries, while wrapStream and openStream supply a decoding stream for the content. The two
 * Connector factories work in steps: open parks the entry in lastEntry, createSession hands it out
 * once, readStream gives the decoder and release closes the reader, so createSession must follow
 * open.
 */
package com.mitetec;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class Bzip2FileSource implements FileSystemProvider {
    /**
     * Builds a new list holding each element's clone() rather than the original; every element
     * must be an ArchiveEntry2 or the cast throws ClassCastException, and an empty list yields an
     * empty copy.
     */
    public final List listNames(List currentList, String str, String busy) {
        int t;
        ArchiveEntry2 entry = null;
        Object copy = null;
        List r = new ArrayList(currentList.size() + 1);
        for (t = 0; t < currentList.size(); t++) {
            entry = (ArchiveEntry2) currentList.get(t);
            copy = entry.clone();
            r.add(copy);
        }
        return r;
    }

    /**
     * Opens path as a local file for writeEntries, which closes the stream it is given; the
     * finally block closes it again and ignores any error.
     */
    public final List queueEntries(List entrylist, String path, long entrySize) throws Exception {
        InputStream fin = null;
        try {
            fin = new FileInputStream(path);
            List writeEntries = writeEntries(entrylist, path, entrySize, fin);
            return writeEntries;
        } finally {
            try {
                fin.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Answers true for any name, so no file is ever reported as missing here.
     */
    public final boolean exists(String filename) {
        return true;
    }

    /**
     * Replaces the contents of files with one entry and returns that same list object; it also
     * closes the caller's stream before returning.
     */
    public final List writeEntries(List files, String filename, long entrySize, InputStream stream) throws Exception {
        File nf = null;
        String name = filename;
        int numberOfEntries = 0;
        Bzip2Reader zin;

        int size = 0;
        long lastModified;
        // A null filename makes the File constructor throw NullPointerException, which is
        // swallowed, leaving nf null so the entry gets size 0 and lastModified 0.
        try {
            File file = new File(filename);
            nf = file;
            name = file.getName();
        } catch (Exception e) {
        }
        files.clear();
        if (nf == null || !nf.exists()) {
            lastModified = 0L;
        } else {
            int read;

            byte[] buf = new byte[512];
            lastModified = nf.lastModified();
            // first pass over the local file only measures the uncompressed size
            InputStream fin;
            zin = new Bzip2Reader(new BufferedInputStream(fin = new FileInputStream(nf), 1024));
            try {
                // Reads until the decoder reports -1 and sums the counts; however the reads are
                // split, say 512, 512 and 276, the total is the decompressed length, here 1300.
                while ((read = zin.read(buf)) > -1) {
                    size += read;
                }
            } finally {
                try {
                    fin.close();
                } catch (Exception e) {
                }
                try {
                    zin.close();
                } catch (Exception e) {
                }
            }
        }
        zin = new Bzip2Reader(new BufferedInputStream(stream, 1024));
        try {
            String nameNoExtOrQuery = IoUtils.stripQueryAndExtension(name);
            name = nameNoExtOrQuery;
            // Exactly one entry is added, so the count printed below is always 1.
            files.add(new ArchiveEntry2(nameNoExtOrQuery, nameNoExtOrQuery, size, lastModified, false, false));
            numberOfEntries = 1;
        } finally {
            try {
                stream.close();
            } catch (Exception e) {
            }
            try {
                zin.close();
            } catch (Exception e) {
            }
        }
        System.out.println(new StringBuffer().append("**ENTRIES BZIP2: ").append(numberOfEntries).toString());
        return files;
    }

    /**
     * Returns the decoder field of a Bzip2Reader over in, buffered by 1024 bytes, rather than the
     * reader itself, so reading it yields decompressed bytes.
     */
    public final InputStream wrapStream(ArchiveSource archive, InputStream in, String path) throws Exception {
        return new Bzip2Reader(new BufferedInputStream(in, 1024)).decoder;
    }

    public final InputStream openStream(ArchiveSource archive, String realDataPath, String path) throws Exception {
        return wrapStream(archive, new FileInputStream(realDataPath), path);
    }

    public final Connector getLocalRoot() {
        return new Connector() {
            // Holds the entry built by the latest open until createSession takes it; a second open
            // before that replaces it.
            private ArchiveEntry2 lastEntry;

            {
                lastEntry = null;
            }

            public final Object open(String path, Object source) throws Exception {
                String name = path;
                File f = null;
                try {
                    f = new File(path);
                    name = f.getName();
                } catch (Exception e) {
                }
                int size = 0;
                long lastModified = 0L;
                // Any exception while measuring is swallowed, so a broken file still yields an
                // entry whose size is whatever was counted before the failure.
                try {
                    if (f != null && f.exists()) {
                        byte[] buf = new byte[512];
                        lastModified = f.lastModified();
                        Bzip2Reader zin = new Bzip2Reader(new BufferedInputStream(new FileInputStream(f), 1024));
                        int read;
                        while ((read = zin.read(buf)) > -1) {
                            size += read;
                        }
                        zin.close();
                    }
                } catch (Exception e) {
                }
                Bzip2Reader zin2 = new Bzip2Reader(new BufferedInputStream((InputStream) source, 1024));
                String nameNoExtOrQuery = IoUtils.stripQueryAndExtension(name);
                name = nameNoExtOrQuery;
                this.lastEntry = new ArchiveEntry2(nameNoExtOrQuery, nameNoExtOrQuery, size, lastModified, false, false);
                return zin2;
            }

            // Returns the parked entry and clears it in finally, so a second call without a new
            // open returns null.
            public final ArchiveEntry2 createSession(Object session) throws Exception {
                try {
                    return this.lastEntry;
                } finally {
                    this.lastEntry = null;
                }
            }

            // session must be the Bzip2Reader that open returned; errors from closing are ignored.
            public final void release(Object session) {
                try {
                    ((Bzip2Reader) session).close();
                } catch (Exception e) {
                }
            }

            public final InputStream readStream(Object session, ArchiveEntry2 entry) {
                return ((Bzip2Reader) session).decoder;
            }
        };
    }

    /**
     * Same steps as the local connector, except that errors while measuring propagate and source
     * is turned into a file path with toString and opened afresh.
     */
    public final Connector getRemoteRoot() {
        return new Connector() {
            private ArchiveEntry2 lastEntry;

            {
                lastEntry = null;
            }

            public final Object open(String path, Object source) throws Exception {
                String name = path;
                File f = null;
                try {
                    f = new File(path);
                    name = f.getName();
                } catch (Exception e) {
                }
                int size = 0;
                long lastModified = 0L;
                if (f != null && f.exists()) {
                    byte[] buf = new byte[512];
                    lastModified = f.lastModified();
                    Bzip2Reader zin = new Bzip2Reader(new BufferedInputStream(new FileInputStream(f), 1024));
                    int read;
                    while ((read = zin.read(buf)) > -1) {
                        size += read;
                    }
                    zin.close();
                }
                Bzip2Reader zin2 = new Bzip2Reader(new BufferedInputStream(new FileInputStream(source.toString()), 1024));
                String nameNoExtOrQuery = IoUtils.stripQueryAndExtension(name);
                name = nameNoExtOrQuery;
                this.lastEntry = new ArchiveEntry2(nameNoExtOrQuery, nameNoExtOrQuery, size, lastModified, false, false);
                return zin2;
            }

            public final ArchiveEntry2 createSession(Object session) throws Exception {
                try {
                    return this.lastEntry;
                } finally {
                    this.lastEntry = null;
                }
            }

            public final void release(Object session) {
                try {
                    ((Bzip2Reader) session).close();
                } catch (Exception e) {
                }
            }

            public final InputStream readStream(Object session, ArchiveEntry2 entry) {
                return ((Bzip2Reader) session).decoder;
            }
        };
    }
}
