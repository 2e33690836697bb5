/*
 * Reads zip archives either from a file on disk through ZipFile or in sequence from a stream
 * through ZipInputStream. queueEntries and writeEntries fill a caller's list with ZipEntry objects
 * sorted by name. listNames turns such a list into the direct children of one folder. wrapStream
 * and openStream return the bytes of a single entry. The two Connector factories hand out entries
 * one at a time: the stream-based one needs each entry's data read before the next is fetched, and
 * the ZipFile-based one keeps its file open until release.
 */
package com.mitetec;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public final class ZipArchiveReader implements FileSystemProvider {

  public ZipArchiveReader() {
  }

  /**
   * Builds one ArchiveEntry2 per distinct first path segment below path. The fifth argument, in
   * the position where the connectors pass isDirectory(), is true when more segments follow or the
   * raw name does not end with that segment.
   */
  public final List listNames(List all, String type, String path) {
    List names = new ArrayList(all.size());
    List list = new ArrayList(all.size());
    ZipEntry entry = null;
    StringTokenizer st = null;
    String name = null;
    if (path != null) {
      String norm2 = TextUtils.replaceLast(path, "\\", "/");
      for (int i = 0; i < all.size(); i++) {
        entry = (ZipEntry)all.get(i);
        name = TextUtils.replaceLast(entry.getName(), "\\", "/");
        // Only entries longer than path and starting with it, or with its replaceLast form, are
        // children; the folder entry itself is skipped.
        if (name.length() > path.length() &&
            (name.startsWith(path) || name.startsWith(norm2))
            ) {
          // Example: with path "docs/", "docs/img/a.png" leaves "img/a.png". That gives the child
          // "img" with the flag true, while "docs/readme.txt" gives "readme.txt" with the flag
          // false.
          st = new StringTokenizer(name.substring(path.length()), "/");
          name = st.nextToken();
          if (!names.contains(name)) {
            list.add(new ArchiveEntry2(new File(path + name).getName(), type + path + name,
                                       entry.getSize(), entry.getTime(),
                                       (!entry.getName().endsWith(name) || st.hasMoreTokens()),
                                       false));
            names.add(name);
          }
        }
      }
    }
    else {
      // With no path, the first segment of each name, split on either slash, becomes a top-level
      // entry.
      for (int i = 0; i < all.size(); i++) {
        entry = (ZipEntry)all.get(i);
        name = entry.getName();
        st = new StringTokenizer(name, "/\\");
        name = st.nextToken();
        if (!names.contains(name)) {
          list.add(new ArchiveEntry2(name, type + name,
                                     entry.getSize(), entry.getTime(),
                                     (!entry.getName().endsWith(name) || st.hasMoreTokens()),
                                     false));
            names.add(name);
        }
      }
    }
    return list;

  }

  /**
   * Reports every path as existing without looking at it.
   */
  public final boolean exists(String path) {
    return true;
  }

  /**
   * Clears the caller's list, fills it with every entry of the zip file and returns that same
   * list. The finally block closes the file; an exception from closing it is swallowed.
   */
  public final List queueEntries(List entries, String path, long length) throws Exception {
    entries.clear();
    ZipFile file = null;
    try {
      file = new ZipFile(new File(path), ZipFile.OPEN_READ);
      ZipEntry entry = null;
      int n = 0;
      for (Enumeration e = file.entries(); e.hasMoreElements(); ) {
        entry = (ZipEntry)e.nextElement();
        entries.add(entry);
        n++;
      }
      System.out.println("**ENTRIES.NEW ZIP: " + n);
    }
    finally {
      try {file.close();}
      catch (Exception ex) {
      }
    }
    // ZipEntry.toString returns the entry name, so the list is sorted by name in plain string
    // order.
    Collections.sort(entries, new Comparator () {
      public int compare(Object o1, Object o2) {
        return o1.toString().compareTo(o2.toString());
      }
    });
    return entries;
  }

  /**
   * Same result as queueEntries, but the entries are read in sequence from the stream. Closing the
   * ZipInputStream also closes the caller's inStream.
   */
  public final List writeEntries(List entries, String Path, long length, InputStream inStream) throws Exception {
    entries.clear();
    ZipInputStream stream = new ZipInputStream(new BufferedInputStream(inStream, 1024));
    try {
      ZipEntry entry = null;
      int n = 0;
      while ((entry = stream.getNextEntry()) != null) {
        System.out.println("*ENTRY: " + entry.getName());
        entries.add(entry);
        n++;
      }
      System.out.println("**ENTRIES: " + n);
    }
    finally {
      try {stream.close();}
      catch (Exception ex) {
      }
    }
    Collections.sort(entries, new Comparator () {
      public int compare(Object o1, Object o2) {
        return o1.toString().compareTo(o2.toString());
      }
    });
    return entries;
  }

  /**
   * Advances through the stream until an entry's name, after replaceLast, equals name. It then
   * stores that entry's time in arch.lastModified and returns the stream positioned at that
   * entry's data. It returns null if no entry matches, and in neither case is the stream closed.
   */
  public final InputStream wrapStream(ArchiveSource arch, InputStream inStream, String name) throws Exception {
    ZipInputStream stream = new ZipInputStream(new BufferedInputStream(inStream, 1024));
    ZipEntry entry = null;
    String entryName = null;
    while ((entry = stream.getNextEntry()) != null) {
      entryName = TextUtils.replaceLast(entry.getName(), "\\", "/");
      if (entryName.equals(name)) {
        arch.lastModified = entry.getTime();
        entry.getSize();
        System.out.println("**ENTRY FIND OK: " + entry.getName());
        return stream;
      }
    }
    System.out.println("**end findEntryStream with NULL: " + name);
    return null;
  }

  /**
   * Opens the zip file, stores the entry's time in arch.lastModified and returns a stream of that
   * entry's data. Reads, skip, mark and reset all delegate to the entry stream.
   */
  public final InputStream openStream(ArchiveSource arch, String fsPath, String entryName) throws Exception {
    final ZipFile file = new ZipFile(new File(fsPath), ZipFile.OPEN_READ);
    ZipEntry entry = file.getEntry(entryName);
    arch.lastModified = entry.getTime();
    entry.getSize();
    final InputStream fin = file.getInputStream(entry);
    // closing the returned stream also closes the zip file
    return new InputStream() {
      private final ZipFile zipFile = file;
      private final InputStream delegate = fin;

      public final int read() throws IOException {
        return delegate.read();
      }
      public final int read(byte b[]) throws IOException {
        return delegate.read(b);
      }

      public final int read(byte b[], int off, int len) throws IOException {
        return delegate.read(b, off, len);
      }

      public final long skip(long n) throws IOException {
        return delegate.skip(n);
      }

      public final int available() throws IOException {
        return delegate.available();
      }

      public final void close() throws IOException {
        try {zipFile.close();}
        catch (Exception ex) {}
        delegate.close();
      }

      public final synchronized void mark(int readlimit) {
        delegate.mark(readlimit);
      }

      public final synchronized void reset() throws IOException {
        delegate.reset();
      }

      public final boolean markSupported() {
        return delegate.markSupported();
      }
    };
  }

  /**
   * The session is a ZipInputStream over the object passed to open. Each createSession call
   * advances to the next entry and returns null at the end.
   */
  public final Connector getLocalRoot() {
    return new Connector() {
      public Object open(String fsPath, Object f) throws Exception {
        return new ZipInputStream(new BufferedInputStream((InputStream)f, 1024));
      }

      public ArchiveEntry2 createSession(Object session) throws Exception {
        ZipInputStream inStream = (ZipInputStream)session;
        ZipEntry entry = null;
        if ((entry = (ZipEntry)inStream.getNextEntry()) != null) {
          return new ArchiveEntry2(entry.getName(), entry.getName(), entry.getSize(), entry.getTime(), entry.isDirectory(), false, entry);
        }
        else {
          return null;
        }
      }

      public void release(Object session) {
        try {
          ((ZipInputStream)session).close();
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
      }

      // Returns the session stream itself, positioned at the current entry's data. That data must
      // be read before the next createSession call moves past it.
      public InputStream readStream(Object session, ArchiveEntry2 arch) {
        return (InputStream)session;
      }
    };
  }

  /**
   * The connector keeps the open ZipFile and its entry enumeration in its own fields, so one
   * connector serves one archive at a time; a second open replaces both.
   */
  public final Connector getRemoteRoot() {
    return new Connector() {
      private Enumeration entries = null;
      private ZipFile zipFile = null;

      public Object open(String fsPath, Object f) throws Exception {
        // The file path comes from f.toString().
        zipFile = new ZipFile(new File(f.toString()), ZipFile.OPEN_READ);
        entries = zipFile.entries();
        return entries;
      }

      public ArchiveEntry2 createSession(Object session) throws Exception{
        Enumeration e = (Enumeration)session;
        if (e.hasMoreElements()) {
          ZipEntry ze = (ZipEntry)e.nextElement();
          return new ArchiveEntry2(ze.getName(), ze.getName(), ze.getSize(), ze.getTime(), ze.isDirectory(), false, ze);
        }
        else {
          return null;
        }
      }

      public void release(Object session) {
        try {zipFile.close();}
        catch (Exception ex2) {
          ex2.printStackTrace();
        }
      }

      // arch.raw must hold a ZipEntry from this zipFile, and this works only before release closes
      // the file.
      public InputStream readStream(Object session, ArchiveEntry2 arch) throws Exception {
        return zipFile.getInputStream((ZipEntry)arch.raw);
      }

    };
  }


}
