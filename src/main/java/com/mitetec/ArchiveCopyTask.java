/*
 * Rewrites a local archive with extra files and directories. The existing entries are copied into
 * a temporary backup file next to the archive, and the selected source items are then appended to
 * it; on success the original is deleted and the backup is renamed into its place. The constructor
 * fixes the archive format, the source root prefix and the in-archive prefix directory. execute
 * builds the file and directory lists through FileListBuilder, copies the old entries, writes the
 * new ones and reports progress to the owner task. cancel, which dispose and finalize also run,
 * stops the list-building task if one is set.
 */
package com.mitetec;

import java.io.File;
import java.io.InputStream;
import java.util.List;

public class ArchiveCopyTask implements Disposable {
  private final LocalFileSystem archive;
  private final FileEntry2 backup;
  private final FileManagerPanel source;
  private final FileEntry2[] sourceFiles;
  /**
   * Parent directory of the first source item, ending in the source separator; resolveDestination
   * strips it from each source path. Empty when there are no source items.
   */
  public final String rootPrefix;
  private final FileEntry2 target;
  private final String archiveName;
  /**
   * Name of the first child inside the archive path with a trailing slash, or empty; it is put in
   * front of every new entry name.
   */
  public final String prefixDir;
  private boolean copySucceeded = false;
  /**
   * Format-specific writer chosen in the constructor from the archive type; all its output goes to
   * the backup file.
   */
  private final EntryWriter writer;
  private final ProgressThrottle progressTracker = new ProgressThrottle();
  /**
   * Running count of old entries seen, plus a label, handed to progressTracker for each kept
   * entry.
   */
  private final IndexedString progress = new IndexedString(99);
  private ErrorInfo result = null;
  private boolean completed = false;
  /**
   * List-building task started by execute; cancel signals it to stop.
   */
  private Task3 runningTask = null;
  private final Task3 owner;

  public ArchiveCopyTask(WorkspaceController context, Task3 parent, FileManagerPanel dest, FileEntry2 targetArchive, FileManagerPanel src, FileEntry2[] sourceItems, String optName) throws Exception {
    super();

    this.owner = parent;
    this.archiveName = optName;
    // The destination file system is cast to LocalFileSystem, so any other type throws
    // ClassCastException here.
    this.archive = (LocalFileSystem)dest.fileSystem;
    this.target = targetArchive;
    this.source = src;
    this.sourceFiles = sourceItems;
    // All items are taken to share the first item's parent, found by appending "/../" and
    // canonicalizing. Example: a first item /home/u/docs/a.txt on a "/" file system gives
    // /home/u/docs/.
    if (sourceItems.length == 0) {
      this.rootPrefix = "";
    } else {
      this.rootPrefix = TextUtils.ensureEndsWithString(
        src.fileSystem.getPathString(
          src.fileSystem.getCanonicalFile2(
            src.fileSystem.fromPath(src.fileSystem.getPathString(sourceItems[0])+"/../"))),
        src.fileSystem.getSeparator());
    }

    // Only the "local" protocol is accepted; the backup gets a temp name in the directory that
    // holds the archive file.
    if (this.archive.getProtocol().equals("local")) {
      final ArchivePath targetLocation = ArchivePath.parse(this.archive.getPathString(this.target));
      this.prefixDir = targetLocation.getChildCount() > 0 ? TextUtils.ensureEndsWithString(targetLocation.getChild(0).name, "/") : "";
      this.backup = this.archive.fromPath(PathResolver.createTempFileName(this.archive.getPathString(this.archive.getCanonicalFile2(this.archive.fromPath(targetLocation.name+"/../"))), "archive"));

      System.out.println("start copy to archive: "+this.archive.getPathString(this.target)+", backup: "+this.archive.getPathString(this.backup)+", from: "+this.rootPrefix);

      int archType = archiveType(dest, this.target);
      System.out.println("this.prefixDir: "+this.prefixDir+": "+archType);

      // Only types 1, 3 and 6 have writers; types 2 and 5 pass isArchive but make this constructor
      // throw.
      if (archType == 1) {
        this.writer = new DefaultOutputSink();
      } else if (archType == 3) {
        this.writer = new TarGzWriter();
      } else if (archType == 6) {
        this.writer = new TarArchiveWriter();
      } else {
        throw new Exception("wrong archive: "+dest.fileSystem.getPathString(this.target));
      }
    } else {
      throw new Exception("wrong desctination deliver");
    }
  }

  /**
   * Hook for each existing archive entry: returning an entry keeps it, returning null drops it
   * from the rewritten archive. This version keeps every entry.
   */
  public ArchiveEntry2 filterEntry(ArchiveEntry2 entry) {
    return entry;
  }

  /**
   * Returns the detectFormat code for the archive file named in the path, limited to 1, 2, 3, 5
   * and 6. Any other code, an unparsable path, or a path with two or more '>' characters gives -1.
   */
  private static final int archiveType(FileManagerPanel pane, FileEntry2 fileEntry2) {
    ArchivePath path = ArchivePath.parse(pane.fileSystem.getPathString(fileEntry2));
    if ((path == null) || (path.name == null) || (TextUtils.countChar(pane.fileSystem.getPathString(fileEntry2), ">".charAt(0)) >= 2)) {
      return -1;
    }
    int type;
    if ((type = ArchivePath.detectFormat(pane, pane.fileSystem.fromPath(path.name))) == 1) {
      return 1;
    } else if (type == 3) {
      return 3;
    } else if (type == 2) {
      return 2;
    } else if (type == 6) {
      return 6;
    } else if (type == 5) {
      return 5;
    }

    return -1;
  }

  public static final boolean isArchive(FileManagerPanel pane, FileEntry2 fileEntry2) {
    if (archiveType(pane, fileEntry2) != -1) {
      return true;
    }

    return false;
  }

  /**
   * True when both lists are empty, which makes execute return 0 before the archive is opened.
   */
  public boolean hasNoChanges(List fileList, List dirList) {
    if ((fileList.size() <= 0) && (dirList.size() <= 0)) {
      return true;
    }

    return false;
  }

  /**
   * Extra directory entries whose path and time are written to the archive; null, as here, adds
   * none.
   */
  public List listNewDirectories() {
    return null;
  }

  /**
   * Returns 0 on every path that does not throw. Errors after list building show an error dialog;
   * errors while building the lists propagate to the caller.
   */
  public final int execute(WorkspaceController context, FileSystemHandle targetFS) throws Exception {
    this.copySucceeded = false;

    FileObject2 out2 = null;

    out2 = (FileObject2)this.source;
    if (context == null) {
      context = WorkspaceController.getInstance();
    }
    new StringBuffer("start manager1: ").append(context).toString();
    // The registration is undone in the outer finally, whatever happens.
    context.registerPanel(this, out2);
    try {
      FileListBuilder flb1 = new FileListBuilder();

      this.runningTask = flb1.createFileList(context, this.owner, this.source, this.sourceFiles, this.archiveName);

      // Polls every 100 ms until the list task ends, because unpackLists needs its results; the
      // calling thread is blocked meanwhile.
      while (context.isTaskRunning(this.runningTask)) {
        ThreadUtils.sleep(100L);
      }

      List[] lists;
      // Index 0 holds the source files, index 1 the source directories.
      List fileList = (lists = flb1.unpackLists(this.owner, this.runningTask))[0];
      List dirList = lists[1];

      if (hasNoChanges(fileList, dirList)) {
        return 0;
      }

      String path = this.archive.getPathString(this.target);
      ArchiveSource source = this.archive.openArchiveState(path);
      int entries = this.archive.countArchiveEntries(8, this.target);
      System.out.println(this.archive.getLocationPath(this.target)+": "+entries);
      this.owner.setProgress(entries);

      this.progress.index = 0;
      this.progress.text = this.archive.getLocationPath(this.target);

      Object session = null;
      Connector connector = null;
      try {
        final AbstractPlugin outStreams = this.archive.createStreamFactory();
        final AbstractPlugin inStreams = this.source.fileSystem.createStreamFactory();
        try {
          // Output goes to the backup file, not the archive, so the original stays intact until
          // the swap below.
          this.writer.writeTo(this.archive.openOutputStreamOf(this.backup, false, outStreams));
          try {
            ArchivePath ap = ArchivePath.parse(path);
            ArchivePath sub = ap.getLastChild();
            // Without an open stream the archive is opened through the provider's remote root by
            // path; otherwise the local root reads the open stream under the name of the last path
            // child.
            if (source.stream == null) {
              connector = source.provider.getRemoteRoot();
              session = connector.open(source.path, source.path);
            } else {
              connector = source.provider.getLocalRoot();
              session = connector.open(sub.name, source.stream);
            }

            ArchiveEntry2 entry;
            ArchiveEntry2 filtered;
            String originalName;
            // Old entries are copied first, in archive order; file entries carry their data
            // stream, directory entries none.
            while ((entry = connector.createSession(session)) != null) {
              originalName = entry.name;
              this.progress.index += 1;
              if ((filtered = filterEntry(entry)) != null) {
                this.progressTracker.update(this.owner, this.progress);
                System.out.println("new entry: "+filtered.name+": "+filtered.size+": "+filtered.time+": "+filtered.isFile());
                if (filtered.isFile()) {
                  InputStream entryStream;
                  entryStream = connector.readStream(session, entry);
                  this.writer.writeEntry(filtered.name, filtered.time, filtered.size, entryStream, null);
                } else {
                  this.writer.writeEntry(filtered.name, filtered.time, filtered.size, null, null);
                }
              } else {
                System.out.println("remove entry: "+originalName);
              }
            }
          } finally {
            // The session is released even when copying an entry fails; a failed release is only
            // printed.
            try {
              connector.release(session);
            } catch (Exception cue) {
              cue.printStackTrace();
            }
          }

          // Directories are written in reverse list order, before any new file, each name ending
          // in a slash.
          for (int i = dirList.size() - 1; i >= 0; i--) {
            FileEntry2 item = (FileEntry2)dirList.get(i);

            System.out.println("dir cut\t: "+this.source.fileSystem.getPathString(item)+"\n\t: "+resolveDestination(true, this.source.fileSystem.getPathString(item)));

            this.writer.writeEntry(resolveDestination(true, this.source.fileSystem.getPathString(item)), item.getLastModified(), item.getLength(), null, null);
          }

          List newDirs = null;
          if ((newDirs = listNewDirectories()) != null) {
            for (int i = 0; i < newDirs.size(); i++) {
              final ArchiveEntry2 entry = (ArchiveEntry2)newDirs.get(i);

              System.out.println("new dir\t: "+entry.path+": "+entry.time);

              this.writer.writeEntry(entry.path, entry.time, 0L, null, null);
            }
          }

          for (int i = 0; i < fileList.size(); i++) {
            FileEntry2 item = (FileEntry2)fileList.get(i);

            System.out.println("file cut\t: "+this.source.fileSystem.getPathString(item)+"\n\t: "+resolveDestination(false, this.source.fileSystem.getPathString(item)));

            // Each file's input stream is closed right after its entry is written, even if writing
            // fails.
            final InputStream stream = this.source.fileSystem.openInputStream(item, inStreams);
            try {
              this.writer.writeEntry(resolveDestination(false, this.source.fileSystem.getPathString(item)), item.getLastModified(), item.getLength(), stream, null);
            } finally {
              try {
                stream.close();
              } catch (Exception ign) {
              }
              try {
                inStreams.close();
              } catch (Exception ex2) {
                ex2.printStackTrace();
              }
            }
          }

          // Set only once every entry has been written; a failing writer.finish below clears it
          // again.
          this.copySucceeded = true;
          return 0;
        } finally {
          // Cleanup order: archive source, writer finish (which completes the backup file), then
          // both stream factories.
          try {
            source.closeResources();
          } catch (Exception ign) {
          }

          try {
            this.writer.finish();
          } catch (Exception ex2) {
            this.copySucceeded = false;
            ex2.printStackTrace();
          }

          try {
            outStreams.close();
          } catch (Exception ex2) {
            ex2.printStackTrace();
          }
          try {
            inStreams.close();
          } catch (Exception ex2) {
            ex2.printStackTrace();
          }

          if (this.copySucceeded) {
            this.completed = true;

            FileEntry2 file = this.archive.fromPath(TextUtils.replaceLast(ArchivePath.parse(this.archive.getPathString(this.target)).name, ">", ""));
            System.out.println("to  : "+this.archive.getPathString(file)+": "+file.exists()+": "+this.target.isFile()+": "+((File)file.getValue()).canWrite());
            System.out.println("from: "+this.archive.getPathString(this.backup));
            boolean success;
            // If deleting the original fails, the layout is reset and the delete retried once
            // after 200 ms; the backup is renamed only after a successful delete.
            if (!(success = this.archive.deleteFile((FileEntry2)file.clone()))) {
              context.resetLayout();
              ThreadUtils.sleep(200L);
              success = this.archive.deleteFile((FileEntry2)file.clone());
            }
            boolean success2 = success ? this.archive.renameFile((FileEntry2)this.backup.clone(), file) : false;

            if ((success || success2) == false) {
              this.archive.deleteFile((FileEntry2)this.backup.clone());
            }

            System.out.println("status: "+success+": "+success2);
            if ((success == true) && (success2 == true)) {
              this.completed = false;
            }
            if ((success || success2) == false) {
              this.completed = false;
            }
          }
        }
      } catch (Exception ex2) {
        // An error dialog is shown and 0 returned; the inner finally has already run.
        context.showDialog(new DefaultDialogOptions(), Messages2.getString("error"), new Object[] { Messages2.getString("error.operation.failed") }, 0, 1);
        return 0;
      }
    } finally {
      // When completed is false the backup file is deleted here.
      if (!this.completed) {
        this.archive.deleteFile((FileEntry2)this.backup.clone());
      }
      context.unregisterPanel(this, out2);
    }
  }

  /**
   * Cuts the path up to the end of the first occurrence of rootPrefix and prepends prefixDir.
   * Example: rootPrefix /home/u/docs/, prefixDir lib/ and path /home/u/docs/x/y.txt give
   * lib/x/y.txt; a directory /home/u/docs/x gives lib/x/.
   */
  private String resolveDestination(boolean directory, String absolutePath) {
    final int offset = absolutePath.indexOf(this.rootPrefix) + this.rootPrefix.length();

    String relative = this.prefixDir + absolutePath.substring(offset, absolutePath.length());

    if (directory) {
      return TextUtils.ensureEndsWithString(relative, "/");
    } else {
      return relative;
    }
  }

  public final ErrorInfo getResult() {
    return this.result;
  }

  public final void dispose() {
    this.cancel();
  }

  /**
   * Once runningTask is null, later calls do nothing; an error while notifying is only printed.
   */
  public final void cancel() {
    try {
      if (this.runningTask != null) {
        this.runningTask.notifyStopped();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    this.runningTask = null;
  }

  public final void finalize() throws Throwable {
    super.finalize();
    this.cancel();
  }

  public final String getPrefixDir() {
    return this.prefixDir;
  }
}
