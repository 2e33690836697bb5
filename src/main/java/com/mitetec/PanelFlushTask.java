/*
 * Runnable that, on whatever thread it runs, posts a flush of the panel's title and tooltip to the
 * Swing event thread and prints any exception from it.
 */
package com.mitetec;

import javax.swing.SwingUtilities;

public final class PanelFlushTask implements Runnable {
    public final FileObject2 panel;

    public PanelFlushTask(FileObject2 panel) {
        this.panel = panel;
    }

    public final void run() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                    FileObject2.flushText(panel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
