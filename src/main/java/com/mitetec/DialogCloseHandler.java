/*
 * Window listener: if the dialog window is closing while the shared result still has index -1, it
 * records the cancel command for the stored layout, so closing the window acts as cancel.
 */
package com.mitetec;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public final class DialogCloseHandler extends WindowAdapter {

	private final DialogResult r;
 	private final int layout;
	
	public DialogCloseHandler(DialogLauncher h, DialogResult r, int layout) {
        this.owner=h;
        this.r=r;
		this.layout=layout;
    }

	
	public final void windowClosing(WindowEvent e) {
		if(r.index==-1)
			DialogLauncher.applyResult(owner, r, owner.getCancelIndex(layout));
	}

	public final DialogLauncher owner;
}
