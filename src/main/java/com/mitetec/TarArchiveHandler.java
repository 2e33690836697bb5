/*
 * Reads bzip2-compressed tar archives through Bzip2Reader and the Ant TarInputStream. writeEntries
 * and queueEntries load every header of an archive into a sorted list, and listNames turns such a
 * list into the entries of one directory level. wrapStream and openStream position a tar stream at
 * one named entry. The connectors from getLocalRoot and getRemoteRoot walk an archive entry by
 * entry over a connection array that holds the tar stream first and the underlying stream second.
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

import org.apache.tools.tar.TarEntry;
import org.apache.tools.tar.TarInputStream;

public final class TarArchiveHandler implements FileSystemProvider {
   /**
    * Builds one directory level from the full header list; existing records the tokens already
    * emitted, so each child appears once, in list order, with size and time taken from the first
    * entry seen under it.
    */
   public final List listNames(List entries, String panelPath, String prefix) {
      List existing = new ArrayList(entries.size(  )); 
      List results = new ArrayList(entries.size(  ));
      StringTokenizer tokenizer = null;
      String name = null;
      TarEntry entry = null;
      if (prefix != null) {
         System.out.println("SEARCH tar bzip2 by fragment: " + prefix); //$NON-NLS-1$
         String dashedPrefix = TextUtils.replaceLast(prefix, "\\", "/"); //$NON-NLS-1$ //$NON-NLS-2$
         for (int i = 0; i < entries.size(  ); i++) {
            name = TextUtils.replaceLast((entry = (TarEntry) entries.get(i)).getName(), "\\", "/"); //$NON-NLS-1$ //$NON-NLS-2$
            // dashedPrefix is prefix after TextUtils.replaceLast, and entry names get the same
            // treatment, so either separator form can match; entries whose names are no longer
            // than the prefix are skipped.
            if (name.length(  ) > prefix.length(  ) && (name.startsWith(prefix) || name.startsWith(dashedPrefix))) {
               // Only the first segment after the prefix is kept. With prefix "a/", a/b/c.txt
               // yields b with tokens left, so it is listed as directory b at panelPath + "a/b";
               // a/d.txt yields d.txt, which ends the name, so it is listed as a file.
               tokenizer = new StringTokenizer(name.substring(prefix.length(  )), "/"); //$NON-NLS-1$
               String token = tokenizer.nextToken(  );
               if (!existing.contains(token)) {
                  System.out.println("\t\tADD: " + token + ", name: " + new File(entry.getName(  )).getName() + ", path: " + prefix + token); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                  results.add(new ArchiveEntry2(new File(prefix + token).getName(  ),
                     panelPath + prefix + token, entry.getSize(  ), entry.getModTime(  ).getTime(  ), !entry.getName(  ).endsWith(token) || tokenizer.hasMoreTokens(  ), false));
                  existing.add(token);
               }
            }
         }
         return results;
      }
      // Without a prefix, names are split on both slash and backslash and only their top segment
      // is listed, using the same directory test.
      for (int i = 0; i < entries.size(  ); i++) {
         name = (entry = (TarEntry) entries.get(i)).getName(  );
         tokenizer = new StringTokenizer(name, "/\\"); //$NON-NLS-1$
         String token = tokenizer.nextToken(  );
         if (!existing.contains(token)) {
            results.add(new ArchiveEntry2(token, panelPath + token, entry.getSize(  ), entry.getModTime(  ).getTime(  ), !entry.getName(  ).endsWith(token) || tokenizer.hasMoreTokens(  ), false));
            existing.add(token);
         }
      }
      return results;
   }
   /**
    * Opens the archive file by path and reads all its headers; the file stream is closed both here
    * and inside writeEntries, and close errors are ignored.
    */
   public final List queueEntries(List cache, String name, long mappedLastModified) throws Exception {
      InputStream inputStream = null;
      try {
         inputStream = new FileInputStream(name);
         return writeEntries(cache, name, mappedLastModified, inputStream);
      } finally {
         try {
            inputStream.close(  );
         } catch (Exception ignored) {
         }
      }
   }
   public final boolean exists(String absolutePath) {
      // Every path is reported as existing.
      return true;
   }
   public final List writeEntries(List list, String name, long mappedLastModified, InputStream stream) throws Exception {
      // The given list is emptied and refilled, so the caller's list becomes the result.
      list.clear(  );
      Bzip2Reader reader = new Bzip2Reader(new BufferedInputStream(stream, 1024));
      TarInputStream earStream = new TarInputStream(reader.decoder);
      try {
         TarEntry entry = null;
         int count = 0;
         // Each call to getNextEntry moves past the current entry's data to the next header, so
         // this loop reads headers up to the end of the archive.
         while ((entry = earStream.getNextEntry(  )) != null) {
            list.add(entry);
            count++;
         }
         System.out.println("**ENTRIES TAR.GZ: " + count); //$NON-NLS-1$
      } finally {
         // All three streams are closed even when reading fails; close errors are swallowed so
         // that any read error still propagates.
         try {
            stream.close(  );
         } catch (Exception ignored) {
         }
         try {
            reader.close(  );
         } catch (Exception ignored) {
         }
         try {
            earStream.close(  );
         } catch (Exception ignored) {
         }
      }
      // Headers are ordered by comparing the text returned by their toString.
      Collections.sort(list, new Comparator(  ) {
         public final int compare(Object item1, Object item2) {
            return item1.toString(  ).compareTo(item2.toString(  ));
         }
      });
      return list;
   }
   public final InputStream wrapStream(ArchiveSource s, InputStream stream, String name) throws Exception {
      // Scans headers until one whose name, after TextUtils.replaceLast, equals name. It returns
      // null when none matches; otherwise it stores that entry's modification time in
      // s.lastModified and returns the tar stream, whose reads now give that entry's data.
      Bzip2Reader reader = new Bzip2Reader(new BufferedInputStream(stream, 1024));
      TarInputStream earStream = new TarInputStream(reader.decoder);
      TarEntry entry = null;
      String entryName = null;
      while ((entry = earStream.getNextEntry(  )) != null && !(entryName = TextUtils.replaceLast(entry.getName(  ), "\\", "/")).equals(name)) { //$NON-NLS-1$ //$NON-NLS-2$
      }
      if (entry == null) {
         return null;
      }
      s.lastModified = entry.getModTime(  ).getTime(  );
      long size = entry.getSize(  );
      System.out.println("**ENTRY TAR FIND OK: " + entry); //$NON-NLS-1$
      return earStream;
   }
   public final InputStream openStream(ArchiveSource s, String name, String entryName) throws Exception {
      // Opens the archive file named name and looks up entryName in it through wrapStream.
      return wrapStream(s, new FileInputStream(name), entryName);
   }
   public final Connector getLocalRoot() {
      // Connector over a stream supplied by the caller: open wraps that stream and returns the
      // array {tar stream, original stream}.
      return new Connector(  ) {
         // Each call advances to the next header and describes it, using the full entry name as
         // both name and path; null marks the end of the archive.
         public final ArchiveEntry2 createSession(Object connection) throws Exception {
            TarInputStream earStream = (TarInputStream) ((Object[]) connection)[0];
            TarEntry entry = null;
            if ((entry = earStream.getNextEntry(  )) != null) {
               return new ArchiveEntry2(entry.getName(  ), entry.getName(  ), entry.getSize(  ), entry.getModTime(  ).getTime(  ), entry.isDirectory(  ), false);
            }
            return null;
         }
         // Closes both streams of the connection array, printing any failure and still trying the
         // second stream.
         public final void release(Object item) {
            Object[] connection = (Object[]) item;
            try {
               ((InputStream) connection[0]).close(  );
            } catch (Exception exception) {
               exception.printStackTrace(  );
            }
            try {
               ((InputStream) connection[1]).close(  );
            } catch (Exception exception) {
               exception.printStackTrace(  );
            }
         }
         public final Object open(String packageName, Object stream) throws Exception {
            InputStream fileStream = (InputStream) stream;
            Bzip2Reader reader = null;
            TarInputStream earStream = new TarInputStream((reader = new Bzip2Reader(new BufferedInputStream((InputStream) stream, 1024))).decoder);
            return new Object[] { earStream, fileStream };
         }
         public final InputStream readStream(Object item, ArchiveEntry2 entry) {
            // The entry argument is ignored: the returned tar stream reads whichever entry
            // createSession reached last.
            return (InputStream) ((Object[]) item)[0];
         }
      };
   }
   public final Connector getRemoteRoot() {
      // Walks the archive in the same way as the local connector, except that open treats its
      // argument as a file path through toString and opens that file itself.
      return new Connector(  ) {
         public final ArchiveEntry2 createSession(Object connection) throws Exception {
            TarInputStream earStream = (TarInputStream) ((Object[]) connection)[0];
            TarEntry entry = null;
            if ((entry = earStream.getNextEntry(  )) != null) {
               return new ArchiveEntry2(entry.getName(  ), entry.getName(  ), entry.getSize(  ), entry.getModTime(  ).getTime(  ), entry.isDirectory(  ), false);
            }
            return null;
         }
         public final void release(Object item) {
            Object[] connection = (Object[]) item;
            try {
               ((InputStream) connection[0]).close(  );
            } catch (Exception exception) {
               exception.printStackTrace(  );
            }
            try {
               ((InputStream) connection[1]).close(  );
            } catch (Exception exception) {
               exception.printStackTrace(  );
            }
         }
         public final Object open(String packageName, Object file) throws Exception {
            InputStream fileStream = null;
            Bzip2Reader reader = null;
            TarInputStream earStream = new TarInputStream((reader = new Bzip2Reader(new BufferedInputStream(fileStream = new FileInputStream(file.toString()), 1024))).decoder);
            return new Object[] { earStream, fileStream };
         }
         public final InputStream readStream(Object item, ArchiveEntry2 entry) {
            return (InputStream) ((Object[]) item)[0];
         }
      };
   }
}
