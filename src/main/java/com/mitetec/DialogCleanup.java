/*
 * Deferred cleanup task. With the flag true, it disposes the editor panel, printing any failure
 * rather than rethrowing it, then hands the wrapper, panel and result handler to
 * Disposer.disposeAll. With the flag false, run does nothing.
 */
package com.mitetec;

public final class DialogCleanup implements Runnable {

 	private final ResultHandler r;
	private final boolean b;
	private final BaseEditor panel;
	private final ComponentHolder wrap;
	
	public DialogCleanup(DialogLauncher h, boolean b, BaseEditor panel, ComponentHolder wrap, ResultHandler r) {
        this.b=b;
		this.panel=panel;
		this.wrap=wrap;
		this.r=r;
    }

	public final void run() {
		if(!b) return;

			try {
				if(b) {
					panel.dispose();
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
		Disposer.disposeAll(wrap);  
		Disposer.disposeAll(panel);
		Disposer.disposeAll(r);
	}

	public DialogLauncher owner;
}
