/*
 * Asks for a new extension, prefilled with the first selected file's extension, and renames each
 * selected regular file to that extension inside its own folder. It then refreshes the panel, and
 * the other panel too if it shows the same path. The method returns -1 when nothing is selected
 * and 0 otherwise.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Rename the selected files with a new extension.
 */
public final class ChangeExtensionAction implements Command {


  public final int execute(WorkspaceController context, int actionType, KeyEvent event, KeyStroke keyStroke, Object actionContext) throws
      Exception {
    FileManagerPanel panel = (FileManagerPanel) context.getActivePanel();
    FileManagerPanel other = (context.getSecondaryPanel() instanceof FileManagerPanel ?
        (FileManagerPanel) context.getSecondaryPanel() : null);

    FileEntry2[] selectedFiles = panel.getSelectedEntries();
    // If the entry under the cursor is renamed, focus moves to its new name.
    FileEntry2 selectedEntry = panel.getSelectedEntry();

    if (selectedFiles == null || selectedFiles.length == 0) {
      return -1;
    }

    // show dialog
    DialogResult dialog = null;
    boolean success = false;
    FileEntry2 unsavedEntry = null;
    String prompt = Messages2.getString("dialog.give.data");
    String title = Messages2.getString("title.window.change.file.extension");
    String oldExtension = IoUtils.getExtension(selectedFiles[0].getName());
    dialog = context.showDialog(new DialogPanel(),
                                title,
                                new Object[] {
                                prompt, oldExtension,
                                DialogPanel.BUTTONS},
                                10,
                                5);
    // No file is renamed if the dialog result index is not 1, the extension is unchanged or the
    // value is empty.
    if (dialog.index != 1 ||
        oldExtension.equals(dialog.value) ||
        String.valueOf(dialog.value).equals("")) {
      return 0;
    }
    String extension = String.valueOf(dialog.value);

    for (int i = 0; i < selectedFiles.length; i++) {
      // Directories are skipped and never count as a success.
      if (selectedFiles[i].isFile()) {
        // Path strings are compared to find out which selected file is the cursor entry.
        if (panel.fileSystem.getPathString(selectedFiles[i]).equals(panel.
            fileSystem.getPathString(selectedEntry))) {
          unsavedEntry = renameCopy(panel, selectedFiles[i], extension);
          // One successful rename is enough for success, and later failures do not reset it.
          success = (unsavedEntry != null) ? true : success;
        }
        else {
          FileEntry2 r = renameCopy(panel, selectedFiles[i], extension);
          success = (r != null) ? true : success;
        }
      }
    }

    if (success) {
      // update panel
      panel.refreshSelectedCells();
      panel.resetSelection();
      panel.updateStatusAndSelection();

      // refresh panel
      if (unsavedEntry != null) {
        // focus on a file
        panel.openDirectory(panel.fileSystem.getCurrentDirectory(),
            unsavedEntry.getName(), (byte) 3);
      }
      else {
        panel.refresh((byte) 3);
      }

      // refresh other panel
      if (other != null) {
        // The other panel is refreshed only when both panels show the same path.
        if (panel.fileSystem.getCurrentPath().equals(other.fileSystem.getCurrentPath())) {
          other.refresh((byte) 3);
        }
      }

      return 0;
    }
    else {
      // show error
      context.showDialog(new DefaultDialogOptions(),
                         Messages2.getString("error"),
                         new Object[] {
                         Messages2.getString("error.change.file.extension")},
                         0, 1);
      return 0;
    }
  }

  /**
   * Rename file, keeping existing entry. Return newly created file or null.
   */
  private FileEntry2 renameCopy(FileManagerPanel fileManager, FileEntry2 file,
                               String extension) {
    try {
      FileEntry2 destinationFolder = fileManager.fileSystem.getParentEntry(file);
      // The destination is built as the parent path with a trailing slash, then the name as
      // returned by stripQueryAndExtension, then "." and the extension, e.g. "/a/b/" + "report" +
      // ".md".
      String destinationName = TextUtils.ensureTrailingSlash(fileManager.
          fileSystem
          .getPathString(destinationFolder));
      destinationName += IoUtils.stripQueryAndExtension(file.getName());

      FileEntry2 dest = fileManager.fileSystem.fromPath(destinationName + "." +
          extension);
      boolean success = fileManager.fileSystem.renameFile(file, dest);
      // Returns null on a failed rename or on any exception.
      return (success) ? dest : null;
    }
    catch (Exception ex) {
      ex.printStackTrace();
      return null;
    }
  }

  public final void reset() {
  }

  public final void dispose() {
  }

  public final void finalize() throws Throwable {
    super.finalize();
  }

  public final void setTarget(Object actionContext) {
  }


}
