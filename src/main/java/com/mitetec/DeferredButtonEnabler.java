/*
 * When run on any thread, posts a further task to the Swing event thread that re-enables the
 * stored button and refreshes its look; a null button is skipped.
 */
package com.mitetec;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

public final class DeferredButtonEnabler implements Runnable {

 	private final AbstractButton b;

	public DeferredButtonEnabler(DialogLauncher h, AbstractButton b) {
        this.b=b;
    }

	public final void run() {
		SwingUtilities.invokeLater(new Runnable() {
			public final void run() {
				if(b!=null) {
					b.setEnabled(true);
					b.updateUI();
				}
			}

			public DeferredButtonEnabler owner;
		});
	}

	public DialogLauncher owner;
}
