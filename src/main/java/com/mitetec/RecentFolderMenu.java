/*
 * Recent-files menu for folders. It sits under File > RecentFolder, keeps its list in a file in
 * the configuration directory, and shows entries exactly as stored. Picking an entry opens a new
 * file manager panel on the active side and opens the folder named by that item.
 */
package com.mitetec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class RecentFolderMenu extends RecentFilesMenu {

    public RecentFolderMenu(WorkspaceController connectionpane) {
        super(connectionpane);
    }

    public final String[] getMenuPath() {
        return new String[]{"File", "RecentFolder"};
    }

    public final String getStoreFile() {
        return (new StringBuffer(String.valueOf(AppPaths.configDirectory))).append("recent_folder").append(".MiteTec.config.mitetec").toString();
    }

    public final ActionListener createListener() {
        return new ActionListener() {

            public final void actionPerformed(ActionEvent actionevent) {
                try {
                    FileManagerPanel view = new FileManagerPanel(context, "1", "fm");
                    context.openPanelOnActiveSide(view);
                    // The item's action command holds the folder path, which the panel's file
                    // system turns into a path object before opening. Any failure is printed and
                    // the click is otherwise ignored.
                    view.openDirectory(view.fileSystem.fromPath(actionevent.getActionCommand()), (byte) 3);
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }

        };
    }

    public final String formatLabel(String s) {
        return s;
    }
}
