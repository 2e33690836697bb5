/*
 * Runs a program chosen from the open-with menu on one file. The clicked item's action command
 * holds a command template, and a FileLauncher is started for the entry at pathName. resolvePath
 * fills in path, file name, extension, name and directory placeholders in turn; a step that fails
 * is skipped and the others still run. Last, it replaces the last "{0}" with the working
 * directory, or with an empty string on Windows.
 */
package com.mitetec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class OpenWithListener
  implements ActionListener
{
  private final WorkspaceController workspace;
  private final FileManagerPanel panel;
  private final String pathName;

  public OpenWithListener(WorkspaceController workspace, FileManagerPanel panel, String pathName)
  {
    this.workspace = workspace;
    this.panel = panel;
    this.pathName = pathName;
  }

  public final void actionPerformed(ActionEvent e)
  {
    // The command template is copied into a final local so the anonymous launcher can keep it.
    final String s = e.getActionCommand();

    new FileLauncher(true)
    {
      public OpenWithListener owner;
      private final String command;

      {
        command = s;
      }

      public final ProcessLauncher createProcess(String path)
      {
        return new ProcessLauncher(path, "execute");
      }

      public final String resolvePath(String workingDir)
      {
        String withOpen = FilePlaceholders.replacePath(command, workingDir);

        try
        {
          withOpen = FilePlaceholders.replaceFilename(withOpen, workingDir);
        }
        catch (Exception localException)
        {
        }

        try
        {
          withOpen = FilePlaceholders.replaceExtension(withOpen, workingDir);
        }
        catch (Exception localException1)
        {
        }

        try
        {
          withOpen = FilePlaceholders.replaceName(withOpen, workingDir);
        }
        catch (Exception localException2)
        {
        }

        try
        {
          withOpen = FilePlaceholders.replaceDir(withOpen, workingDir);
        }
        catch (Exception localException3)
        {
        }

        System.out.println(new StringBuffer().append("open with command:\n").append(withOpen).toString());

        try
        {
          // On Windows the buffer stays empty, so "{0}" is simply removed; elsewhere e.g. "viewer
          // {0}" with working directory "/tmp/a" becomes "viewer /tmp/a".
          StringBuffer b = new StringBuffer();
          if (!PlatformInfo.isWindows)
            b.append(workingDir);

          if (withOpen.indexOf("{0}") > -1) {
            withOpen = TextUtils.replaceLast(withOpen, "{0}", b.toString());
          }
          new StringBuffer().append("execute open with: ").append(withOpen).toString();
        }
        catch (Exception localException4)
        {
        }

        return withOpen;
      }
    }
    .launch(this.workspace, this.panel, this.panel.fileSystem.fromPath(this.pathName), false, false);
  }
}
