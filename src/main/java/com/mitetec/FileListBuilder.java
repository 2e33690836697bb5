/*
 * Starts a file-list search task for panel entries and splits its finished result into three
 * lists.
 */
package com.mitetec;

import java.util.List;

public final class FileListBuilder {
   public final Task3 createFileList(WorkspaceController controller, Task3 task, FileManagerPanel panel, FileEntry2[] entries, Object pattern) {
      // Sets the scale to 100 before reporting step 0 with the localized caption.
      task.setProgress(100);
      task.reportProgress(0, Messages2.getString("create.filelist") + "...");
      FileSearchTask searchTask;
      (searchTask = new FileSearchTask()).onEvent(new Object[]{task, entries, panel.fileSystem, pattern});
      task.addObserver(controller, searchTask, false);
      return searchTask;
   }

   public final List[] unpackLists(Task3 task, Task3 result) {
      Object[] lists;
      // The result must be an array of at least three Lists; progress becomes the size of the
      // first list.
      List first = (List)(lists = (Object[])result.getResult())[0];
      List second = (List)lists[1];
      List third = (List)lists[2];
      task.setProgress(first.size());
      return new List[]{first, second, third};
   }
}
