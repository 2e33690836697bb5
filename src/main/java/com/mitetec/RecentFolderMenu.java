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
        return (new StringBuffer(String.valueOf(AppPaths.baseDirectory))).append("recent_folder").append(".MiteTec.config.mitetec").toString();
    }

    public final ActionListener createListener() {
        return new ActionListener() {

            public final void actionPerformed(ActionEvent actionevent) {
                try {
                    FileManagerPanel view = new FileManagerPanel(app, "1", "fm");
                    app.addView(view);
                    view.refreshPath(view.fileSystem.resolve(actionevent.getActionCommand()), (byte) 3);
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
