/*
 * Gives the program access to the local disk and to the contents of archives, turning folder and
 * archive listings into one reusable buffer of entries, building and resolving paths, and opening
 * streams. listEntries picks the route: entries with type bit 8 go through listArchive, the rest
 * through listDirectory. Both routes place directories at the front of the shared entryList and
 * files at the back, then hand over to finishListing, which sorts the directories and adds a ".."
 * entry. Archive reads go through loadArchiveEntries and openArchiveState, and their results are
 * kept in a shared cache that is checked against the archive file's length and modification time.
 * The buffer is reused on every call, so each listing overwrites the one returned before it.
 */
package com.mitetec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipException;

import javax.swing.filechooser.FileSystemView;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

public final class LocalFileSystem implements FileAccess, Lifecycle {
   /**
    * openArchiveState compares the result of matchByExtension with this same value.
    */
   public static final byte ARCHIVE_NONE = -1;
   /**
    * The values 1 to 6 match the non-null slots of archiveHandlerClasses.
    */
   public static final byte TYPE_ONE = 1;
   public static final byte TYPE_TWO = 2;
   public static final byte TYPE_THREE = 3;
   public static final byte TYPE_FOUR = 4;
   public static final byte TYPE_FIVE = 5;
   public static final byte TYPE_SIX = 6;
   /**
    * Indexed by the archive type index from ArchivePath.matchByExtension; openArchiveState calls
    * newInstance on the class in that slot to get a FileSystemProvider for one archive level.
    */
   public static final Class[] archiveHandlerClasses;
   /**
    * Returned by getArchiveExtensions and passed to matchByExtension whenever an archive type is
    * chosen.
    */
   public static final List archiveExtensions;
   public static final int[] archiveTypeRanks;
   private static final int listingVersion = 1;
   /**
    * Shared by all instances; listFilesOf reads it before going to the disk, and listDirectory
    * clears it after each listing.
    */
   private static final FileListCache listingCache;
   /**
    * One buffer of preallocated entries, filled in place by every listing and returned to the
    * caller, so callers must finish with one listing before they ask for the next.
    */
   private final SampleBuffer entryList = new SampleBuffer();
   /**
    * Built with this instance and handed out unchanged by getDriveList.
    */
   private final HostSource callbackHandler = new DriveListProvider(this);
   /**
    * Returned by getCachePolicy; releaseResources sets it to null.
    */
   private ItemInfo3 eventSink = new FilesRefreshSchedule();
   /**
    * Filled by getRootPath on its first call and cleared only by clearRoot and releaseResources.
    */
   private String cachedRootPath = null;
   /**
    * Set by setCurrentFile and read by the no-argument getDisplayPath.
    */
   private String currentPathText = "";
   private FileEntry2 currentFile = null;
   /**
    * Set to 2 after a directory listing and to 4 after an archive listing; setCurrentFile turns 4
    * into 8.
    */
   private byte listState = 2;
   /**
    * Picked once in the constructor according to the platform and used only by computeRoot.
    */
   private final Translator pathResolver;
   /**
    * These class fields are filled lazily: the static block fills the six handler classes and
    * getEntryClass fills attachmentClass.
    */
   public static Class zipArchiveClass;
   public static Class tarArchive2Class;
   public static Class tarArchiveClass;
   public static Class gzipEntryClass;
   public static Class bzip2FileClass;
   public static Class tarArchiveHandlerClass;
   public static Class attachmentClass;

   static {
      // Each handler class is taken from its field when that field is set, and otherwise loaded by
      // name and stored there; a missing class becomes a NoClassDefFoundError, so class
      // initialisation fails rather than leaving an empty slot.
      Class zipClass;
      if ((zipClass = zipArchiveClass) == null) {
         try {
            zipClass = Class.forName("com.mitetec.ZipArchiveReader");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         zipArchiveClass = zipClass;
      }

      Class tarClass;
      if ((tarClass = tarArchive2Class) == null) {
         try {
            tarClass = Class.forName("com.mitetec.TarArchive2");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         tarArchive2Class = tarClass;
      }

      Class tarGzClass;
      if ((tarGzClass = tarArchiveClass) == null) {
         try {
            tarGzClass = Class.forName("com.mitetec.TarArchive");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         tarArchiveClass = tarGzClass;
      }

      Class gzipClass;
      if ((gzipClass = gzipEntryClass) == null) {
         try {
            gzipClass = Class.forName("com.mitetec.GzipEntryReader");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         gzipEntryClass = gzipClass;
      }

      Class bzip2Class;
      if ((bzip2Class = bzip2FileClass) == null) {
         try {
            bzip2Class = Class.forName("com.mitetec.Bzip2FileSource");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         bzip2FileClass = bzip2Class;
      }

      Class tarBzip2Class;
      if ((tarBzip2Class = tarArchiveHandlerClass) == null) {
         try {
            tarBzip2Class = Class.forName("com.mitetec.TarArchiveHandler");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         tarArchiveHandlerClass = tarBzip2Class;
      }

      // index 0 is unused, the other slots match the archive type indices
      archiveHandlerClasses = new Class[]{null, zipClass, tarClass, tarGzClass, gzipClass, bzip2Class, tarBzip2Class};
      // The backup suffix is lower-cased, so every suffix in the list is lower case.
      String[] extensions = new String[]{".zip", ".jar", ".war", ".ear", ".sar", ".tar.gz", ".tar", ".gz", ".tgz", ".tar.bz2", ".bz2", (".MiteTec.backup").toLowerCase()};
      archiveExtensions = Arrays.asList(extensions);
      // Has the same length and order as the extension list, and each value names a handler slot:
      // ".tar.gz" maps to 3 (TarArchive), ".tar" to 2, ".gz" to 4, ".tar.bz2" to 6 and ".bz2" to
      // 5, while the zip-style suffixes and the backup suffix map to 1.
      archiveTypeRanks = new int[]{1, 1, 1, 1, 1, 3, 2, 4, 3, 6, 5, 1};
      listingCache = new FileListCache();
   }

   /**
    * Windows roots come from ParentPathExtractor and all other platforms use PathMatcher; only
    * computeRoot uses this choice.
    */
   public LocalFileSystem() {
      if (PlatformInfo.isWindows)
         pathResolver = new ParentPathExtractor();
      else
         pathResolver = new PathMatcher();
   }

   /**
    * Loads LocalFileEntry once and keeps it in attachmentClass; listEntries, getCanonicalFile2 and
    * ensureCapacity all create entries through the class this returns.
    */
   public final Class getEntryClass() {
      Class entryClass;
      if ((entryClass = attachmentClass) == null) {
         try {
            entryClass = Class.forName("com.mitetec.LocalFileEntry");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         attachmentClass = entryClass;
      }

      return entryClass;
   }

   public final String getSeparator() {
      return PlatformInfo.fileSeparator;
   }


   /**
    * Type bit 8 marks an entry that lives inside an archive: a fresh LocalFileEntry is built from
    * its parsed path and listed through listArchive. Other entries are read from the disk. The
    * finally blocks set listState even when the listing throws. The result is the shared
    * entryList, or null when nothing could be read.
    */
   public final SampleBuffer listEntries(WorkspaceController workspace, byte mode, FileEntry2 entry, FileNameComparator comparator, String displayPath, boolean refresh) throws Exception {
      System.out.println("***GET LIST FOR: " + getPathString(entry));
      if ((entry.getType() & 8) == 8) {
         try {
            LocalFileEntry archiveEntry = (LocalFileEntry) getEntryClass().newInstance();
            archiveEntry.setArchiveEntry(ArchivePath.parse(getPathString(entry)), entry);
            return this.listArchive(mode, archiveEntry, comparator, displayPath, refresh);
         } finally {
            this.listState = 4;
         }
      } else {
         try {
            return this.listDirectory(mode, entry, comparator, displayPath, refresh);
         } finally {
            this.listState = 2;
         }
      }
   }


   /**
    * Archive entries give the provider's name list for the current fragment, and plain folders
    * give the raw File array, which can be null.
    */
   public final Object[] listChildObjects(FileEntry2 entry, byte mode) throws Exception {
      if ((entry.getType() & 8) == 8) {
         return this.searchArchive(mode, entry);
      } else {
         File[] files = this.listFilesOf(entry, mode);
         return files;
      }
   }

   /**
    * Takes the cached listing when FileListCache has one for this folder, and otherwise asks the
    * disk; listFiles returns null for a path that is not a readable folder, and any exception is
    * printed and also turns into null.
    */
   private File[] listFilesOf(FileEntry2 entry, byte mode) {
      try {
         File directory = (File) entry.getValue();
         File[] files;
         if ((files = listingCache.getCachedFiles(directory)) == null) {
            files = directory.listFiles();
         }

         return files;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Places each child in the shared buffer, counting directories upward from slot 0 and files
    * downward from the last slot, and then lets finishListing sort the directories and add "..".
    */
   private SampleBuffer listDirectory(byte mode, FileEntry2 entry, FileNameComparator comparator, String displayPath, boolean refresh) {
      long startTime = System.currentTimeMillis();
      System.out.println("\tGET FILE LIST FOR PATH: " + this.getPathString(entry));
      File[] files = this.listFilesOf(entry, mode);
      System.out.println("\tLIST OK: " + files + ", time: " + (System.currentTimeMillis() - startTime));
      // A folder that could not be read gives null to the caller rather than an empty buffer.
      if (files == null) {
         return null;
      } else {
         System.out.println("\t     OK: " + files.length);
         // The cached listing is cleared as soon as it has been used, so a cached result serves
         // one listing only.
         listingCache.clearCache();
         // The extra slot is kept free for the ".." entry. lastIndex records the new capacity when
         // the buffer has to grow and is -1 when the existing capacity is enough.
         if (files.length + 1 > this.entryList.items.length) {
            this.entryList.lastIndex = files.length + 1;
            this.ensureCapacity(files.length + 1);
         } else {
            this.entryList.lastIndex = -1;
         }

         System.out.println("Refresh.BP1.1: " + (System.currentTimeMillis() - startTime));
         // Returns null if filling the buffer still left it smaller than the number of children.
         if (this.entryList.items.length < files.length) {
            return null;
         } else {
            // size starts at the capacity and goes down as each file takes a slot. With capacity
            // 10, 3 directories and 4 files, the directories take slots 0 to 2, the files take 9
            // down to 6, and size ends at 6.
            this.entryList.size = this.entryList.items.length;
            // Directory listings do not add up file sizes, unlike listArchive; this value is
            // passed unchanged to the FileStats built in finishListing.
            long totalSize = -2L;
            // Stays -1 until finishListing sets the real count.
            this.entryList.count = -1;
            int directoryCount = 0;
            long loopStart = System.currentTimeMillis();

            // directories fill the buffer from the front, files from the back
            for (int index = 0; index < files.length; ++index) {
               if (!files[index].isDirectory()) {
                  int slot = --this.entryList.size;
                  // Preallocated entries are reused by giving them a new value and new states, not
                  // by creating new objects.
                  this.entryList.items[slot].withValue(files[index]);
                  this.entryList.items[slot].setFileState((byte) 1);
                  this.entryList.items[slot].setDirectoryState((byte) 0);
               } else {
                  int slot = directoryCount++;
                  this.entryList.items[slot].withValue(files[index]);
                  this.entryList.items[slot].setFileState((byte) 0);
                  this.entryList.items[slot].setDirectoryState((byte) 1);
               }
            }

            long loopTime = 0L + (System.currentTimeMillis() - loopStart);
            System.out.println("\tTIME STATS: " + (System.currentTimeMillis() - startTime) + " UP: " + loopTime);
            System.out.println("\tGET FILE LIST FOR PATH: " + this.getPathString(entry));
            return this.finishListing((byte) 2, entry, comparator, displayPath, refresh, directoryCount, startTime, totalSize);
         }
      }
   }


   /**
    * Opens each nested archive level in turn. The outermost name picks the first provider. For
    * each child name with an archive suffix, a stream is opened through the current provider, the
    * provider is replaced by one for that child's type, and "|" plus the child name is added to
    * pathBuilder. Children without an archive suffix are kept as the fragment inside the archive.
    * Any failure prints the error and returns null.
    */
   public final ArchiveSource openArchiveState(String pathText) {
      ArchiveSource source = new ArchiveSource();

      try {
         ArchivePath archivePath = ArchivePath.parse(pathText);
         source.path = archivePath.name;
         source.pathBuilder.append(source.path);

         try {
            // An outer name that matches no suffix gives -1, the array lookup then throws, and the
            // catch below returns null.
            source.typeIndex = ArchivePath.matchByExtension(archivePath.getChildCount(), this.supportsArchives(), TextUtils.replaceLast(source.path, ">", ""), this.getArchiveExtensions());
            source.provider = (FileSystemProvider) archiveHandlerClasses[source.typeIndex].newInstance();
         } catch (Exception e) {
            System.out.println(new StringBuffer("error read list: ").append(archivePath.toString()).append(": ").append(pathText).toString());
            e.printStackTrace();
            return null;
         }

         StringBuffer message = new StringBuffer();
         message.append("DEEP: ");
         message.append(archivePath.getChildCount());
         message.append(": ");
         message.append(archivePath.toString());
         message.append(": ");
         message.append(source.path);
         message.append(", type: ");
         message.append(source.typeIndex);
         System.out.println(message.toString());

         // walk nested archives, opening a stream for each inner archive level
         for (int depth = 0; depth < archivePath.getChildCount(); depth++) {
            ArchivePath child = archivePath.getChild(depth);
            String innerName = TextUtils.replaceLast(child.name, ">", "");
            StringBuffer deepMessage = new StringBuffer();
            deepMessage.append("check ARCHIVE deep: ");
            deepMessage.append(depth);
            deepMessage.append(": ");
            deepMessage.append(child.toString());
            deepMessage.append(", upath: ");
            deepMessage.append(innerName);
            System.out.println(deepMessage.toString());
            // typeIndex is assigned inside the condition, so a child that matches no suffix leaves
            // -1 there until the final step recomputes it.
            if (innerName != null && !innerName.equals("") && (source.typeIndex = ArchivePath.matchByExtension(depth, this.supportsArchives(), innerName, this.getArchiveExtensions())) != -1) {
               StringBuffer typeMessage = new StringBuffer();
               typeMessage.append("ARCHIVE type: ");
               typeMessage.append(source.typeIndex);
               typeMessage.append(", path: ");
               typeMessage.append(source.path);
               typeMessage.append(", stream: ");
               typeMessage.append(source.stream);
               System.out.println(typeMessage.toString());
               // The first nested level is opened from the on-disk archive path, and deeper levels
               // from the path built out of the levels already opened.
               if (source.stream == null) {
                  source.stream = source.provider.openStream(source, TextUtils.replaceLast(source.path, ">", ""), innerName);
               } else {
                  source.stream = source.provider.openStream(source, source.buildPath(), innerName);
               }

               source.buildPath();

               try {
                  source.provider = (FileSystemProvider) archiveHandlerClasses[source.typeIndex].newInstance();
               } catch (Exception e) {
                  e.printStackTrace();
                  return null;
               }

               source.pathBuilder.append("|");
               source.pathBuilder.append(child.name);
               // Once a stream is open, any earlier fragment is dropped, so only a non-archive
               // name that comes after the last archive level remains as the fragment.
               if (source.stream != null) {
                  source.fragment = null;
               }
            } else {
               source.fragment = child.name;
            }
         }

         // The stored path always ends as the canonical path of the outermost file with ">"
         // removed, and its type is matched again with the full child count as depth.
         source.path = TextUtils.replaceLast(IoUtils.getCanonicalPathOf(source.path), ">", "");
         source.typeIndex = ArchivePath.matchByExtension(archivePath.getChildCount(), this.supportsArchives(), source.path, this.getArchiveExtensions());
         return source;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Builds the cache key: the outer archive name plus the children that end with ">", up to the
    * first child that does not. For children "b.tar>" and "dir/x", only "b.tar>" is kept, so every
    * folder inside the same nested archive shares one key.
    */
   private String resolveArchivePath(ArchivePath archivePath) {
      String childName;
      ArchivePath parsed = ArchivePath.parse(archivePath.name);
      for (int i = 0; i < archivePath.getChildCount(); i++) {
         childName = archivePath.getChild(i).name;
         if (!childName.endsWith(">")) {
            break;
         }
         parsed.addChild(childName);
      }

      if (parsed == null)
         return archivePath.toString();
      return parsed.toString();
   }

   /**
    * Gives the path inside the innermost archive, or null when the last child is itself an archive
    * level. The fragment is parsed again to keep only its last child name, keeping the whole name
    * if the parse throws, and it gets a trailing '/' so it can be used as a folder prefix.
    */
   private String resolveInnerPath(ArchivePath archivePath) {
      ArchivePath lastChild = archivePath.getLastChild();
      String fragment = null;
      if (!lastChild.name.endsWith(">")) {
         fragment = lastChild.name;
      }
      if (fragment != null) {
         if (fragment.endsWith(">")) {
            fragment = TextUtils.replaceLast(fragment, ">", "");
         }
         else {
            try {
               fragment = ArchivePath.parse(fragment).getLastChild().name;
            } catch (Exception e) {
            }
            fragment = TextUtils.ensureEndsWith(fragment, '/');
         }
      }
      return fragment;
   }

   /**
    * Loads the full entry list, from the cache or freshly, and asks the provider for the names
    * under the stored fragment, using the archive path with an empty child appended as the base.
    */
   private Object[] searchArchive(int flags, FileEntry2 entry) throws Exception {
      long startTime = System.currentTimeMillis();
      ScanResult result = this.loadArchiveEntries(flags, entry);
      String archiveName = result.owner.pathBuilder.toString();
      System.out.println("TRY SEARCH: " + result.owner.fragment + " in " + archiveName);
      ArchivePath parsedPath = ArchivePath.parse(archiveName);
      parsedPath.addChild("");
      System.out.println("OK ARCHIVE LIST: " + ((entry.getType() & 8) == 8) + ": " + ", tt: " + (System.currentTimeMillis() - startTime));
      return result.owner.provider.listNames(result.items, parsedPath.toString(), result.owner.fragment).toArray();
   }

   /**
    * Gives a ScanResult for the archive behind entry. flags equal to 3 skips the cache and always
    * rereads. Otherwise a cached result is reused unless the archive file's length or modification
    * time has changed since it was read.
    */
   private ScanResult loadArchiveEntries(int flags, FileEntry2 entry) throws Exception {
      ArchiveSource source;
      String entryPath = this.getPathString(entry);
      ArchivePath parsedEntry = ArchivePath.parse(entryPath);
      System.out.println("ARCHIVE LIST: " + ((entry.getType() & 8) == 8) + ": " + entryPath + ": " + resolveArchivePath(parsedEntry) + ": " + parsedEntry.name);
      String cacheKey = this.resolveArchivePath(parsedEntry);
      String innerPath = this.resolveInnerPath(parsedEntry);
      String cleanPath = TextUtils.replaceLast(String.valueOf(parsedEntry.name), ">", "");
      ScanResult cached = null;
      Cache cache = CacheManager2.getArchiveCache();
      Element cachedEntry = null;
      if (flags != 3 && (cachedEntry = cache.get(cacheKey)) != null) {
         cached = (ScanResult) cachedEntry.getValue();
      }
      boolean needReload = false;
      FileEntry2 archiveFile = null;
      try {
         // a changed archive file invalidates the cached listing
         archiveFile = this.fromPath(cleanPath);
         // The ScanResult keeps the archive length in startTime and the modification time in
         // endTime, in the order they are passed in when the result is built below. When nothing
         // is cached this line throws and the exception is swallowed; archiveFile is already set
         // by then, and the cachedEntry test below still forces a load.
         if (archiveFile.getLength() != cached.startTime || archiveFile.getLastModified() != cached.endTime) {
            needReload = true;
         }
      } catch (Exception ex) {
      }
      if (needReload || flags == 3 || cachedEntry == null) {
         source = this.openArchiveState(entryPath);
         if (source == null) {
            throw new Exception("error read list: " + entryPath);
         }
         source.fragment = innerPath;
         ArrayList<Object> entries = new ArrayList<Object>();
         try {
            // Without an inner stream the provider reads the archive straight from disk; otherwise
            // it reads from the opened nested stream, and the resources are closed afterwards
            // whether or not that succeeds.
            if (source.stream == null) {
               source.provider.queueEntries(entries, source.path, source.lastModified);
            } else {
               try {
                  source.provider.writeEntries(entries, ArchivePath.parseLastName(source.pathBuilder.toString()), source.lastModified, source.stream);
               } finally {
                  try {
                     source.closeResources();
                  } catch (Exception exception) {
                  }
               }
            }
         } catch (Exception e3) {
            e3.printStackTrace();
            throw e3;
         }
         // -1 for both values when the archive file could not be resolved, so the freshness check
         // above never matches and the next call rereads.
         cached = archiveFile != null ? new ScanResult(source, entries, archiveFile.getLength(), archiveFile.getLastModified()) : new ScanResult(source, entries, -1L, -1L);
         cachedEntry = new Element(source.pathBuilder.toString(), cached);
         cache.put(cachedEntry);
         System.out.println("***READ ENTRY.SIZE: " + entries.size() + ",fragment: " + source.fragment);
      }
      // The cached result is shared by every folder of the same archive, so its owner's fragment
      // is overwritten with this call's inner path before each use.
      cached.owner.fragment = innerPath;
      System.out.println("CONITION, cache: " + (cachedEntry != null) + ", a2: " + cached.owner.path + ", a3: " + cached.owner.fragment + ",a4 :" + cached.owner.pathBuilder + ", a5: " + cached.owner.stream);
      return cached;
   }


   /**
    * Counts every entry read from the archive, not only those in the folder that entry points to.
    */
   public final int countArchiveEntries(int flags, FileEntry2 entry) throws Exception {
      return this.loadArchiveEntries(flags, entry).items.size();
   }

   /**
    * Fills the shared buffer from the archive's name list with the same layout as listDirectory,
    * adding up the sizes of the file entries. A ZipException is rethrown as
    * InvalidPasswordException and an IllegalArgumentException as ArchiveFormatException, so
    * callers can tell the two causes apart.
    */
   private SampleBuffer listArchive(int mode, FileEntry2 entry, FileNameComparator comparator, String displayPath, boolean refresh) throws Exception {
      long startTime = System.currentTimeMillis();
      StringBuffer message;
      (message = new StringBuffer()).append("getList ARCHIVE: ");
      message.append(this.getPathString(entry));
      System.out.println(message.toString());
      ArchivePath archivePath = ArchivePath.parse(this.getPathString(entry));
      Object[] found;

      try {
         found = this.searchArchive(mode, entry);
      } catch (ZipException e) {
         e.printStackTrace();
         throw new InvalidPasswordException(e.getMessage());
      } catch (IllegalArgumentException e) {
         e.printStackTrace();
         throw new ArchiveFormatException(e.getMessage());
      }

      if (found == null) {
         System.out.println("SEARCH.length: NULL !");
         return null;
      } else {
         System.out.println("SEARCH.length: " + found.length);
         if (found.length + 1 > this.entryList.items.length) {
            this.entryList.lastIndex = found.length + 1;
            this.ensureCapacity(found.length + 1);
         } else {
            this.entryList.lastIndex = -1;
         }

         long totalSize = 0L;
         this.entryList.count = -1;
         System.out.println("Refresh.BP1.1: " + (System.currentTimeMillis() - startTime));
         if (this.entryList.items.length < found.length) {
            return null;
         } else {
            this.entryList.size = this.entryList.items.length;
            int directoryCount = 0;
            String archiveText = archivePath.toString();

            // directories fill the buffer from the front, files from the back
            for (int index = 0; index < found.length; ++index) {
               ArchiveEntry2 archiveEntry;
               int slot;
               if ((archiveEntry = (ArchiveEntry2) found[index]).isDirectory) {
                  slot = directoryCount++;
               } else {
                  slot = --this.entryList.size;
                  totalSize += archiveEntry.size;
               }

               try {
                  // Writes into the preallocated slot; if writing fails the error is printed and
                  // the slot keeps whatever it held before.
                  ArchivePath.writeEntry((LocalFileEntry) this.entryList.items[slot], archiveText, archiveEntry);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

            return this.finishListing((byte) 8, entry, comparator, displayPath, refresh, directoryCount, startTime, totalSize);
         }
      }
   }

   /**
    * Only the directory range is sorted. The unused slots between the directories and the files
    * are then moved to the front, so the directories end up directly in front of the files. In the
    * example of 10 slots, 3 directories and files from slot 6 on, slots 3 to 5 go to the front,
    * the directories move to slots 3 to 5, and size becomes 3.
    */
   private SampleBuffer finishListing(byte type, FileEntry2 entry, FileNameComparator comparator, String displayPath, boolean refresh, int directoryCount, long startTime, long totalSize) {
      System.out.println("Refresh.BP1.3: " + (System.currentTimeMillis() - startTime));
      Arrays.sort(this.entryList.items, 0, directoryCount, comparator);
      // move the sorted directories so they sit directly in front of the files
      LocalFileEntry[] unusedSlots = new LocalFileEntry[this.entryList.size - directoryCount];
      System.arraycopy(this.entryList.items, directoryCount, unusedSlots, 0, this.entryList.size - directoryCount);
      System.arraycopy(this.entryList.items, 0, this.entryList.items, this.entryList.size - directoryCount, directoryCount);
      System.arraycopy(unusedSlots, 0, this.entryList.items, 0, unusedSlots.length);
      this.entryList.size -= directoryCount;

      try {
         String pathText = this.getPathString(entry);
         // every non-root listing gets a leading ".." entry
         if (!this.isRootPath(pathText)) {
            int parentSlot = this.entryList.size - 1;
            this.entryList.size = parentSlot;
            LocalFileEntry parentEntry = (LocalFileEntry) this.entryList.items[parentSlot];
            // An entry inside an archive gets a parent path of the form "<archive path>/../" and
            // the archive listing's type. A plain folder gets the display path followed by
            // separator, "..", separator.
            if (ChainUtils.isFolder(entry)) {
               try {
                  ArchivePath archivePath = ArchivePath.parse(pathText);
                  StringBuffer message;
                  (message = new StringBuffer()).append("\t\tSET UP ARCHIVE ..: ");
                  message.append(archivePath.toString());
                  message.append(", idDir: ");
                  message.append(entry.isDirectory());
                  message.append(", modified: ");
                  message.append(entry.getLastModified());
                  message.append(", path: ");
                  message.append(pathText);
                  System.out.println(message.toString());
                  parentEntry.modifiedTime = entry.getLastModified();
                  parentEntry.setLocation(new StringBuffer(String.valueOf(TextUtils.removeTrailingSeparator(archivePath.toString()))).append("/../").toString(), true);
                  parentEntry.type = type;
               } catch (Exception e) {
                  e.printStackTrace();
               }
            } else {
               StringBuffer message;
               (message = new StringBuffer()).append("\t\tSET UP FILE ..: ");
               message.append(this.getPathString(entry));
               message.append(", modified: ");
               message.append(entry.getLastModified());
               System.out.println(message.toString());
               parentEntry.modifiedTime = entry.getLastModified();
               parentEntry.setLocation(new StringBuffer(String.valueOf(TextUtils.removeTrailingSeparator(displayPath))).append(this.getSeparator()).append("..").append(this.getSeparator()).toString(), true);
            }

            // Bit 1 is set on the parent entry's type on top of whatever type it already has.
            parentEntry.type |= 1;
            this.entryList.size = parentSlot;
         }
      } catch (Exception e) {
      }

      // The listing occupies the slots from size to the end of the buffer, and count is their
      // number.
      this.entryList.count = this.entryList.items.length - this.entryList.size;
      this.entryList.dataBuffer = new FileStats();
      this.entryList.dataBuffer.set(refresh, this.entryList.count, directoryCount, totalSize, null, 0, 0L);
      return this.entryList;
   }

   /**
    * Fills the shared buffer with instances of the entry class up to the requested capacity.
    */
   public final void ensureCapacity(int capacity) {
      this.entryList.fill(this.getEntryClass(), capacity);
   }

   public final HostSource getDriveList() {
      return this.callbackHandler;
   }

   /**
    * The first path given decides the cached root; later calls return it whatever path they pass,
    * until clearRoot is called.
    */
   public final String getRootPath(String path) {
      if (this.cachedRootPath == null) {
         this.cachedRootPath = this.computeRoot(path);
      }

      return this.cachedRootPath;
   }

   /**
    * A fixed fallback string is returned when the platform resolver throws.
    */
   public final String computeRoot(String path) {
      try {
         return this.pathResolver.translate(path);
      } catch (Exception e) {
         return "!NO/123";
      }
   }

   public final void clearRoot() {
      this.cachedRootPath = null;
   }

   /**
    * On Windows a path is a root when it equals the cached root; elsewhere only "/" is a root.
    */
   public final boolean isRootPath(String path) {
      if (PlatformInfo.isWindows) {
         return this.getRootPath(path).equals(path);
      } else {
         return path.equals("/");
      }
   }

   public final ItemInfo3 getCachePolicy() {
      return this.eventSink;
   }

   public final boolean isLocalFileSystem() {
      return true;
   }

   public final String getFileName(FileEntry2 entry) {
      return ExecutableTypeUtil.lookupExecutableType(this, entry);
   }

   /**
    * A File with no parent is a root or drive, so its name comes from the system's FileSystemView;
    * every other entry uses its own name.
    */
   public final String getDisplayName(FileEntry2 entry) {
      if (entry.getValue() instanceof File && ((File) entry.getValue()).getParentFile() == null) {
         return FileSystemView.getFileSystemView().getSystemDisplayName((File) entry.getValue());
      }
      return entry.getName();
   }

   /**
    * Plain files use File.getParent. Archive entries drop the last child of the parsed path, and a
    * parse failure gives null.
    */
   public final String getParentPath(FileEntry2 entry) {
      ArchivePath archivePath;
      if (!ChainUtils.isFolder(entry)) {
         return ((File) entry.getValue()).getParent();
      } else {
         try {
            (archivePath = ArchivePath.parse(this.getPathString(entry))).removeLastChild();
            return archivePath.toString();
         } catch (Exception e) {
            return null;
         }
      }
   }

   /**
    * Builds the parent entry with setLocation and the create flag set; a null parent path gives
    * null.
    */
   public final FileEntry2 getParentEntry(FileEntry2 entry) {
      return this.fromPathWithCreate(this.getParentPath(entry), true);
   }

   public final String normalizePath(FileEntry2 entry) throws Exception {
      return this.getPathString(this.getCanonicalFile2(entry));
   }

   /**
    * For archive entries, the last child name is made canonical and has its backslash replaced
    * through TextUtils.replaceLast. An empty result becomes null, and directories get a trailing
    * "/". A path that still has children, or whose last name ends with ">", stays an archive entry
    * of type 8; otherwise it becomes a plain File entry of type 2. Plain entries simply wrap
    * File.getCanonicalFile.
    */
   public final FileEntry2 getCanonicalFile2(FileEntry2 entry) throws Exception {
      LocalFileEntry canonical;
      if (ChainUtils.isFolder(entry)) {
         canonical = (LocalFileEntry) this.getEntryClass().newInstance();
         ArchivePath archivePath = ArchivePath.parse(entry.getGroup());
         ArchivePath lastChild = archivePath.getLastChild();
         String lastName;
         if ((lastName = TextUtils.replaceLast(IoUtils.getCanonicalRelative(lastChild.name), "\\", "/")).equals("")) {
            lastName = null;
         } else if (lastName != null && entry.isDirectory()) {
            StringBuffer withSlash = new StringBuffer();
            withSlash.append(lastName);
            withSlash.append("/");
            lastName = withSlash.toString();
         }

         lastChild.name = lastName;
         if (archivePath.getChildCount() > 0 || lastName.endsWith(">")) {
            canonical.setArchiveEntry(archivePath, entry);
            canonical.type = 8;
            if (entry.isDirectory()) {
               canonical.directoryState = 1;
               canonical.fileState = 0;
            }
         } else {
            canonical.withValue(new File(archivePath.toString()));
            canonical.type = 2;
         }
      } else {
         canonical = new LocalFileEntry(((File) entry.getValue()).getCanonicalFile());
      }

      return canonical;
   }

   public final boolean deleteFile(FileEntry2 entry) {
      return ((File) entry.getValue()).delete();
   }

   /**
    * Both sides may hold a File or any value whose toString is a path. Only a successful rename
    * makes the source entry point at the target file.
    */
   public final boolean renameFile(FileEntry2 source, FileEntry2 target) {
      File targetFile;
      if (target.getValue() instanceof File) {
         targetFile = (File) target.getValue();
      } else {
         targetFile = new File(target.getValue().toString());
      }

      File sourceFile;
      if (source.getValue() instanceof File) {
         sourceFile = (File) source.getValue();
      } else {
         sourceFile = new File(source.getValue().toString());
      }

      boolean renamed;
      if (renamed = sourceFile.renameTo(targetFile)) {
         ((LocalFileEntry) source).withValue(targetFile);
      }

      return renamed;
   }

   public final FileEntry2 resolve(FileEntry2 entry) {
      return new LocalFileEntry(((File) entry.getValue()).getAbsoluteFile());
   }

   /**
    * Only plain file entries, type bit 2, are checked; every other entry counts as absolute.
    */
   public final boolean isAbsolutePath(FileEntry2 entry) {
      if ((entry.getType() & 2) == 2) {
         return ((File) entry.getValue()).isAbsolute();
      }
      return true;
   }

   /**
    * When getPermissions() is still null, the entry's group is filled first: from the File path
    * for plain entries, or from its archive group, where a directory gets a trailing '/' unless
    * the group already ends with '>', '|' or '/'. The method then returns getPermissions().
    */
   public final String getPathString(FileEntry2 entry) {
      if (entry.getPermissions() == null) {
         if (!ChainUtils.isFolder(entry)) {
            entry.setGroup(((File) entry.getValue()).getPath());
         } else if (entry.isDirectory()) {
            if (!entry.getGroup().endsWith(">") && !entry.getGroup().endsWith("|") && !entry.getGroup().endsWith("/")) {
               entry.setGroup(TextUtils.ensureEndsWith(entry.getGroup(), '/'));
            } else {
               entry.setGroup(entry.getGroup());
            }
         } else {
            entry.setGroup(entry.getGroup());
         }
      }

      return entry.getPermissions();
   }

   /**
    * A listState of 4, left by an archive listing, becomes 8 when a new current file is set.
    */
   public final void setCurrentFile(FileEntry2 file, String pathText) throws Exception {
      if ((this.listState & 4) == 4) {
         this.listState = 8;
      }

      this.currentFile = file;
      this.currentPathText = pathText;
   }

   public final FileEntry2 getCurrentDirectory() {
      // Returns a clone, not the stored entry, or null before any current file has been set.
      return this.currentFile == null ? null : (FileEntry2) this.currentFile.clone();
   }

   public final String getCurrentPath() {
      return this.currentPathText;
   }

   public final boolean supportsArchives() {
      return true;
   }

   public final List getArchiveExtensions() {
      return archiveExtensions;
   }

   public final FileEntry2 fromObject(Object value) {
      return new LocalFileEntry().withValue(value);
   }

   /**
    * A path without ">" becomes a plain entry through setName; any ">" marks an archive path,
    * which is parsed.
    */
   public final FileEntry2 fromPath(String path) {
      if (path == null) {
         return null;
      } else {
         LocalFileEntry entry = new LocalFileEntry();
         if (path.indexOf(">") == -1) {
            entry.setName(path);
         } else {
            entry.setArchivePath(ArchivePath.parse(path));
         }

         return entry;
      }
   }

   /**
    * Differs from fromPath only in that plain paths go through setLocation with the create flag.
    */
   private FileEntry2 fromPathWithCreate(String path, boolean create) {
      if (path == null) {
         return null;
      } else {
         LocalFileEntry entry = new LocalFileEntry();
         if (path.indexOf(">") == -1) {
            entry.setLocation(path, create);
         } else {
            entry.setArchivePath(ArchivePath.parse(path));
         }

         return entry;
      }
   }

   public final String getDisplayPath() {
      String normalized;
      // Turns the archive markers in the current path into platform separators and drops a
      // trailing separator, except when the result is a single character, so a root such as "/" is
      // kept.
      if ((normalized = TextUtils.replaceLast(TextUtils.replaceLast(TextUtils.replaceLast(this.currentPathText, "|", PlatformInfo.fileSeparator), ">", ""), "/", PlatformInfo.fileSeparator)).length() > 1) {
         return TextUtils.removeTrailingSeparator(normalized);
      }
      return normalized;
   }

   public final String getLocationPath(FileEntry2 entry) {
      // Only archive entries are turned into separator form; plain entries return their path
      // string unchanged.
      if (ChainUtils.isFolder(entry)) {
         String normalized;
         if ((normalized = TextUtils.replaceLast(TextUtils.replaceLast(TextUtils.replaceLast(this.getPathString(entry), "|", PlatformInfo.fileSeparator), ">", ""), "/", PlatformInfo.fileSeparator)).length() > 1) {
            return TextUtils.removeTrailingSeparator(normalized);
         }
         return normalized;
      }
      return this.getPathString(entry);
   }

   /**
    * An existing entry counts as success. Otherwise directories are made with mkdirs and files
    * with createNewFile, and any exception gives false.
    */
   public final boolean createEntry(FileEntry2 entry, boolean asDirectory) {
      try {
         if (entry.exists()) {
            return true;
         } else {
            return asDirectory || entry.isDirectory() ? ((File) entry.getValue()).mkdirs() : ((File) entry.getValue()).createNewFile();
         }
      } catch (Exception e) {
         e.printStackTrace();
         return false;
      }
   }

   /**
    * Turns ">" into a separator, drops "|", and turns both slash forms into the platform
    * separator, each through TextUtils.replaceLast.
    */
   public final String getDisplayPath(FileEntry2 entry) {
      return TextUtils.replaceLast(
              TextUtils.replaceLast(
                      TextUtils.replaceLast(
                              TextUtils.replaceLast(this.getPathString(entry), ">", PlatformInfo.fileSeparator),
                              "|", ""),
                      "/", PlatformInfo.fileSeparator),
              "\\", PlatformInfo.fileSeparator);
   }

   /**
    * Disposes the buffered entries and drops the current file, the path text, the cached root and
    * the event sink; after this, getCachePolicy returns null.
    */
   public final void releaseResources() {
      if (this.entryList != null) {
         Disposer.disposeAll(this.entryList);
      }

      this.currentPathText = null;
      this.currentFile = null;
      this.cachedRootPath = null;
      this.eventSink = null;
   }

   public final void dispose() {
      this.releaseResources();
   }

   public final void finalize() throws Throwable {
      this.releaseResources();
      super.finalize();
   }

   /**
    * Times of zero or below are refused. Only plain file entries can be changed, and the entry's
    * own time is updated only when the change on disk succeeds.
    */
   public final boolean setModifiedTime(FileEntry2 entry, long time) {
      if (time <= 0L) {
         return false;
      } else {
         try {
            if ((entry.getType() & 2) == 2) {
               File file = (File) entry.getValue();
               boolean changed;
               if (changed = file.setLastModified(time)) {
                  entry.setLastModified(time);
               }
               return changed;
            } else {
               return false;
            }
         } catch (Exception e) {
            e.printStackTrace();
            return false;
         }
      }
   }

   public final void disconnect() {
   }

   /**
    * The plugin is cast to StreamHolder, such as the one from createStreamFactory, and keeps the
    * opened stream. For archive entries, the provider's root connector is opened on the disk path
    * or on the nested stream. Entries are then read one by one until a file whose name equals the
    * last path child is found. Any failure along the way, or no match, gives null.
    */
   public final InputStream openInputStream(FileEntry2 entry, AbstractPlugin plugin) throws Exception {
      if (!ChainUtils.isFolder(entry)) {
         return (FileInputStream) ((StreamHolder) plugin).setStream(new FileInputStream(this.getPathString(entry)));
      } else {
         String pathText = this.getPathString(entry);
         ArchiveSource source = this.openArchiveState(pathText);

         try {
            ArchivePath archivePath = ArchivePath.parse(pathText);
            ArchivePath lastChild = archivePath.getLastChild();
            Connector connector;
            Object session;
            if (source.stream == null) {
               session = (connector = source.provider.getRemoteRoot()).open(source.path, source.path);
            } else {
               session = (connector = source.provider.getLocalRoot()).open(lastChild.name, source.stream);
            }

            // scan the archive for the requested file entry
            ArchiveEntry2 archiveEntry;
            while ((archiveEntry = connector.createSession(session)) != null) {
               if (archiveEntry.isFile() && archiveEntry.name.equals(lastChild.name)) {
                  try {
                     InputStream stream = connector.readStream(session, archiveEntry);
                     ((StreamHolder) plugin).setStream(stream);
                     return stream;
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            }

            return null;
         } catch (Exception e) {
            e.printStackTrace();
         }

         return null;
      }
   }

   /**
    * The parent folders are made first, so writing to a new path does not fail because a folder is
    * missing.
    */
   public final OutputStream openOutputStream(String path, boolean append, AbstractPlugin plugin) throws Exception {
      // the folders of the file are made as needed, as the remote file systems do
      new File(path).getAbsoluteFile().getParentFile().mkdirs();
      return (FileOutputStream) ((StreamHolder) plugin).setStream(new FileOutputStream(path, append));
   }

   public final OutputStream openOutputStreamOf(FileEntry2 entry, boolean append, AbstractPlugin plugin) throws Exception {
      return this.openOutputStream(this.getPathString(entry), append, plugin);
   }

   public final boolean closeLocation(FileEntry2 entry) {
      return true;
   }

   public final void configure(LazyElementHolder listener) {
   }

   public final boolean isRemote() {
      return false;
   }

   public final String getUrl(FileEntry2 entry) {
      return this.getDisplayPath(entry);
   }

   /**
    * Local transfers use a fixed 2048-byte buffer.
    */
   public final int getBufferSize() {
      return 2048;
   }

   public final String getProtocol() {
      return "local";
   }

   public final AbstractPlugin createStreamFactory() {
      return new StreamHolder();
   }

   /**
    * Lets the visitor decide, passing this file system together with the entry.
    */
   public final boolean accept(FileEntry2 entry, Configurable visitor) {
      return visitor.accept(this, entry);
   }
}
