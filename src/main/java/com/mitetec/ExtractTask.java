/*
 * Writes a supplied input stream to a named file in the owner panel's file system as a background
 * task, then refreshes the affected panels on the Swing event thread. The constructor records the
 * owner's current path and directory. run registers the task with the controller, creates the
 * entry, writes the stream and drops cached keys for the file. onStart or onStop queues the panel
 * refresh and unregisters the task. onDetach clears owner and manager, so it must come last.
 */
package com.mitetec;

import java.io.InputStream;
import java.util.Arrays;

import javax.swing.SwingUtilities;

/**
 * Task that writes an input stream to a file of the owner panel's file system
 * and refreshes the affected panels afterwards.
 */
public class ExtractTask extends Task3  {

  /**
   * The owner's current path when the task was built; at refresh time each panel's current path is
   * compared with it to decide whether that panel still shows the affected location.
   */
  private String ownerName          = "";


  private String target;

  private String label;

  /**
   * Path string of the owner's current directory when the task was built, used as the cache key
   * that is stored after the refresh.
   */
  private String destinationPath    = "";

  private String fileName           = null;

  private FileEntry2 tempFile;

  private FileEntry2[] files;
  // creator
  private FileManagerPanel owner = null;

  private WorkspaceController manager = null;

  private StreamFilter sink;
  // passed input stream
  private final InputStream input;

  public ExtractTask(WorkspaceController manager, FileManagerPanel owner, FileEntry2 aFile,
         String targetName, InputStream input)
         throws Exception {
    this.manager = manager;
    this.owner = owner;
    this.fileName = targetName;
    this.input = input;
    this.ownerName          = this.owner.fileSystem.getCurrentPath();
    this.destinationPath    = this.owner.fileSystem.getPathString(this.owner.fileSystem.getCurrentDirectory());
    if((manager.getSecondaryPanel() instanceof FileManagerPanel)) {
        FileManagerPanel fm = (FileManagerPanel)manager.getSecondaryPanel();
        String name = fm.fileSystem.getPathString(fm.fileSystem.getCurrentDirectory());
    }
  }

  public final int getPriority() { return 5; }

  public final void run() {
     manager.registerPanel(this, (FileObject2)owner);
        try {
          owner.fileSystem.createEntry(owner.fileSystem.fromPath(fileName), true);
          // The entry for the target name is created first, then the stream and target name are
          // passed to StreamUtil.unzipStream.
          StreamUtil.unzipStream(input, this.fileName);
          // drop cached entries of the written file
          String key = owner.fileSystem.getCachePolicy().getLabel();
          // Keys found for this file name under the file system's cache label are removed, so
          // later lookups do not return entries from before the write.
          CacheManager.getInstance().removeKeys(key, CacheManager.getInstance().findKeys(key, Arrays.asList(new String[]{fileName})));
          System.out.println("okokok");
        } catch(Exception lex) {
          lex.printStackTrace();
          // Failures are printed and rethrown unchecked because run cannot declare checked
          // exceptions; the finally block still closes the input stream.
          throw new RuntimeException(lex);
        } finally {
            try { this.input.close(); } catch(Exception nex) {}
        }
  }

  public boolean isCancellable() {
    return false;
  }

  /**
   * Stopping performs the same panel refresh and unregistration as starting.
   */
  public final void onStop() {
     // update gui
    onStart();
  }

  /**
   * Queues the refresh on the event thread and unregisters the task at once, without waiting for
   * the queued refresh to run.
   */
  public final void onStart() {
     FileManagerPanel secondary; FileManagerPanel owner = this.owner;
     // Any failure while looking up the secondary panel is treated as if there were no secondary
     // panel.
     try { secondary = (manager.getSecondaryPanel() instanceof FileManagerPanel) ? (FileManagerPanel)manager.getSecondaryPanel() : null; }
     catch(Exception lex) { secondary = null; }
     final FileManagerPanel secondaryPanel = secondary;
    // isCancellable always returns false, so the refresh is always queued.
    if(!this.isCancellable())
     SwingUtilities.invokeLater(new Runnable() {
         public final ExtractTask task;
         // The Runnable keeps its own panel references, so onDetach clearing owner afterwards does
         // not affect the queued refresh.
         private final FileManagerPanel secondaryCopy; private final FileManagerPanel ownerCopy;
         { // initialize vars
           task = ExtractTask.this;
           secondaryCopy = secondaryPanel;  ownerCopy = owner;
         }
         public final void run() {
            try {
            if((secondaryCopy != null) && secondaryCopy.fileSystem.getCurrentPath().equals(ExtractTask.getOwnerName(task))) {
              this.secondaryCopy.refresh((byte)3);
            }
            // save cache for the owner's root
            CacheManager.getInstance().put(this.ownerCopy.fileSystem.getCachePolicy().getLabel(), ExtractTask.getDestinationPath(task), null, null);
              // The owner's selection is cleared and its listing refreshed only if it still shows
              // the path it had when the task was built.
              if(this.ownerCopy.fileSystem.getCurrentPath().equals(ExtractTask.getOwnerName(task))) {
                this.ownerCopy.resetSelection();
                this.ownerCopy.updateStatusAndSelection();
                this.ownerCopy.refresh((byte)3);
                return;
              }
            } catch(Exception lex) { }
         }
     });

     // unregister from the manager
     this.manager.unregisterAll((Object) this);
  }

  public final void onEvent(StreamFilter e) {}

  /**
   * run and onStart both dereference owner and manager, so neither may be called after this.
   */
  public final void onDetach() {
    this.owner = null;
    this.manager = null;
  }

  /**
   * Static accessors let the queued Runnable read the path values its task recorded.
   */
  public static final String getOwnerName(ExtractTask task) {
    return task.ownerName;
  }

  public static final String getDestinationPath(ExtractTask task) {
    return task.destinationPath;
  }
}
