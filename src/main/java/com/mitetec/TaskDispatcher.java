/*
 * Holds a pending file transfer between file manager panels and runs it on paste. startTransfer
 * records the selected entries of a non-local panel, or puts local files on the system clipboard.
 * startDefault then picks a transfer class from the recorded kind, and runTask starts it toward a
 * target panel, falling back to clipboard files when nothing is held. The host registers this
 * dispatcher with a source or target panel, and release or the completion callback unregisters it;
 * every method that reads or changes this state is synchronized.
 */
package com.mitetec;

import java.io.File;

public final class TaskDispatcher {
   private final WorkspaceController host;
   /**
    * Entries waiting to be pasted; null means nothing is held inside the dispatcher.
    */
   private FileEntry2[] entries = null;
   /**
    * Source panel of the held entries, registered with the host while they are held.
    */
   private FileManagerPanel currentItem = null;
   
   private byte mode;
   private byte pending;
   /**
    * Set to 1 by start and 2 by startAlternate, and -1 until either runs; any value other than 1
    * makes startDefault choose the fallback class.
    */
   private byte kind = -1;
   public TaskDispatcher(WorkspaceController host) {
      this.host = host;
   }
   
   public final synchronized boolean isAvailable() {
      // True when entries are held here or the system clipboard offers a file list.
      return entries != null || ClipboardCopier.hasFileList();
   }
   private synchronized void startTransfer(FileManagerPanel item, byte kind) {
      // Any earlier pending transfer is dropped and its panel unregistered before the new
      // selection is read.
      release();
      FileEntry2[] selected = item.getSelectedEntries();
      
      // Nothing new is recorded when the selection is empty or the panel is inactive, but the
      // earlier state has already been cleared.
      if (selected != null && selected.length != 0 && item.active) {
         if (item.fileSystem.getProtocol().equals("local")) {
            // local files are handed to the system clipboard
            currentItem = null;
            entries = null;
            File[] files = new File[selected.length];
   
            for (int i = 0; i < selected.length; i++) {
               // On a local panel, each entry's value is cast to java.io.File.
               files[i] = (File)selected[i].getValue();
            }
            ClipboardCopier copier = new ClipboardCopier();
            copier.copyFiles(files);
         } else {
            // Other file systems keep the entries in memory together with the source panel and the
            // kind; the local branch leaves kind unchanged.
            currentItem = item;
            host.registerPanel(this, (FileObject2)currentItem);
            entries = selected;
            this.kind = kind;
         }
         // In both branches the source panel's selection is cleared and the panel is refreshed.
         item.resetSelection();
         item.refresh((byte) 8);
      }
   }
   public final synchronized void start(FileManagerPanel panel) {
      startTransfer(panel, (byte) 1);
   }

   private synchronized void runTask(final Class type, final FileManagerPanel panel) {
      // Held entries stay set after the transfer starts, so another paste repeats it until release
      // or a new start.
      if (entries != null) {
         try {
            // The class must implement FileTransferAction and have a no-argument constructor; any
            // failure is printed and the transfer does not run.
            FileTransferAction transfer = (FileTransferAction) type.newInstance();
            host.registerPanel(this, (FileObject2)panel);
            // The target panel is registered before starting, and the callback unregisters it when
            // the transfer reports completion; the "*" glob filter uses the target's current path.
            transfer.startTransferWithCallback(host, currentItem, entries, panel, new GlobFilter("*", panel.fileSystem.getCurrentPath(  )), panel.fileSystem.getCurrentDirectory(  ), new TransferCallback() {
               public final void onComplete() {
                  host.unregisterPanel(TaskDispatcher.this, (FileObject2)panel);
               }
            });
            
         } catch (Exception error) {
            error.printStackTrace();
         }
      } else {
         // With nothing held, files from the system clipboard become entries of the file system of
         // the host's current project.
         boolean hasFiles = ClipboardCopier.hasFileList();
         if (hasFiles) {
            ClipboardCopier copier = new ClipboardCopier();
            File[] files = copier.getFiles();
            currentItem = host.currentProject;
            entries = new FileEntry2[files.length];

            for (int i = 0; i < entries.length; i++) {
               entries[i] = currentItem.fileSystem.fromObject(files[i]);
            }
            try {
               // This path always uses TaskDefaults, whatever class was passed in.
               FileTransferAction transfer = (new TaskDefaults());
               host.registerPanel(this, (FileObject2)panel);
               transfer.startTransferWithCallback(host, currentItem, entries, panel, new GlobFilter("*", panel.fileSystem.getCurrentPath(  )), panel.fileSystem.getCurrentDirectory(  ), new TransferCallback() {
                  public final void onComplete() {
                     host.unregisterPanel(TaskDispatcher.this, (FileObject2)panel);
                  }
                  
               });
            } catch (Exception error) {
               error.printStackTrace();
            }
            // the files came from the system clipboard: the next paste reads it again
            entries = null;
         }
      }
   }
   public static Class taskClass;
   public static Class fallbackTaskClass;
   /**
    * Each class is looked up once by name, cached in the static fields and reused by later calls.
    */
   public final synchronized void startDefault(FileManagerPanel panel) {
      byte kind = this.kind;
   
      Class type;
      // Only kind 1 selects TaskDefaults; 2 and the initial -1 both select FileMoveAction.
      if (kind == 1) {
         type = taskClass;
         if (type == null) {
            try {
               type = Class.forName("com.mitetec.TaskDefaults");
            } catch (ClassNotFoundException e) {
               throw new NoClassDefFoundError(e.getMessage());
            }
            taskClass = type;
         }
      } else {
         type = fallbackTaskClass;
         if (type == null) {
            try {
               type = Class.forName("com.mitetec.FileMoveAction");
            } catch (ClassNotFoundException e) {
               throw new NoClassDefFoundError(e.getMessage());
            }
            fallbackTaskClass = type;
         }
      }
      runTask(type, panel);
   }
   public final synchronized void startAlternate(FileManagerPanel panel) {
      startTransfer(panel, (byte) 2);
   }
   public final synchronized void release() {
      // The host is told to unregister the current panel even when it is null.
      host.unregisterPanel(this, (FileObject2)currentItem);
      currentItem = null;
      entries = null;
   }
}
