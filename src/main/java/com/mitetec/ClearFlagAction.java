/*
 * Moves the active file panel to a starting directory and selects its first row. A local file
 * system goes to the entry built from PrefKeys.fullTitle, a VfsBrowser goes to its base path, and
 * any other remote file system stays where it is.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class ClearFlagAction extends AbstractMenuAction
{
    public final int execute(WorkspaceController worksapce, int shortCut, KeyEvent event, KeyStroke stroke, Object userObject) throws Exception
    {
        FileManagerPanel panel = (FileManagerPanel) worksapce.getActivePanel();
        FileEntry2 entry = null;

        if (!panel.fileSystem.isRemote())
        {
            entry = panel.fileSystem.fromObject(PrefKeys.fullTitle);

            if (panel.openDirectory(entry, (byte) 8))
            {
                panel.selectRow(0, false);
            }
        }
        else
        if (panel.fileSystem instanceof VfsBrowser)
        {
            entry = panel.fileSystem.fromPath(((VfsBrowser) panel.fileSystem).getBasePath());
            if (panel.openDirectory(entry, (byte) 8))
            {
                panel.selectRow(0, false);
            }
        }


        // The result is 0 whether or not a directory was opened.
        return 0;
    }

    

    public final void releaseResources()
    {
    }

}
