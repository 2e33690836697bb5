/*
 * Copies or moves files between two file manager panels for a CopyJob. execute takes the active
 * and secondary panels when none were given, opens a stream factory for each side, then copyFiles
 * builds the file and directory lists with a FileSearchTask and waits for it to finish. Each
 * file's target path is its source path with the source prefix cut off, appended to the
 * destination path, and Transfer copies it; directories are created and handed to the job
 * afterwards. release closes both factories and drops the panels; dispose and finalize both call
 * it.
 */
package com.mitetec;

import java.io.IOException;
import java.util.List;

public final class FileCopier implements Disposable {
  /**
   * A null entry means the source panel's selection is copied; null panels are filled from the
   * session in execute.
   */
  public FileCopier(FileManagerPanel from,FileManagerPanel to,FileEntry2 entry,byte copyMode,CopyJob job,GlobFilter filter) {
    singleFile = entry;
    source = from;
    target = to;
    mode = copyMode;
    task = job;
    destination = filter;
  }

  /**
   * Panels and entry are all null, so execute uses the active panel as source and the secondary
   * one as target.
   */
  public FileCopier(byte copyMode,CopyJob job,GlobFilter filter) {
    this((FileManagerPanel) null,(FileManagerPanel) null,(FileEntry2) null,copyMode,job,filter);
  }

  public FileCopier(FileManagerPanel from,FileManagerPanel to,byte copyMode,CopyJob job,GlobFilter filter) {
    this(from,to,(FileEntry2) null,copyMode,job,filter);
  }

  private WorkspaceController session=null;
  private FileManagerPanel source=null;
  private FileManagerPanel target=null;
  /**
   * Created at most once per copier in openStreams and closed in release.
   */
  private AbstractPlugin sourceHandle=null;
  private AbstractPlugin targetHandle=null;
  private FileSystemHandle progressListener=null;
  private final GlobFilter destination;
  /**
   * Passed unchanged to Transfer.copyOrMoveFile; every constructor overwrites this default.
   */
  private byte mode=7;
  private final FileEntry2 singleFile;
  private boolean running;
  private final CopyJob task;
  /**
   * When set through setSelectedFiles, these take priority over singleFile and the panel
   * selection.
   */
  private FileEntry2[] selectedFiles=null;
  private final ProgressThrottle progressUpdater=new ProgressThrottle(30);
  /**
   * One object reused for every file; its fields are overwritten before each update.
   */
  private final CopyProgress progress=new CopyProgress();

  /**
   * Each close is wrapped, so a null or failing handle does not stop the rest of the cleanup.
   */
  public final void release() {
    session=null;
    if(task!=null) {
      try {
        Disposer.disposeAll(task);
      } catch(Exception e) {}
    }
        try {
        sourceHandle.close();
        } catch(Exception e) {}
        try {
        targetHandle.close();
        } catch(Exception e) {}
        source=null;
        target=null;
        progressListener=null;
    }

  public final void dispose() {
    release();
    }

  /**
   * A factory is created only for a side whose panel is known and whose factory is still null, so
   * the second call from copyFiles reuses the ones made in execute.
   */
  private void openStreams() {
    if(source!=null) {
      if(sourceHandle==null) {
        sourceHandle=source.fileSystem.createStreamFactory();
      }
    }
    if(target!=null) {
      if(targetHandle==null) {
        targetHandle=target.fileSystem.createStreamFactory();
      }
    }

  }

  /**
   * Returns 0 when copying finishes; an IOException becomes AppException2, and other exceptions
   * pass through unchanged.
   */
  public final int execute(WorkspaceController controller,FileSystemHandle listener) throws Exception {
    session=controller;
    if(source==null) {
      source=(FileManagerPanel) controller.getActivePanel();
    }
    if(target==null) {
      target=(FileManagerPanel) session.getSecondaryPanel();
    }
    openStreams();

    try {
      copyFiles(task,listener);
      return 0;
    } catch(IOException e) {
      throw new AppException2("error when copy, move or run");
    }
  }

  private void copyFiles(CopyJob job,FileSystemHandle window) throws Exception {
    // A null job copies nothing.
    if(job==null) {
      return;
    }
    FileEntry2[] entries=null;
    String pathFrom=null;
    // pathFrom is the prefix cut from every source path: the parent of the first selected file,
    // the panel's current directory, a single directory's own path, or a single file's parent.
    if(selectedFiles!=null) {
      entries=selectedFiles;
      pathFrom=source.fileSystem.getParentPath(entries[0]);
      System.out.println("pathFrom: "+source+": "+pathFrom+": "+source.fileSystem.getPathString(entries[0])+": "+entries[0]);
    } else if(singleFile==null) {
      entries=source.getSelectedEntries();
      pathFrom=source.currentDir;
    } else {
      entries=new FileEntry2[] { singleFile };
      if(singleFile.isDirectory()) {
        pathFrom=source.fileSystem.getPathString(singleFile);
      } else {
        pathFrom=source.fileSystem.getParentPath(singleFile);
      }
    }
    // Type bit 8 marks an archive entry; pathFrom becomes empty, so nothing is cut and files are
    // named by their last archive component below.
    if((entries[0].getType()&8)==8) {
      pathFrom="";
    }
    // E.g. pathFrom "/home/a/" gives len 8, so "/home/a/x/y.txt" becomes cut path "x/y.txt", and
    // with pathTo "/backup/" the target is "/backup/x/y.txt".
    int i,len=pathFrom.length();
    String pathTo=destination.path;
    System.out.println("pathTo: "+pathTo);
    pathTo=TextUtils.ensureEndsWithString(pathTo,target.fileSystem.getSeparator());
    System.out.println("    ACTIVE: true");
    System.out.println("task.class: "+job.getClass().getName());
    System.out.println("  pathFrom: "+pathFrom);
    System.out.println("    pathTo: "+pathTo);
    System.out.println("    toName: "+null);
    System.out.println("     count: "+entries.length);
    System.out.println("   pattern: "+destination.pattern);
    System.out.println("========");
    openStreams();
    progressListener=window;
    if(progressListener!=null) {
      // Progress shows 100 while the file list is built and is then reset to the number of files.
      window.setProgress(100);
      window.setStatus(0,Messages2.getString("create.filelist")+": "+Messages2.getString("please.wait"));
    }
    FileSearchTask search=new FileSearchTask();
    search.onEvent(new Object[] { window,entries,source.fileSystem,destination.pattern });
    ((Task3) window).addObserver(session,search,false);
    while(session.isTaskRunning(search)) {
      ThreadUtils.sleep(100);
    }
    Object[] results=(Object[]) search.getResult();
    List fileList=(List) results[0];
    List dirList=(List) results[1];
    long t1=System.currentTimeMillis();
    if(progressListener!=null) {
      progressListener.setProgress(fileList.size());
      // total is set only when a listener exists.
      progress.total=fileList.size();
    }
    Transfer transfer=new Transfer();
    progress.fileSystem=source.fileSystem;
    // A failing file is printed and the loop goes on; countDown runs after a copy or a caught
    // exception, but not after code 8192.
    for(i=0;i<fileList.size();i++) {
      try {
        FileEntry2 fileEntry2=(FileEntry2) fileList.get(i);
        String pathFrom2=null;
        String cutPath=null;
        if((fileEntry2.getType()&8)==8) {
          // entry inside archive file
          ArchivePath path=ArchivePath.parse(source.fileSystem.getPathString(fileEntry2));
          pathFrom2=cutPath=path.getLastChild().name;
        } else {
          // entry in active file system
          pathFrom2=source.fileSystem.getPathString(fileEntry2);
          cutPath=source.fileSystem.getPathString(fileEntry2).substring(len);
        }
        FileEntry2 entry2=target.fileSystem.fromPath(pathTo+cutPath);
        if(progressListener!=null) {
          progress.file=fileEntry2;
          progress.index=i;
          progressUpdater.update(progressListener,progress);
        }
        System.out.println("\tcopy from: "+pathFrom2+", dir: "+fileEntry2.isDirectory());
        System.out.println("\t       to: "+target.fileSystem.getPathString(entry2)+", dir: "+entry2.isDirectory());
        System.out.println("\tcompareTo: "+pathFrom2.equals(target.fileSystem.getPathString(entry2)));
        System.out.println("\t  cutPath: "+cutPath);
        long t11=System.currentTimeMillis();
        int actionCode=transfer.copyOrMoveFile(session,progressListener,job,mode,pathFrom2,
            sourceHandle,fileEntry2,source.fileSystem,
            targetHandle,entry2,target.fileSystem);
        // 32 ends the whole copy, 16384 stops the file loop, 8192 skips this file
        if(actionCode==32) {
          return;
        } else if(actionCode==16384) {
          break;
        } else if(actionCode==8192) {
          continue;
        }
        long t2=System.currentTimeMillis();
        // A failed job status is only logged; the loop goes on to the next file.
        if(job.getStatus().failed) {
          System.out.println("error: "+job.getStatus().toString());
        }
        System.out.println("\ttime: "+(t2-t11)+" / "+fileEntry2.getLength());

      } catch(Exception e) {
        e.printStackTrace();
      }
      progress.countDown();
    }
    // Directories come after all files; a missing target directory is created, and the source
    // modification time is copied only if it exists or creation succeeded.
    for(i=0;i<dirList.size();i++) {
      try {
        FileEntry2 fileEntry2=(FileEntry2) dirList.get(i);
        String cutPath=source.fileSystem.getPathString(fileEntry2).substring(len);
        FileEntry2 entry2=target.fileSystem.fromPath(pathTo+cutPath);
        if(entry2.exists()||target.fileSystem.createEntry(entry2,true)) {
          target.fileSystem.setModifiedTime(entry2,fileEntry2.getLastModified());
        }
        // The job is prepared with this source and target directory pair, then run.
        job.prepare(sourceHandle,source.fileSystem,fileEntry2,targetHandle,target.fileSystem,entry2,window);
        job.run();
      } catch(Exception e) {
        e.printStackTrace();
      }
    }

    long t2=System.currentTimeMillis();
    System.out.println("ALL: "+fileList.size());
    System.out.println("========: time: "+(t2-t1));
    // Skipped when code 32 returns early; release disposes the job too.
    Disposer.disposeAll(job);
  }

  /**
   * Runs release, so the stream factories get closed even without an explicit dispose.
   */
  public final void finalize() throws Throwable {
    super.finalize();
    release();
  }

  public final ErrorInfo getResult() {
    return null;
  }

  public final void setSelectedFiles(FileEntry2[] files) throws Exception {
    // copyFiles reads element 0, so null and empty arrays are rejected.
    if(files==null||files.length==0) {
      throw new Exception("illegal argument size");
    }
    selectedFiles=files;
  }
}
