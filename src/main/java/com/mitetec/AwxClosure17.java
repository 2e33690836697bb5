package com.mitetec;

public final class AwxClosure17 implements Runnable {
    public final FileManagerPanel panel;
    private final Object key;
    
    public AwxClosure17(FileManagerPanel panel, Object key) {
        this.panel = panel;
        this.key = key;
    }
    
    public final void run() {
        try {
            panel.getWorkspace().addToolWindow(new Task3() {
                private final Object key;
                public final AwxClosure17 outer;
        
                {
                    outer = AwxClosure17.this;
                    key = AwxClosure17.this.key;
                }
                
                public final void run() {
                    try {
                        AwxClosure17.getPanel(outer).getWorkspace().registerPanel(key, AwxClosure17.getPanel(outer));
                        
                        try {
                            Thread.sleep(250);
                        } catch(Exception e) {
                            // ignore it.
                        }

                        try {
                            FileManagerPanel.refreshPanel(AwxClosure17.getPanel(outer), (byte) 3, false);
                        } catch(Exception e) {
                            // ignore it.
                        }
                    } finally {
                        AwxClosure17.getPanel(outer).getWorkspace().unregisterAll(key);
                    }
                }
            }, false);
        } catch(Exception e) {
            // ignore it.
        }
    }

    public static final FileManagerPanel getPanel(AwxClosure17 closure) {
        return closure.panel;
    }
}
