/*
 * Runs a shortcut that selects everything in the picker panel of the ComponentHost that the active
 * PicturePanel stores under that class's name. Any Exception, such as a non-PicturePanel panel, is
 * swallowed, and execution returns 0.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class ShortcutHandler implements Command {
    public static Class cachedTargetClass;

    public final int execute(final WorkspaceController workspace, int which,  KeyEvent event,  KeyStroke stroke, Object param) throws Exception {
        try{
            final PicturePanel picturePanel = (PicturePanel) workspace.getActivePanel();
            Class<?> c=cachedTargetClass;
        	if(c==null){
        		// The class is resolved once and cached in the static field. A lookup failure
        		// becomes an Error, which the catch of Exception does not stop.
        		try { c = Class.forName("com.mitetec.ComponentHost"); }catch(final ClassNotFoundException ccc) { throw new NoClassDefFoundError(ccc.getMessage()); } cachedTargetClass=c;}
            ComponentHost sc = (ComponentHost) picturePanel.getValue(c.getName());
            sc.pickerPanel.selectAll();
        }catch(Exception ex){
        }
        return 0;
    }

    public final void onClear() {

    }

    //	LIFECYCLE**************************************************************
    public final void dispose() {

    }
    
    public final void finalize() throws Throwable {
        super.finalize();
    }
	public final void setTarget(Object value) {
		
	}

}
