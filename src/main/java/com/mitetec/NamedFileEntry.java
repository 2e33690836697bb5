/*
 * File entry whose text form is the name of its path.
 */
package com.mitetec;

public final class NamedFileEntry extends FileEntry {
   public NamedFileEntry(FileManagerPanel parent, FileEntry2 path) {
      super(parent, path);
   }
   public final String toString() {
      // The name is read once and kept in cachedName, so a later change to path is not reflected.
      if (cachedName == null) {
         cachedName = path.getName();
      }
      return cachedName;
   }
}
