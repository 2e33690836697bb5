/*
 * VFS files cache that keeps a separate name-to-file map for each file system. getFilesFor creates
 * a map on first use, and every put, lookup and removal goes through it. removeSubtree drops and
 * closes cached descendants of a file, while removeFile leaves folders in place.
 */
package com.mitetec;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.vfs.FileName;
import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileSystem;
import org.apache.commons.vfs.FileType;
import org.apache.commons.vfs.cache.AbstractFilesCache;

public final class PerFileSystemFilesCache extends AbstractFilesCache {
   /**
    * Keys are FileSystem objects and values are TreeMaps from FileName to FileObject, so the names
    * must be comparable with one another.
    */
   private final Map filesBySystem = new HashMap(2);
   public PerFileSystemFilesCache() {
      super();
   }
   public final void putFile(FileObject file) {
      Map files = getFilesFor(file.getFileSystem());
      files.put(file.getName(), file);
   }
   public final FileObject getFile(FileSystem fileSystem, FileName name) {
      Map files = getFilesFor(fileSystem);
      return (FileObject) files.get(name);
   }
   public final void removeSubtree(FileObject item) {
      // A null item empties the cache for all file systems at once.
      if (item == null) {
         filesBySystem.clear();
         return;
      }
      String subPath = item.getName().getPath();
      Map files = getFilesFor(item.getFileSystem());

      synchronized (files) {
         Iterator it = files.keySet().iterator();

         while (it.hasNext()) {
            Object key = it.next();
            Object cached = files.get(key);
            // A failure while reading or closing one entry is ignored so the scan continues; the
            // entry is removed from the map before close is tried.
            try {
               FileObject cachedFile = (FileObject) cached;
               String path = cachedFile.getName().getPath();
               // The item itself stays cached: for /a/b, the entry /a/b/c is removed and closed
               // but /a/b is kept.
               if (path.startsWith(subPath) && !path.equals(subPath)) {
                  it.remove();
                  cachedFile.close();
               }
            } catch (Exception ignored) {
            }
         }
      }
   }
   public final void clear(FileSystem fileSystem) {
      Map files = getFilesFor(fileSystem);
      files.clear();
   }
   public final void close() {
      super.close();
      filesBySystem.clear();
   }
   public final void removeFile(FileSystem fileSystem, FileName name) {
      Map files = getFilesFor(fileSystem);
      Object removed = null;
      if ((removed = files.get(name)) != null) {
         try {
            // Folders are never removed here, and if getType throws, the entry also stays.
            if (((FileObject)removed).getType() != FileType.FOLDER) {
               files.remove(name);
            }
         } catch (Exception error) {
         }
      }
   }
   public final void onFileDetached(FileObject file) {
   }
   public final Map getFilesFor(FileSystem fileSystem) {
      // The map for a file system is created on first use, so lookups on an unknown file system
      // return an empty map instead of null.
      Map files = (Map) filesBySystem.get(fileSystem);
      if (files == null) {
         files = new TreeMap();
         filesBySystem.put(fileSystem, files);
      }
      return files;
   }
}
