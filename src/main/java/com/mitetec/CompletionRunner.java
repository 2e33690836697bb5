/*
 * Schedules a rebuild of the handler's backup menu on the Swing event thread. If scheduling
 * throws, the rebuild runs directly on the calling thread.
 */
package com.mitetec;

import javax.swing.SwingUtilities;

public final class CompletionRunner implements Runnable
{
    public final CompletionHandler handler;
    
    public CompletionRunner(final CompletionHandler handler) {
        this.handler = handler;
    }
    
    public final void run() {
        try {
            SwingUtilities.invokeLater(new Runnable() {
                public final void run() {
                    BackupMenu.triggerRebuild(CompletionHandler.getMenu(CompletionRunner.this.handler));
                }
            });
        }
        catch (Exception ex) {
            BackupMenu.triggerRebuild(CompletionHandler.getMenu(this.handler));
        }
    }
}
