/*
 * Global AWT listener that follows focus between the controller's panels and routes key presses.
 * On focus gain it prepares text fields and maps the focused component to its panel. It then
 * either hands focus back to a pending activeComponent or makes the new panel the enabled,
 * selected one. Key presses go to the controller only once a focus gain has mapped to a panel. The
 * static fields are shared by all instances, and uninstall removes only the listener stored in
 * instance.
 */
package com.mitetec;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.JTextField;

/**
 * AWT event listener that tracks focus changes between panels and handles key presses.
 */
public final class DefaultValues implements AWTEventListener {
	/**
	 * The constructor overwrites this, so uninstall removes only the most recently created
	 * listener.
	 */
	private static DefaultValues instance = null;
	/**
	 * Cleared here once it equals the newly focused panel or is no longer showing; while it is
	 * set, focus gains elsewhere are redirected to it.
	 */
	public static FileObject2 activeComponent = null;

	/**
	 * Panel of the latest focus gain, or null when that component belongs to no panel; key presses
	 * are forwarded only while it is non-null.
	 */
	private FileObject2 sourcePanel = null;

	private static Component lastComponent = null;

	private final WorkspaceController app;

	/**
	 * Creates and initializes instance. Initializes and activates event listener.
	 *
	 * @param di
	 *            global context
	 */
	public DefaultValues(final WorkspaceController di) {
		// Mask 12 is the focus event mask (4) plus the key event mask (8), the two event kinds
		// handled below.
		Toolkit.getDefaultToolkit().addAWTEventListener(this, 12L);
		app = di;
                instance = this;
	}

	/**
	 * Removes the installed listener.
	 */
	public static final void uninstall() {
		if (instance != null) {
			Toolkit.getDefaultToolkit().removeAWTEventListener(instance);
                    instance = null;
                }
        }

	/**
	 * Handles event.
	 *
	 * @param aw
	 *            AWT event
	 */
	public final void eventDispatched(final AWTEvent aw) {
            if (aw.getID() == FocusEvent.FOCUS_GAINED) {
            final FocusEvent fe3 = (FocusEvent) aw;

            // When initialized is true, this focus gain skips text field setup and resets the
            // flag, so setup is skipped for that one event only.
            if (!WorkspaceController.initialized && fe3.getComponent() instanceof JTextField) {
                // Clipboard keys are installed once per field; plain text components and fields
                // already bound for copy are left as they are.
                if (!(fe3.getComponent() instanceof PlainTextComponent) && !SwingHelper.isCopyBound((JTextField) fe3.getComponent())) {
                    SwingHelper.installClipboardKeys((JTextField) fe3.getComponent());
                }

                // Text is selected only when focus came from another component, the field is not a
                // ConfigLabel, and it is editable.
                if (!(fe3.getOppositeComponent() == null || (fe3.getComponent() instanceof ConfigLabel))) {
                    if (((JTextField) fe3.getComponent()).isEditable()) {
                        ((JTextField) fe3.getComponent()).selectAll();
                    }
                }
            } else {
                WorkspaceController.initialized = false;
            }

                        // A null result means the component is outside every panel; that case is
                        // handled after this if.
                        if ((this.sourcePanel = this.app.findPanel((fe3.getComponent()))) != null) {
                        lastComponent = fe3.getComponent();
                        System.out.println(new StringBuffer().append("source panel: ").append(sourcePanel.getClass().getName()).append(": ").append(aw.getSource()).toString());

                        // focus is handed back to the panel that is to take it, unless it has been closed or hidden since
                        if (activeComponent != null && !activeComponent.equals(this.sourcePanel) && activeComponent.isShowing()) {
                        try {
                            // If the request throws, the event is dropped with no further state
                            // change.
                            activeComponent.getContentComponent().requestFocus();
                        } catch (Exception e2) {
                            return;
                        }
                } else {
                    // the panel that was to take the focus (if one was) has it: it becomes the active one
                    activeComponent = null;
                    try {
                        // The flag is raised for the switch and always lowered in finally, even if
                        // a panel call throws.
                        app.licenseResult.flag = true;

                        // No switching happens while the controller is busy or when the focused
                        // panel is already active.
                        if (!this.app.busy && !this.sourcePanel.active) {
                            // If the focused panel is already selected it is only re-enabled;
                            // otherwise otherPanel and the old selected panel are disabled before
                            // the source is enabled.
                            if (this.app.selectedPanel.equals(this.sourcePanel)) {
                                this.sourcePanel.setEnabledState(true);
                                new StringBuffer().append("error focus panel is not enable: ").append(this.sourcePanel).toString();
                            } else {
                                System.out.println(new StringBuffer().append("difference.2 is active ").append(this.app.selectedPanel).append(" and must be ").append(this.sourcePanel).append(": ").append(aw.getSource())
                                    .append(", isClosing: ").append(this.app.selectedPanel.finished).append(", isEnable: ").append(this.sourcePanel.active).toString());

                                if (app.otherPanel.active) {
                                    this.app.otherPanel.setEnabledState(false);
                                }

                                if (this.app.selectedPanel.active && this.app.selectedPanel != this.sourcePanel) {
                                    this.app.selectedPanel.setEnabledState(false);
                                }

                                if (!this.sourcePanel.active) {
                                    this.sourcePanel.setEnabledState(true);
                                }
                            }
                            // Called in both branches, after the enable states are settled.
                            this.app.onPanelSwitched();
                        }

                        if (activeComponent != null) {
                            System.out.println(new StringBuffer().append("ok change comp2: ").append(DefaultValues.activeComponent).toString());
                        }
                    } finally {
                        app.licenseResult.flag = false;
                    }
                }

                return;
            } else if (activeComponent != null) {
                // Focus landed outside any panel while a target is pending, so it is sent straight
                // to that target.
                System.out.println(new StringBuffer().append("no root and comp2 != null: ").append(activeComponent).toString());
                activeComponent.getContentComponent().requestFocus();

            return;
            }

            // Root panes and popup menus take focus without updating lastComponent or disabling
            // otherPanel.
            if (fe3.getComponent() instanceof JRootPane || fe3.getComponent() instanceof JPopupMenu) {
                return;
            }

                    lastComponent = fe3.getComponent();

                    System.out.println(new StringBuffer().append("NO ROOT component: ").append(fe3.getOppositeComponent()).append("\n: ").append(fe3.getComponent()).toString());

                    // Focus outside any panel disables otherPanel if it is active.
                    if (app.otherPanel.active) {
                        app.otherPanel.setEnabledState(false);
                }
            } else if ((aw.getID() == KeyEvent.KEY_PRESSED) && (this.sourcePanel != null)) {
                // The key is consumed only when dispatchKeyEvent returns true, so unhandled keys
                // still reach the focused component.
                if (app.dispatchKeyEvent((KeyEvent) aw, 101)) {
                    System.out.println(new StringBuffer().append("key: ").append(((KeyEvent) aw).getKeyChar()).toString());
                    ((KeyEvent) aw).consume();
                }
            }
        }

	/**
	 * @return last focused component
	 */
	public static final Component getLastComponent() {
		return lastComponent;
	}
}
