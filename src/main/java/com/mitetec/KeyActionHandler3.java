/*
 * Saves a pasted image through the active panel's picture list: the active panel is cast to
 * PicturePanel, its value stored under the PictureListPanel class name goes to
 * ImageActions.savePastedImage, and any Exception is printed and swallowed, so execute returns 0.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 *
 * Key handler that shows the picture list of the active panel
 *
 */

public final class KeyActionHandler3 implements Command {
    public static Class  pictureListPanelClass;

    public final int execute(final WorkspaceController controller, final int keyCode, final KeyEvent keyEvent, final KeyStroke accelerator, final Object context) throws Exception {
        	try {
                final PicturePanel panel = (PicturePanel) controller.getActivePanel();
            	
				
				// Resolved once and cached in the static field; a missing class becomes
				// NoClassDefFoundError, an Error that escapes the catch below.
				if (KeyActionHandler3.pictureListPanelClass == null) {
					try {
                        KeyActionHandler3.pictureListPanelClass = Class.forName("com.mitetec.PictureListPanel");
					} catch (final ClassNotFoundException cnfe) {
						throw new java.lang.NoClassDefFoundError(cnfe.getMessage());
					}
				}      
				
				
								
                ImageActions.savePastedImage((PictureListPanel) panel.getValue(KeyActionHandler3.pictureListPanelClass.getName()));
			} catch (final Exception e) {
				e.printStackTrace();
			}
        
        return 0;
    }

    public final void reset() {
    }

    public final void dispose() {
    }


    public final void setTarget(final Object source) {
    }

    public final void finalize() throws Throwable {
        super.finalize();
    }
}
