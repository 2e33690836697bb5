/*
 * Maps a short panel name to its panel class. Each class is loaded by name only while its public
 * static cache field is empty, and later calls return the cached class directly. Several names may
 * share one class, and a name matching no branch yields null.
 */
package com.mitetec;

/**
 * Looks up panel classes by panel name.
 * 
 */
public final class PanelClassLoader {
  /**
   * Get the class of a panel.
   * @param name Panel name
   * @return   Class, or null if the name is unknown
   */
  public static final Class getPanelClass(final String name) {
    // The three names "fm", "vfsm" and "smbm" all resolve to the file manager class and share one
    // cache field. A null name throws NullPointerException here, since equals is called on it.
    if (name.equals("fm") || name.equals("vfsm") || name.equals("smbm")) {
      Class resultClass = fileManagerClass;

      if (resultClass == null) {
        try {
          resultClass = Class.forName("com.mitetec.FileManagerPanel");
        } catch (final ClassNotFoundException ex) {
          // A class that cannot be found is rethrown as an unchecked error carrying the same
          // message, so the method declares no checked exception. Nothing is cached for that name,
          // so a later call tries the lookup again.
          throw new NoClassDefFoundError(ex.getMessage());
        }

        fileManagerClass = resultClass;
      }

      return resultClass;
    } else if (name.equals("searchfile")) {
      Class resultClass = searchFileClass;

      if (resultClass == null) {
        try {
          resultClass = Class.forName("com.mitetec.SearchPanel");
        } catch (final ClassNotFoundException ex) {
          throw new NoClassDefFoundError(ex.getMessage());
        }

        searchFileClass = resultClass;
      }

      return resultClass;
    } else if (name.equals("emailsender")) {
      // When the field is already set, either by an earlier call or by code assigning the public
      // field, no lookup is made.
      if (emailSenderClass == null) {
        try {
          emailSenderClass = Class.forName("com.mitetec.EmailSenderPanel");
        } catch (final ClassNotFoundException ex) {
          throw new NoClassDefFoundError(ex.getMessage());
        }
      }

      return emailSenderClass;
    } else if (name.equals("work")) {
      if (workClass == null) {
        try {
          workClass = Class.forName("com.mitetec.WorkplaceHost");
        } catch (final ClassNotFoundException ex) {
          throw new NoClassDefFoundError(ex.getMessage());
        }
      }

      return workClass;
    } else if (name.equals("backup")) {
      if (backupClass == null) {
        try {
          backupClass = Class.forName("com.mitetec.BackupPanel");
        } catch (final ClassNotFoundException ex) {
          throw new NoClassDefFoundError(ex.getMessage());
        }
      }

      return backupClass;
    } else if (name.equals("picture")) {
      if (pictureClass == null) {
        try {
          pictureClass = Class.forName("com.mitetec.PicturePanel");
        } catch (final ClassNotFoundException ex) {
          throw new NoClassDefFoundError(ex.getMessage());
        }
      }

      return pictureClass;
    } else if (name.equals("fileditor")) {
      if (fileEditorClass == null) {
        try {
          fileEditorClass = Class.forName("com.mitetec.FileEditorPanel");
        } catch (final ClassNotFoundException ex) {
          throw new NoClassDefFoundError(ex.getMessage());
        }
      }

      return fileEditorClass;
    }

    new StringBuffer("error find panel class for: ").append(name).toString();

    // Reached only when no name above matched, for example "settings".
    return null;
  }

  /** File manager class. */
  public static Class fileManagerClass;

  /** File searcher class. */
  public static Class searchFileClass;

  /** Email sender class. */
  public static Class emailSenderClass;

  /** Work class. */
  public static Class workClass;

  /** Backup class. */
  public static Class backupClass;

  /** Picture editor class. */
  public static Class pictureClass;

  /** File editor class. */
  public static Class fileEditorClass;
}
