package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class ChangeFileDateAction implements Command {
    public final int execute(WorkspaceController controller, int argument, KeyEvent event, KeyStroke stroke, Object holder) throws Exception {
        FileManagerPanel source = (FileManagerPanel)controller.getActivePanel();
        FileManagerPanel target = null;
        
        if (controller.getSecondaryPanel() instanceof FileManagerPanel) {
            target = (FileManagerPanel)controller.getSecondaryPanel();
        }

        FileEntry2[] entries = source.getSelectedEntries();

        if ((entries != null) && (entries.length != 0)) {
            String title = Messages2.getString("title.window.change.file.date");
            DialogResult choice = controller.showDialog(new DateTimePanel(), title, new Object[]{new Long(entries[0].getLastModified())}, 0, 5);

            if (choice.index == 1) {
                long dateValue = ((Long)choice.value).longValue();
                boolean success = false;
                
                for(int counter = 0; counter < entries.length; ++ counter) {
                    success = changeDate(source, entries[counter], dateValue) || success;
                }
                                    
                if (success) {
                    source.refreshSelectedCells();
                        
                    source.resetSelection();
                    source.updateStatusAndSelection();
                    source.refresh((byte) 3);
                        
                    if ((target != null) && source.fileSystem.getCurrentPath().equals(target.fileSystem.getCurrentPath()))
                        target.refresh((byte) 3);
                } else {
                    controller.showDialog(new DefaultDialogOptions(), Messages2.getString("error"), new Object[]{Messages2.getString("error.change.file.date.and.time")}, 0, 1);
                }
                              
                return 0;
            } else {
                return 0;
            }
        } else {
            return -1;
        }
    }
    
    private boolean changeDate(FileManagerPanel source, FileEntry2 entry, long dateValue) {
        try {
            return source.fileSystem.setModifiedTime(entry, dateValue);
        } catch(Exception e) {
            e.printStackTrace();
            
            return false;
        }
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
