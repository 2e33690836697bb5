package com.mitetec;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

public final class WcClosure extends ComponentAdapter {

    private final BaseDialog dialog;
 	private final ToolBarButton b;
	private final Resource r;
	
	public WcClosure(DialogHelper h, BaseDialog dialog, ToolBarButton b, Resource r) {
        this.owner=h;
        this.dialog=dialog;
		this.b=b;
		this.r=r;
    }
	
	public final void componentShown(ComponentEvent evt) {
			try {
			 	DialogTask task = new DialogTask(this, b, r);
				DialogHelper.getQueue(owner).enqueue(task);
			} catch(Exception e) {
				e.printStackTrace();
			}
		dialog.removeComponentListener(this);
	}

	public final DialogHelper owner;
}
