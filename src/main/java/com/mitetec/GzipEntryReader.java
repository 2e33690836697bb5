/*
 * Treats a single gzip file as an archive holding exactly one entry. The entry is named from the
 * file name, sized by decompressing the whole file, and dated with the file's modification time.
 * writeEntries builds that one-entry listing, while wrapStream and openStream return a
 * decompressing stream. Each connector splits reading into open, createSession, readStream and
 * release. open measures the size and keeps the entry, createSession hands it out once, and
 * release closes the stream.
 */
package com.mitetec;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

public final class GzipEntryReader implements FileSystemProvider {

  /**
   * Clones each listed entry into a new list and ignores path and selected. Every element must be
   * an ArchiveEntry2, or the cast fails.
   */
  public final List listNames(List entries, String path, String selected) {
    List names = new ArrayList(entries.size() + 1);
    for (int i = 0; i < entries.size(); i++) {
      ArchiveEntry2 listed = (ArchiveEntry2) entries.get(i);
      names.add(listed.clone());
    }
    return names;
  }

  /**
   * Opens the file at path and passes it to writeEntries. The stream is closed afterwards, and any
   * error from that close is ignored.
   */
  public final List queueEntries(List entries, String path, long depth) throws Exception {
    FileInputStream in = null;
    try {
      in = new FileInputStream(path);
      return writeEntries(entries, path, depth, in);
    } finally {
      try {
        in.close();
      } catch (Exception e) {
      }
    }
  }

  /**
   * Every path is reported as existing.
   */
  public final boolean exists(String path) {
    return true;
  }

  /**
   * Clears writeData and refills it with one entry; depth is not read. The given stream is only
   * wrapped in a GZIPInputStream, whose constructor reads the gzip header. So non-gzip input fails
   * there, after the size scan and before the entry is added.
   */
  public final List writeEntries(List writeData, String bufferTy, long depth, InputStream readData) throws Exception {
    String name = bufferTy;
    File file = null;
    try {
      // If bufferTy cannot become a File, name keeps the raw string and file stays null, so both
      // size and lastModified stay 0.
      name = (file = new File(bufferTy)).getName();
    } catch (Exception e) {
    }
    writeData.clear();
    int size = 0;
    long lastModified;
    if (file != null && file.exists()) {
      // the uncompressed size is only known after reading the whole file
      byte[] bytes = new byte[512];
      lastModified = file.lastModified();
      GZIPInputStream gin = new GZIPInputStream(new BufferedInputStream(new FileInputStream(file), 1024));
      try {
        int data;
        // size adds up the byte count of each read until read returns -1. For example, reads of
        // 512, 512 and 100 bytes give 1124.
        while ((data = gin.read(bytes)) > -1) {
          size += data;
        }
      } finally {
        gin.close();
      }
    } else {
      lastModified = 0L;
    }
    GZIPInputStream gin = new GZIPInputStream(new BufferedInputStream(readData, 1024));
    try {
      String data2 = IoUtils.stripQueryAndExtension(name);
      // The .tgz test ignores case. For a .tgz path, .tar is appended when the stripped name lacks
      // it, e.g. a stripped name of "backup" gives the entry "backup.tar".
      if (bufferTy.toLowerCase().endsWith(".tgz") && !data2.toLowerCase().endsWith(".tar")) {
        data2 = data2 + ".tar";
      }
      writeData.add(new ArchiveEntry2(data2, data2, size, lastModified, false, false));
    } finally {
      try {
        gin.close();
      } catch (Exception e) {
      }
    }
    System.out.println("**ENTRIES GZip: " + 1 + ": " + bufferTy);
    return writeData;
  }

  /**
   * Wraps any stream in a 1024-byte buffer and gzip decompression; s and selected are not used.
   */
  public final InputStream wrapStream(ArchiveSource s, InputStream filePath, String selected) throws Exception {
    return new GZIPInputStream(new BufferedInputStream(filePath, 1024));
  }

  /**
   * Here selected is the file path that gets opened. treePath is only passed on to wrapStream,
   * which ignores it.
   */
  public final InputStream openStream(ArchiveSource pathForBuild, String selected, String treePath) throws Exception {
    return wrapStream(pathForBuild, new FileInputStream(selected), treePath);
  }

  public final Connector getLocalRoot() {
    return new Connector() {
      // Set by open and handed out once by createSession.
      private ArchiveEntry2 entry = null;

      // Measures the decompressed size by reading the file named s. It then wraps path, which must
      // already be an InputStream, and returns that decompressing stream as the handle for
      // readStream and release.
      public final Object open(String s, Object path) throws Exception {
        String name = s;
        File file = null;
        try {
          name = (file = new File(s)).getName();
        } catch (Exception e) {
        }
        int size = 0;
        long l = 0L;
        if (file != null && file.exists()) {
          byte[] bytes = new byte[512];
          l = file.lastModified();
          GZIPInputStream gin = new GZIPInputStream(new BufferedInputStream(new FileInputStream(file), 1024));
          int data;
          while ((data = gin.read(bytes)) > -1) {
            size += data;
          }
          gin.close();
        }
        GZIPInputStream gin = new GZIPInputStream(new BufferedInputStream((InputStream) path, 1024));
        String data2 = IoUtils.stripQueryAndExtension(name);
        entry = new ArchiveEntry2(data2, data2, size, l, false, false);
        return gin;
      }

      // The finally clears entry after the return value is taken, so a second call without a new
      // open returns null.
      public final ArchiveEntry2 createSession(Object sink) throws Exception {
        try {
          return entry;
        } finally {
          entry = null;
        }
      }

      public final void release(Object closeable) {
        try {
          GZIPInputStream stream = (GZIPInputStream) closeable;
          stream.close();
        } catch (Exception e) {
        }
      }

      // The handle from open is already the decompressing stream, so it is returned as it is.
      public final InputStream readStream(Object s, ArchiveEntry2 pathForBuild) {
        return (InputStream) s;
      }
    };
  }

  public final Connector getRemoteRoot() {
    return new Connector() {
      private ArchiveEntry2 entry = null;

      // Works like the local connector, except that path is turned into a file name by toString
      // and opened here.
      public final Object open(String s, Object path) throws Exception {
        String name = s;
        File file = null;
        try {
          name = (file = new File(s)).getName();
        } catch (Exception e) {
        }
        int size = 0;
        long l = 0L;
        if (file != null && file.exists()) {
          byte[] bytes = new byte[512];
          l = file.lastModified();
          GZIPInputStream gin = new GZIPInputStream(new BufferedInputStream(new FileInputStream(file), 1024));
          int data;
          while ((data = gin.read(bytes)) > -1) {
            size += data;
          }
          gin.close();
        }
        GZIPInputStream gin = new GZIPInputStream(new BufferedInputStream(new FileInputStream(path.toString()), 1024));
        String data2 = IoUtils.stripQueryAndExtension(name);
        entry = new ArchiveEntry2(data2, data2, size, l, false, false);
        return gin;
      }

      public final ArchiveEntry2 createSession(Object sink) throws Exception {
        try {
          return entry;
        } finally {
          entry = null;
        }
      }

      public final void release(Object closeable) {
        try {
          GZIPInputStream stream = (GZIPInputStream) closeable;
          stream.close();
        } catch (Exception e) {
        }
      }

      public final InputStream readStream(Object s, ArchiveEntry2 pathForBuild) {
        return (InputStream) s;
      }
    };
  }
}
