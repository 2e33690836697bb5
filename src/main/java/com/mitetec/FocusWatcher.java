/*
 * Watches focus events from every component. When focus lands in a workspace panel that is the
 * owner's active panel but is flagged inactive, it activates the panel and gives the panel's
 * content the keyboard focus. After a panel is found, further events are ignored for one second.
 * The owner's licenseResult.flag is held true only while that work runs.
 */
package com.mitetec;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;

public final class FocusWatcher
implements AWTEventListener {
    public static final boolean FOCUS_WATCHER_ENABLED = true;
    private FileObject2 lastPanel = null;
    private long lastEventTime = 0;
    private final WorkspaceController owner;

    public FocusWatcher(WorkspaceController workspaceController) {
        // Mask 4 is AWTEvent.FOCUS_EVENT_MASK, so only focus events arrive here.
        Toolkit.getDefaultToolkit().addAWTEventListener(this, 4L);
        this.owner = workspaceController;
    }

    public final void eventDispatched(AWTEvent aWTEvent) {
        // lastEventTime moves only when a panel is found, so focus events outside panels never
        // start the one-second quiet period.
        if (System.currentTimeMillis() - this.lastEventTime > 1000) {
            this.lastPanel = this.owner.findPanel((Component)aWTEvent.getSource());
            if (this.lastPanel != null) {
                int[] nArray;
                TitledTabbedPane titledTabbedPane;
                this.lastEventTime = System.currentTimeMillis();
                try {
                    this.owner.licenseResult.flag = true;
                    // Acts only when the owner is idle, the panel is flagged inactive and it is
                    // the owner's active panel; otherwise the flag is just set and then cleared.
                    if (!this.owner.busy && !this.lastPanel.active && this.owner.getActivePanel().equals(this.lastPanel)) {
                        FileObject2 panel = this.lastPanel;
                        new StringBuffer("error focus panel is not enable: ").append(panel).toString();
                        panel.activate();
                        if (panel.getContentComponent() != null) {
                            panel.getContentComponent().requestFocus();
                        }
                        // On runtimes before Java 1.5 the tab is reselected by hand; nArray holds
                        // the tabbed-pane index and then the tab index.
                        if (!PlatformInfo.isJava15OrLater) {
                            try {
                                nArray = this.owner.findTabPosition(panel);
                                titledTabbedPane = this.owner.getTabbedPane(nArray[0]);
                                // Selecting the previous tab first makes the next select a real
                                // change, because JTabbedPane fires no change for an index that is
                                // already selected; for tab 0 this selects -1, which clears the
                                // selection.
                                titledTabbedPane.setSelectedIndex(nArray[1] - 1);
                                if (titledTabbedPane.getSelectedIndex() != nArray[1]) {
                                    titledTabbedPane.setSelectedIndex(nArray[1]);
                                    titledTabbedPane.getComponentAt(nArray[1]).requestFocus();
                                    titledTabbedPane.getSelectedIndex();
                                }
                            }
                            catch (Exception exception) {
                            }
                        }
                    }
                }
                finally {
                    // Runs even when activation throws, so the flag is always cleared.
                    this.owner.licenseResult.flag = false;
                }
            }
            // Cleared on every pass, so the watcher holds no panel between events.
            this.lastPanel = null;
        }
    }
}
