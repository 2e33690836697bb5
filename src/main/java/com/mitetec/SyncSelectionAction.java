package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class SyncSelectionAction implements Command {
    public final int execute(WorkspaceController controller, int mode, KeyEvent event, KeyStroke stroke, Object holder) throws Exception {
        if (controller.getSecondaryPanel() instanceof FileManagerPanel) {
            FileManagerPanel source = (FileManagerPanel)controller.getActivePanel();
            FileManagerPanel target = (FileManagerPanel)controller.getSecondaryPanel();
            target.setColumnWidths(source.getColumnWidths());
        }
            
        return 0;
    }
    
    public final void setTarget(Object holder) {
    }

    public final void release() {
    }
    
    public final void dispose() {
    }

    public final void finalize() throws Throwable {
        super.finalize();
    }
}
