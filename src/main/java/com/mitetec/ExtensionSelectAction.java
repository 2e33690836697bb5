package com.mitetec;

import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.KeyStroke;

public final class ExtensionSelectAction implements Command {
    private Integer selectValue = new Integer(1); 
    public byte mode;
    public final static byte DEFAULT_MODE = 4;
    
    public final int execute(WorkspaceController controller, int argument, KeyEvent event, KeyStroke stroke, Object holder) throws Exception {
        FileManagerPanel source = (FileManagerPanel)controller.getActivePanel();
        int offset = 0;
                
        try {
            offset = source.isAtRoot() ? 0 : 1;
        } catch(Exception e) {
        }
            
        String value = SortableText.textOf(source.getSelectedEntry());
        String matchExpr = "*." + value;

        List expr = RegexUtil.parseCaseInsensitiveGlobList(matchExpr);
        int matches = 0;
        boolean[] selectedRows = source.selectedRows;
        boolean select = (selectValue.intValue() == 1);
        
        for(int counter = offset; counter < selectedRows.length; ++ counter) {
            if (selectedRows[counter] != select) {
                String name = source.getEntry(counter).getName();
                
                if (RegexUtil.findExactMatch(expr, name) != null) { 
                    selectedRows[counter] = select;
                    matches ++;
                } else { 
                    boolean matched = false;
                    
                    if (source.getEntry(counter).isFile()) {
                        String extension = value;
                    
                        if (extension.equals("")) {
                            extension = IoUtils.getExtensionNoQuery(name);
                            
                            if (extension.equals("")) {
                                matched = true;
                            }
                        }
                    }
                    
                    if (matched) {  
                        selectedRows[counter] = select;
                        matches ++;
                    }
                }
            }
        }
            
        if (matches > 0) {
            source.updateStatusAndSelection();
            source.repaintTable();
        }

        return 0;
    }
    
    public final void setTarget(Object holder) {
        selectValue = (Integer)holder;
    }
    
    public final void release() {
    }
    
    public final void dispose() {
    }

    public final void finalize() throws Throwable {
        super.finalize();
    }
}
