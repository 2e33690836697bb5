/*
 * Extracts files and directories from an archive shown in one file panel into a destination path
 * of another panel. execute runs copyArchive, which finds the archive root from the given sources
 * or from the panel's selection. It runs a FileSearchTask to list the files and directories under
 * that root, opens the archive through its provider's connector, and streams each listed file into
 * the CopyJob. Existing targets bring up an overwrite dialog and failed copies bring up a retry
 * dialog; directories are recreated after the archive is released. release clears all references
 * and disposes the job, and getResult exposes any recorded error.
 */
package com.mitetec;

import java.awt.Dimension;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ArchiveExtractor implements Disposable {
  private boolean copyOnly;
  private static final byte FLAG_NONE = 0;
  public static final byte FLAG_COPY = 1;
  public static final byte FLAG_KEEP_PATH = 2;
  public static final byte FLAG_RELATIVE = 4;
  /**
   * Equals FLAG_COPY combined with FLAG_RELATIVE (1 | 4); FLAG_KEEP_PATH is not part of it.
   */
  public static final int FLAG_ALL = 5;
  private CopyJob transfer = null;
  private FileSystemHandle progress = null;
  private GlobFilter target = null;
  /**
   * Bit set of the FLAG_ values: FLAG_COPY picks copy rather than move wording in dialogs, and
   * FLAG_RELATIVE makes target.path the full destination of each file instead of a directory
   * prefix.
   */
  private int options = 0;
  /**
   * 0 means ask for each existing target; after an "all" answer it holds 4096 or 16384 for the
   * rest of this extractor's run, since nothing resets it.
   */
  private int overwritePolicy = 0;
  private FileEntry2[] sources = null;
  private ErrorInfo error = null;
  private FileManagerPanel session = null;
  private FileManagerPanel destination = null;
  private WorkspaceController uiHost = null;
  /**
   * Path inside the archive of the extraction root; its length is cut from every entry name to get
   * the name relative to the destination, and it is empty when the root is the archive itself.
   */
  public String pathFrom = null;
  /**
   * When true the first source itself is the root instead of its parent.
   */
  private boolean flattened = false;
  public ArchiveExtractor(FileManagerPanel session, FileManagerPanel destination, FileEntry2 source, int options, CopyJob transfer, GlobFilter target) {
    this(session, destination, new FileEntry2[]{source}, options, transfer, target);
  }
  public ArchiveExtractor(FileManagerPanel session, FileManagerPanel destination, FileEntry2 source, int options, CopyJob transfer, GlobFilter target, boolean flattened) {
    this(session, destination, new FileEntry2[]{source}, options, transfer, target, flattened);
  }
  /**
   * With no sources, the panel's selection is read when the extraction runs.
   */
  public ArchiveExtractor(FileManagerPanel session, FileManagerPanel destination, int options, CopyJob transfer, GlobFilter target) {
    this(session, destination, (FileEntry2[]) null, options, transfer, target);
  }
  public ArchiveExtractor(FileManagerPanel session, FileManagerPanel destination, FileEntry2[] sources, int options, CopyJob transfer, GlobFilter target) {
    this(session, destination, sources, options, transfer, target, false);
  }
  public ArchiveExtractor(FileManagerPanel session, FileManagerPanel destination, FileEntry2[] sources, int options, CopyJob transfer, GlobFilter target, boolean flattened) {
    this.flattened = flattened;
    this.session = session;
    this.destination = destination;
    this.sources = sources;
    this.options = options;
    this.transfer = transfer;
    this.target = target;
  }
  /**
   * Disposes the job through Disposer before dropping it; after this, execute finds no job and
   * copies nothing.
   */
  public final void release() {
    uiHost = null;
    session = null;
    destination = null;
    if (transfer != null) {
      Disposer.disposeAll(transfer);
      transfer = null;
    }
    progress = null;
    target = null;
    sources = null;
  }
  public final void dispose() {
    release();
  }
  /**
   * A damaged archive (IllegalArgumentException) is only recorded and the call returns normally;
   * an IOException is recorded and rethrown as AppException2; any other exception propagates with
   * no ErrorInfo set.
   */
  public final int execute(WorkspaceController host, FileSystemHandle progressSink) throws Exception {
    this.uiHost = host;
    try {
      copyArchive(transfer, progressSink);
    } catch (IllegalArgumentException e) {
      error = new ErrorInfo("error.archive.damaged", e.getMessage());
    } catch (IOException e) {
      error = new ErrorInfo("error.unexpected", e.getMessage());
      throw new AppException2("error when copy or run");
    }
    return 0;
  }
  /**
   * Returning true makes copyArchive reopen the archive file through a FileInputStream passed to
   * filterStream instead of using the provider's own stream.
   */
  public boolean isStreamFiltered() {
    return false;
  }
  public InputStream filterStream(InputStream stream) throws Exception {
    return stream;
  }
  private void copyArchive(CopyJob job, FileSystemHandle progressSink) throws Exception {
    // Without a job there is nothing to write into, so no error is recorded either.
    if (job == null) {
      return;
    }
    FileManagerPanel session = this.session;
    FileEntry2 root;
    FileEntry2[] entries;
    if (sources == null) {
      entries = session.getSelectedEntries();
      // Requires a non-empty selection; only the first selected entry decides the root.
      FileEntry2 entry = entries[0];
      // Appending "/../" and canonicalizing resolves the parent directory of the selected entry.
      root = session.fileSystem.getCanonicalFile2(session.fileSystem.fromPath(TextUtils.removeTrailingSeparator(session.fileSystem.getPathString(entry) + "/../")));
    } else {
      root = sources[0];
      if (!flattened) {
        String parent = TextUtils.removeTrailingSeparator(session.fileSystem.getPathString(root) + "/../");
        root = session.fileSystem.getCanonicalFile2(session.fileSystem.fromPath(parent));
        entries = sources;
      } else {
        entries = sources;
      }
    }
    // A file root is moved up to its parent, so an extraction root is never a single file.
    if (root.isFile()) {
      String parent = TextUtils.removeTrailingSeparator(session.fileSystem.getPathString(root) + "/../");
      root = session.fileSystem.getCanonicalFile2(session.fileSystem.fromPath(parent));
    }
    ArchivePath archivePath = ArchivePath.parse(session.fileSystem.getPathString(root));
    pathFrom = archivePath.getLastChild().name;
    // A last child equal to the whole path, or one ending in '>', means the root is the archive's
    // top level, so nothing is stripped from entry names.
    if (pathFrom.equals(archivePath.toString()) || pathFrom.endsWith(">")) {
      pathFrom = "";
    }
    FileManagerPanel dest = destination;
    AbstractPlugin streamFactory = dest.fileSystem.createStreamFactory();
    // Example: with pathFrom "docs" (length 4), the entry "docs/a.txt" becomes the relative name
    // "/a.txt".
    int prefixLength = pathFrom.length();
    String destPrefix = target.path;
    ArchiveSource archiveSource = null;
    // Without FLAG_RELATIVE the target is a directory, so a trailing slash is ensured before
    // relative names are appended.
    if ((options & FLAG_RELATIVE) != FLAG_RELATIVE) {
      destPrefix = TextUtils.ensureTrailingSlash(destPrefix);
    }
System.out.println("ACTIVE Archive to File: true");
System.out.println("pathFrom              : " + pathFrom);
System.out.println("to                    : " + destPrefix);
System.out.println("toName                : " + ((Object) null));
System.out.println("uri                   : " + archivePath.toString());
System.out.println("count                 : " + entries.length);
System.out.println("pattern               : " + target.pattern);
System.out.println("========");
    this.progress = progressSink;
    FileSystemHandle progressLocal = null;
    if (this.progress != null) {
      progressLocal = this.progress;
      // The listing phase uses a fixed scale of 100; the copy phase resets it to the number of
      // files.
      this.progress.setProgress(100);
    }
    if (this.progress != null) {
      this.progress.setStatus(0, Messages2.getString("create.filelist") + ": " + Messages2.getString("please.wait"));
    }
    FileSearchTask search = new FileSearchTask();
    search.onEvent(new Object[]{this.progress, entries, session.fileSystem, target.pattern});
    ((Task3) progressSink).addObserver(uiHost, search, false);
    // Blocks the calling thread, polling every 100 ms, until the search task finishes on the host.
    while (uiHost.isTaskRunning(search)) {
      ThreadUtils.sleep(100L);
    }
    // Slot 0 holds the file entries and slot 1 the directory entries found under the selection
    // that match target.pattern.
    Object[] searchResult = (Object[]) search.getResult();
    List files = (List) searchResult[0];
    List dirs = (List) searchResult[1];
    // Archive-internal names still to be extracted; each match is removed, which lets the entry
    // loop stop once all are found.
    List names = new ArrayList<>(files.size() + 1);
    boolean retryAllEntries = false;
    long start = System.currentTimeMillis();
    if (this.progress != null) {
      this.progress.setProgress(files.size());
    }
    for (int i = 0; i < files.size(); i++) {
      ArchivePath archiveEntryPath = ArchivePath.parse(session.fileSystem.getPathString((FileEntry2) files.get(i)));
      names.add(archiveEntryPath.getLastChild().name);
    }
    archiveSource = ((LocalFileSystem) session.fileSystem).openArchiveState(archivePath.toString());
    Object archiveSession = null;
    Connector connector = null;
    try {
      // Without an open stream and without filtering the archive is opened by path through the
      // remote root; otherwise the local root reads the existing stream or the filtered file
      // stream.
      if (archiveSource.stream == null && !isStreamFiltered()) {
System.out.println("method1");
        connector = archiveSource.provider.getRemoteRoot();
        archiveSession = connector.open(archiveSource.path, archiveSource.path);
      } else {
System.out.println("method2");
        connector = archiveSource.provider.getLocalRoot();
        if (!isStreamFiltered()) {
          archiveSession = connector.open(archiveSource.path, archiveSource.stream);
        } else {
          archiveSource.stream = filterStream(new FileInputStream(archiveSource.path));
          archiveSession = connector.open(archiveSource.path, archiveSource.stream);
        }
      }
      ArchiveEntry2 entry = null;
      int totalEntries = names.size();
      // createSession yields the next archive entry and null at the end; the size check ends the
      // scan early once every wanted name has been matched.
      while (names.size() > 0 && (entry = connector.createSession(archiveSession)) != null) {
System.out.println("entry: " + entry.name + ": " + entry.isFile());
        // Directory entries are handled after the archive is released, from the search result.
        if (!entry.isFile()) {
          continue;
        }
        if (names.indexOf(entry.name) != -1) {
          try {
            // Removed before copying, so skipped or failed entries still count toward progress:
            // with 10 names, the third match reports 10 - 7 = 3.
            names.remove(entry.name);
            String entryRelative = entry.name;
            String relativeName = entryRelative.substring(prefixLength);
            // Relative names with a ".." segment are skipped so nothing is written outside
            // destPrefix; with FLAG_RELATIVE the destination is fixed and this check is not
            // applied.
            if ((options & FLAG_RELATIVE) != FLAG_RELATIVE && !isWithinTarget(relativeName)) {
              continue;
            }
            String targetPath = (options & FLAG_RELATIVE) == FLAG_RELATIVE ? destPrefix : destPrefix + relativeName;
            FileEntry2 targetEntry = dest.fileSystem.fromPath(targetPath);
            if (this.progress != null) {
              this.progress.setStatus(totalEntries - names.size(), entryRelative);
            }
System.out.println("\tcopy from archive: " + entryRelative);
System.out.println("\t               to: " + targetPath);
            long startSingle = System.currentTimeMillis();
            String sourcePath = entryRelative;
            // When source and target path strings are equal, nothing is copied.
            if (!sourcePath.equals(dest.fileSystem.getPathString(targetEntry))) {
              boolean hiddenTarget = false;
              try {
                // A failing existence check counts as no existing target.
                hiddenTarget = targetEntry.exists();
              } catch (Exception ignored) {
              }
              // Only asked while no "all" answer has been given.
              if (hiddenTarget && overwritePolicy == 0) {
                DialogResult dialogResult = uiHost.showDialog(
                    new OverwriteConfirmPanel(),
                    Messages2.getString("title.window.file.exists"),
                    new Object[]{
                        new Integer((options & ArchiveExtractor.FLAG_COPY) == ArchiveExtractor.FLAG_COPY ? 0 : 1),
                        dest.fileSystem.getDisplayPath(targetEntry),
                        new long[]{entry.time, entry.size},
                        new long[]{targetEntry.getLastModified(), targetEntry.getLength()}
                    },
                    0,
                    30724
                );
                // 4: cancel the whole extraction, 8192: skip this entry, 4096: overwrite all, 16384: skip all existing files
                if (dialogResult.index == 4) {
                  // Leaves the entry loop; the finally block still releases the archive and the
                  // directory pass still runs.
                  break;
                }
                if (dialogResult.index == 8192) {
                  continue;
                }
                if (dialogResult.index == 4096 || dialogResult.index == 16384) {
                  overwritePolicy = dialogResult.index;
                }
              }
              if (hiddenTarget && overwritePolicy == 16384) {
                continue;
              }
              try {
                try {
                  // A failure to create the parent directory is ignored here and surfaces when the
                  // output stream is opened.
                  dest.fileSystem.createEntry(dest.fileSystem.getParentEntry(targetEntry), true);
                } catch (Exception ignored) {
                }
                InputStream readStream = connector.readStream(archiveSession, entry);
                try {
                  // A failure to open the output is recorded in the job status with code 93
                  // instead of thrown, so the retry loop below handles it; status 93 also adds the
                  // write-protection hint to the message.
                  job.start(readStream, dest.fileSystem.openOutputStreamOf(targetEntry, false, streamFactory), targetPath, entry.size, progressLocal);
                } catch (Exception e) {
                  job.getStatus().fail(e, "error.create.outputstream", (byte) 93);
                }
                // The archive entry's time is copied only after a successful run.
                if (!job.getStatus().failed) {
                  job.run();
                  if (!job.getStatus().failed) {
                    dest.fileSystem.setModifiedTime(targetEntry, entry.time);
                  }
                }
                while (!retryAllEntries && job.getStatus().failed) {
                  StringBuffer htmlBuffer = new StringBuffer(0x190);
                  htmlBuffer.append("<HTML>" + Messages2.getString(job.getStatus().message));
                  htmlBuffer.append("<BR>" + (((options & ArchiveExtractor.FLAG_COPY) == ArchiveExtractor.FLAG_COPY) ? Messages2.getString("text.copy.file") : Messages2.getString("text.move.file")) + ":<BR>");
                  htmlBuffer.append("<TABLE><TR><TD align = 'right'>" + Messages2.getString("text.from") + ":</TD><TD><B>" + TextUtils.replaceLast(archiveSource.path + PlatformInfo.fileSeparator + entryRelative, "/", PlatformInfo.fileSeparator) + "</B></TD></TR>");
                  htmlBuffer.append("<TR><TD align = 'right'>" + Messages2.getString("text.to") + ":</TD><TD><B>" + dest.fileSystem.getDisplayPath(targetEntry) + "</B></TD></TR></TABLE>");
                  if (job.getStatus().index == 93) {
                    htmlBuffer.append("<BR><BR>" + Messages2.getString("interaction.remove.write.protection"));
                  }
                  htmlBuffer.append("</HTML>");
                  DefaultDialogOptions dialogOptions = new DefaultDialogOptions();
                  dialogOptions.size = new Dimension(430, 175);
                  DialogResult dialogResult = uiHost.showDialog(dialogOptions, Messages2.getString("error"), new Object[]{htmlBuffer.toString()}, 0, 24672, 8192);
                  // Once 16384 is chosen, retryAllEntries stays true and later failures in this
                  // run no longer show this dialog.
                  retryAllEntries = dialogResult.index == 16384;
                  // 32 aborts the extraction, 8192 and 16384 give up on this entry, anything else retries it
                  if (dialogResult.index == 32) {
                    // Returning still runs the finally block that releases the archive, but skips
                    // the directory pass.
                    return;
                  }
                  if (dialogResult.index == 8192 || dialogResult.index == 16384) {
                    break;
                  }
                  job.getStatus().clear();
                  // Rewinds the entry stream for another attempt; if reset throws, the catch below
                  // prints it and the entry is abandoned.
                  readStream.reset();
                  try {
                    job.start(readStream, dest.fileSystem.openOutputStreamOf(targetEntry, false, streamFactory), targetPath, entry.size, progressLocal);
                  } catch (Exception e) {
                    job.getStatus().fail(e, "error.create.outputstream", (byte) 93);
                  }
                  if (!job.getStatus().failed) {
                    job.run();
                    if (!job.getStatus().failed) {
                      dest.fileSystem.setModifiedTime(targetEntry, entry.time);
                    }
                  }
                }
              } catch (Exception e) {
e.printStackTrace();
              }
            }
            long endSingle = System.currentTimeMillis();
            if (job.getStatus().failed) {
System.out.println("error: " + job.getStatus().toString());
            }
System.out.println("\ttime: " + (endSingle - startSingle) + " / " + entry.size);
          } catch (Exception e) {
e.printStackTrace();
          }
        }
      }
    } finally {
      try {
        connector.release(archiveSession);
      } catch (Exception e) {
e.printStackTrace();
      }
    }
    // Unlike files, directories are always checked for ".." segments and placed at destPrefix plus
    // their relative name; each is created if absent, given its source time, and reported to the
    // job with null streams.
    for (int i = 0; i < dirs.size(); i++) {
      try {
        FileEntry2 dirEntry = (FileEntry2) dirs.get(i);
        ArchivePath childPath = ArchivePath.parse(session.fileSystem.getPathString(dirEntry)).getLastChild();
        String relativeName = childPath.name.substring(prefixLength);
        if (!isWithinTarget(relativeName)) {
          continue;
        }
        FileEntry2 targetDir = dest.fileSystem.fromPath(destPrefix + relativeName);
        if (targetDir.exists() || dest.fileSystem.createEntry(targetDir, true)) {
          dest.fileSystem.setModifiedTime(targetDir, dirEntry.getLastModified());
        }
        job.start(null, null, destPrefix + relativeName, 0, null);
        job.run();
      } catch (Exception e) {
e.printStackTrace();
      }
    }
    long end = System.currentTimeMillis();
System.out.println("ALL: " + files.size());
System.out.println("========: time: " + (end - start));
  }
  private static boolean isWithinTarget(String relativeName) {
    // Splits on both '/' and '\\': "a/../b" is rejected, while "a..b" passes because ".." is not a
    // whole segment.
    for (String segment : relativeName.split("[/\\\\]")) {
      if (segment.equals("..")) {
        return false;
      }
    }
    return true;
  }
  /**
   * Releases the references if the object is collected without an explicit dispose.
   */
  public final void finalize() throws Throwable {
    super.finalize();
    release();
  }
  /**
   * Null unless execute recorded an error.
   */
  public final ErrorInfo getResult() {
    return error;
  }
  public final String getPathFrom() {
    return pathFrom;
  }
}
