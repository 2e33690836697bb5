/*
 * One-shot listener: the first time the dialog is shown, it queues an EdtPoster carrying the
 * toolbar button and result handler on the launcher's queue. It then unregisters itself, even if
 * queuing failed.
 */
package com.mitetec;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

public final class DialogShownListener extends ComponentAdapter {

    private final BaseDialog dialog;
 	private final ToolBarButton b;
	private final ResultHandler r;
	
	public DialogShownListener(DialogLauncher h, BaseDialog dialog, ToolBarButton b, ResultHandler r) {
        this.owner=h;
        this.dialog=dialog;
		this.b=b;
		this.r=r;
    }
	
	public final void componentShown(ComponentEvent evt) {
			try {
			 	EdtPoster task = new EdtPoster(this, b, r);
				DialogLauncher.getQueue(owner).enqueue(task);
			} catch(Exception e) {
				e.printStackTrace();
			}
		dialog.removeComponentListener(this);
	}

	public final DialogLauncher owner;
}
