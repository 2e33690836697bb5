/*
 * Menu action that opens a command prompt in a directory chosen from the active file panel, and
 * shows its menu item only on Windows.
 */
package com.mitetec;

import java.io.File;

public final class OpenCommandPromptAction extends DefaultFlagBase {
   public final void register(WorkspaceController controller, MenuManager menuManager, String command, String argument, Object context) throws Exception {
      // For any other panel type the method does nothing.
      if(controller.getActivePanel() instanceof FileManagerPanel) {
         FileManagerPanel panel = (FileManagerPanel)controller.getActivePanel();
         FileEntry2 entry = null;
         // An entry stored in the menu item takes priority over the panel's selection.
         if(menuManager.getMenuItem(menuManager.getNameOf(this)) instanceof ValueHolder) {
            entry = (FileEntry2)((ValueHolder)menuManager.getMenuItem(menuManager.getNameOf(this))).get();
         }

         String directory;
         if(entry == null && (panel.isParentSelected() || panel.getSelectedEntry() == null)) {
            // no usable entry: open the prompt in the current directory
            directory = TextUtils.ensureEndsWithString(panel.fileSystem.getPathString(panel.fileSystem.getCurrentDirectory()), PlatformInfo.fileSeparator);
            (new ProcessRunner()).runCommandInDir(MessageBundle.getInstance().getProperty("prompt", directory), new File(directory));
            (new StringBuffer("run command prompt to dir nr 2: ")).append(TextUtils.ensureEndsWithString(panel.fileSystem.getPathString(panel.fileSystem.getCurrentDirectory()), PlatformInfo.fileSeparator)).toString();
         } else {
            // Falls back to the panel's selection, which the condition above has shown is non-null
            // and not the parent row.
            if(entry == null) {
               entry = panel.getSelectedEntry();
            }

            // A directory entry opens the prompt inside itself, ending in the file system's
            // separator. A file opens it in the current directory with the platform separator; for
            // example, a selected foo.txt gives the current directory path plus a separator, not
            // foo.txt.
            directory = entry.isDirectory()?TextUtils.ensureEndsWithString(panel.fileSystem.getPathString(entry), panel.fileSystem.getSeparator()):TextUtils.ensureEndsWithString(panel.fileSystem.getPathString(panel.fileSystem.getCurrentDirectory()), PlatformInfo.fileSeparator);
            (new ProcessRunner()).runCommandInDir(MessageBundle.getInstance().getProperty("prompt", directory), new File(directory));
            (new StringBuffer("run command prompt to dir nr 1: ")).append(directory).toString();
         }
      }

   }

   /**
    * Visibility follows the platform flag, so the item is hidden everywhere except Windows.
    */
   public final void updateMenuText(WorkspaceController controller, MenuManager menuManager, String command, Object context) throws Exception {
      menuManager.getMenuItem(menuManager.getNameOf(this)).setVisible(PlatformInfo.isWindows);
   }
}
