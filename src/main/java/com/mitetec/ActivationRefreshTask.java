package com.mitetec;

public final class ActivationRefreshTask implements Runnable {
    public final FileManagerPanel panel;
    private final Object key;
    
    public ActivationRefreshTask(FileManagerPanel panel, Object key) {
        this.panel = panel;
        this.key = key;
    }
    
    public final void run() {
        try {
            panel.getWorkspace().addToolWindow(new Task3() {
                private final Object key;
                public final ActivationRefreshTask outer;
        
                {
                    outer = ActivationRefreshTask.this;
                    key = ActivationRefreshTask.this.key;
                }
                
                public final void run() {
                    try {
                        ActivationRefreshTask.getPanel(outer).getWorkspace().registerPanel(key, ActivationRefreshTask.getPanel(outer));
                        
                        try {
                            Thread.sleep(250);
                        } catch(Exception e) {
                            // ignore it.
                        }

                        try {
                            FileManagerPanel.refreshPanel(ActivationRefreshTask.getPanel(outer), (byte) 3, false);
                        } catch(Exception e) {
                            // ignore it.
                        }
                    } finally {
                        ActivationRefreshTask.getPanel(outer).getWorkspace().unregisterAll(key);
                    }
                }
            }, false);
        } catch(Exception e) {
            // ignore it.
        }
    }

    public static final FileManagerPanel getPanel(ActivationRefreshTask closure) {
        return closure.panel;
    }
}
