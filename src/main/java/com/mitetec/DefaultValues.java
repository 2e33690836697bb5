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
	private static DefaultValues instance = null;
	public static FileObject2 activeComponent = null;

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

            if (!WorkspaceController.initialized && fe3.getComponent() instanceof JTextField) {
                if (!(fe3.getComponent() instanceof PlainTextComponent) && !Colors.isCopyBound((JTextField) fe3.getComponent())) {
                    TextField.install((JTextField) fe3.getComponent());
                }

                if (!(fe3.getOppositeComponent() == null || (fe3.getComponent() instanceof ConfigLabel))) {
                    if (((JTextField) fe3.getComponent()).isEditable()) {
                        ((JTextField) fe3.getComponent()).selectAll();
                    }
                }
            } else {
                WorkspaceController.initialized = false;
            }

                        if ((this.sourcePanel = this.app.findPanel((fe3.getComponent()))) != null) {
                        lastComponent = fe3.getComponent();
                        System.out.println(new StringBuffer().append("source panel: ").append(sourcePanel.getClass().getName()).append(": ").append(aw.getSource()).toString());

                        if (activeComponent != null && !activeComponent.equals(this.sourcePanel)) {
                        try {
                            activeComponent.getPanelComponent().requestFocus();
                        } catch (Exception e2) {
                            return;
                        }
                    } else if (!(activeComponent == null || !activeComponent.equals(sourcePanel))) {
                        activeComponent.setPanelEnabled(true);
                        activeComponent = null;
                } else {
                    try {
                        app.licenseResult.active = true;

                        if (!this.app.busy && !this.sourcePanel.enabled) {
                            if (this.app.selectedPanel.equals(this.sourcePanel)) {
                                this.sourcePanel.setPanelEnabled(true);
                                new StringBuffer().append("error focus panel is not enable: ").append(this.sourcePanel).toString();
                            } else {
                                System.out.println(new StringBuffer().append("difference.2 is active ").append(this.app.selectedPanel).append(" and must be ").append(this.sourcePanel).append(": ").append(aw.getSource())
                                    .append(", isClosing: ").append(this.app.selectedPanel.closing).append(", isEnable: ").append(this.sourcePanel.enabled).toString());

                                if (app.otherPanel.enabled) {
                                    this.app.otherPanel.setPanelEnabled(false);
                                }

                                if (this.app.selectedPanel.enabled && this.app.selectedPanel != this.sourcePanel) {
                                    this.app.selectedPanel.setPanelEnabled(false);
                                }

                                if (!this.sourcePanel.enabled) {
                                    this.sourcePanel.setPanelEnabled(true);
                                }
                            }
                        }

                        if (activeComponent != null) {
                            System.out.println(new StringBuffer().append("ok change comp2: ").append(DefaultValues.activeComponent).toString());
                        }
                    } finally {
                        app.licenseResult.active = false;
                    }
                }

                return;
            } else if (activeComponent != null) {
                System.out.println(new StringBuffer().append("no root and comp2 != null: ").append(activeComponent).toString());
                activeComponent.getPanelComponent().requestFocus();

            return;
            }

            if (fe3.getComponent() instanceof JRootPane || fe3.getComponent() instanceof JPopupMenu) {
                return;
            }

                    lastComponent = fe3.getComponent();

                    System.out.println(new StringBuffer().append("NO ROOT component: ").append(fe3.getOppositeComponent()).append("\n: ").append(fe3.getComponent()).toString());

                    if (app.otherPanel.enabled) {
                        app.otherPanel.setPanelEnabled(false);
                }
            } else if ((aw.getID() == KeyEvent.KEY_PRESSED) && (this.sourcePanel != null)) {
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
