/*
 * Opens a file chooser seeded with the path field's text. Once the user approves a file, it writes
 * a command line into that field: the chosen path followed by a literal $path token, both quoted
 * on Windows. On Windows the chooser lists only .exe, .bat, .com and .pif files plus folders. A
 * blank description option is filled from the chosen file's name, so a description typed earlier
 * is kept.
 */
package com.mitetec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public final class BrowseFileListener implements ActionListener {

  // public fields

  public ListsOptionPane owner;

  // private fields

  private final ContextMenuTextField pathField;
  private final ToolBarButton browseButton;
  private final TextOption commandField;

  // public constructors

  public BrowseFileListener(
    final ListsOptionPane                 owner,
    final ContextMenuTextField pathField,
    final ToolBarButton      browseButton,
    final TextOption   commandField
  ) {
    this.pathField    = pathField;
    this.browseButton = browseButton;
    this.commandField = commandField;
  }

  // public methods

  public final void actionPerformed(ActionEvent event) {
    final FileChooser fileChooser = new FileChooser(pathField.getText());
    if (PlatformInfo.isWindows) {
      fileChooser.setFileFilter(new FileFilter() {
        public BrowseFileListener owner;

        // Anything that is not a plain file passes, so folders stay visible for navigation; files
        // pass only when the lowercased name ends with one of the four extensions, so "SETUP.EXE"
        // passes.
        public final boolean accept(File file) {
          boolean b = false;
          final String lowerCase;
          if ((file.isFile() &&
                ((lowerCase = file.getName().toLowerCase()).toLowerCase().endsWith(".exe") ||
                  lowerCase.endsWith(".bat") || lowerCase.endsWith(".com")
                  || lowerCase.endsWith(".pif")))
              || !file.isFile()) b = true;
          return b;
        }

        public final String getDescription() {
          return "*.exe;*.bat;*.com;*.pif";
        }
      });
    }
    fileChooser.setDialogTitle(Messages2.getString("button.browse"));
    fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    // b records whether the dialog closed with APPROVE_OPTION; cancelling skips every update
    // below.
    final boolean b;
    if ((b = fileChooser.showOpenDialog(WorkspaceController.getInstance().frame) ==
        JFileChooser.APPROVE_OPTION)) {
      try {
        browseButton.setEnabled(false);
        String path;
        if (PlatformInfo.isWindows) {
          path = "\"$path\"";
        } else {
          path = "$path";
        }
        String completePath;
        if (PlatformInfo.isWindows) {
          // Choosing C:\Tools\run.exe on Windows gives "C:\Tools\run.exe" "$path" with both parts
          // quoted; elsewhere /usr/bin/run gives /usr/bin/run $path unquoted.
          completePath = new StringBuffer().append("\"").append(fileChooser.getSelectedFile().getPath()).append("\"").append(" ").append(path).toString();
        } else {
          completePath = new StringBuffer().append(fileChooser.getSelectedFile().getPath()).append(" ").append(path).toString();
        }
        if (b) {
          try {
            // A failing setText is tried once more, and a second failure is ignored.
            pathField.setText(completePath);
          } catch (Exception ex) {
            try {
              pathField.setText(completePath);
            } catch (Exception ex2) {}
          }
          // The description is derived only when the option's text is blank after trimming; any
          // failure is only printed.
          if (commandField.getValue().toString().trim().equals("")) {
            try {
              commandField.setValue(
                TextUtils.capitalize(IoUtils.stripQueryAndExtension(
                  fileChooser.getSelectedFile().getName()
                ))
              );
            } catch (Exception ex3) {
              ex3.printStackTrace();
            }
          }
        }
      } finally {
        // Runs even when writing the fields throws, so the button does not stay disabled.
        browseButton.setEnabled(true);
      }
    }
  }
}
