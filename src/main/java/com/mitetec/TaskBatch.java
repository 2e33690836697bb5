/*
 * Refreshes file-manager panels after an operation on files. The constructor gathers the affected
 * directories: each selected file's canonical parent, each selected non-file path as it is, and
 * every panel's current directory. processItems then removes the matching keys from one cache
 * scope and refreshes each panel whose current directory is still in that list, at most once.
 * collectItems builds the panel array the constructor expects.
 */
package com.mitetec;

import java.util.ArrayList;
import java.util.List;

public final class TaskBatch {
   private List names = new ArrayList();
   private List paths = new ArrayList();
   private List entries = new ArrayList();
   private final FileManagerPanel[] items;

   public TaskBatch(FileManagerPanel[] filter) {
      this(filter, null);
   }

   public TaskBatch(FileManagerPanel[] filter, ItemSelection[] fileList) {
      this.items = filter;

      if (fileList != null) {
         for(int i = 0; i < fileList.length; ++i) {
            for(int j = 0; j < fileList[i].files.length; ++j) {
               // For a file, its path with /../ appended is canonicalized through the tab's file
               // system to reach its parent; for /home/u/a.txt the string passed to fromPath is
               // /home/u/a.txt/../. A failure is printed, and that file adds nothing.
               if (fileList[i].files[j].isFile()) {
                  try {
                     // register the parent directory of the entry
                     this.entries.add(
                        fileList[i].tab
                           .fileSystem
                           .getPathString(
                              fileList[i].tab
                                 .fileSystem
                                 .getCanonicalFile2(
                                    fileList[i].tab
                                       .fileSystem
                                       .fromPath(fileList[i].tab.fileSystem.getPathString(fileList[i].files[j]) + "/../")
                                 )
                           )
                     );
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               } else {
                  this.entries.add(fileList[i].tab.fileSystem.getPathString(fileList[i].files[j]));
               }
            }
         }
      }

      // Adding each panel's own current directory means a panel still in the same folder when
      // processItems runs always gets refreshed.
      for(int i = 0; i < this.items.length; ++i) {
         FileManagerPanel _items = this.items[i];
         this.entries.add(_items.fileSystem.getPathString(_items.fileSystem.getCurrentDirectory()));
         this.paths.add(_items.fileSystem.getPathString(_items.fileSystem.getCurrentDirectory()));
         this.names.add(_items.fileSystem.getPathString(_items.fileSystem.getCurrentDirectory()));
      }
   }

   public final void processItems(boolean isDownload) {
      List refreshedPanels = new ArrayList();
      String cacheScope = null;

      for(int i = 0; i < this.items.length; ++i) {
         FileManagerPanel manager = this.items[i];
         // Only the first panel's cache policy label is used, and the keys matching the entries
         // are removed from that scope once for the whole batch.
         if (cacheScope == null) {
            cacheScope = manager.fileSystem.getCachePolicy().getLabel();
            CacheManager.getInstance().removeKeys(cacheScope, CacheManager.getInstance().findKeys(cacheScope, this.entries));
         }

         System.out
            .println("ROZPOCZAL: " + manager.fileSystem.getPathString(manager.fileSystem.getCurrentDirectory()) + ": " + this.entries + " : " + this.items.length);
         // refreshedPanels stops a panel that appears twice in items from being refreshed twice;
         // it lives only for this call.
         if (this.entries.contains(manager.fileSystem.getPathString(manager.fileSystem.getCurrentDirectory())) && !refreshedPanels.contains(manager)) {
            manager.resizeSelectionArray();
            manager.updateStatusAndSelection();
            manager.refresh((byte)3);
            refreshedPanels.add(manager);
         }
      }

      refreshedPanels.clear();
   }

   /**
    * Returns primary first when it is non-null, then the controller's active and secondary panels
    * when they are FileManagerPanels not yet listed, so at most three distinct panels.
    */
   public static final FileManagerPanel[] collectItems(FileManagerPanel primary, WorkspaceController controller) {
      List list = new ArrayList();
      if (primary != null) {
         list.add(primary);
      }

      if (controller.getActivePanel() instanceof FileManagerPanel && !list.contains(controller.getActivePanel())) {
         list.add(controller.getActivePanel());
      }

      if (controller.getSecondaryPanel() instanceof FileManagerPanel && !list.contains(controller.getSecondaryPanel())) {
         list.add(controller.getSecondaryPanel());
      }

      return (FileManagerPanel[])list.toArray(new FileManagerPanel[list.size()]);
   }
}
