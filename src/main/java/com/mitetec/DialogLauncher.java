package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Shows a dialog page (a BaseEditor) in a modal dialog with a row of buttons.
 * The options are a set of button bits; the bit of the button pressed becomes
 * the index of the DialogResult and the page's value its value. The message
 * type is handed to the page as its index, the close action names the
 * default button; the mode 16 keeps the dialog above the other windows.
 */
public final class DialogLauncher {

	/** The buttons, by bit, in the order they are shown. */
	private static final int[] BUTTON_BITS = {
		2, 1, 262144, 16, 2048, 4096, 64, 8192, 16384, 32768, 65536, 32, 4 };

	private static final String[] BUTTON_KEYS = {
		"button.yes", "button.ok", "button.delete", "button.all", "button.overwrite", "button.overwrite_all",
		"button.retry", "button.skip", "button.ignore_all", "button.accept", "button.decline", "button.abort",
		"button.cancel" };

	/** The buttons that close a dialog without an answer, in order of preference. */
	private static final int[] CANCEL_BITS = { 4, 65536, 32, 1 };

	public static final int MODE_ALERT = 16;

	private final WorkspaceController app;

	private BaseEditor source = null;

	private int closeAction = 0;

	public DialogLauncher(final WorkspaceController app) {
		this.app = app;
	}

	public final DialogResult show(final FileObject2 panel, final BaseEditor source, final String title,
			final Object args, final int messageType, final int options, final int closeAction,
			final int mode, final ValueHolder2 data) {
		if (!SwingUtilities.isEventDispatchThread()) {
			// the dialog is built on the event thread, where its page fills its text (the start thread would hold the tree lock)
			final DialogResult[] shown = new DialogResult[1];
			try {
				SwingUtilities.invokeAndWait(new Runnable() {
					public final void run() {
						shown[0] = show(panel, source, title, args, messageType, options, closeAction, mode, data);
					}
				});
			} catch (final Exception e) {
				throw new IllegalStateException(e);
			}
			return shown[0];
		}
		this.source = source;
		this.closeAction = closeAction;
		final DialogResult result = new DialogResult();
		final BaseDialog dialog = new BaseDialog(app.frame, title, true);
		if ((mode & MODE_ALERT) == MODE_ALERT) {
			dialog.setAlwaysOnTop(true);
		}
		source.setName(title);
		source.setIndex(messageType);
		source.onIndexChanged(messageType);
		source.bindDialog(dialog, result);
		final ComponentHolder holder = source.createView(app, title, args);

		final JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		final ActionListener buttonListener = new DialogButtonListener(this, holder, result, dialog);
		final Map keyMap = new HashMap();
		ToolBarButton defaultButton = null;
		for (int i = 0; i < BUTTON_BITS.length; i++) {
			if ((options & BUTTON_BITS[i]) == BUTTON_BITS[i]) {
				final ToolBarButton button = new ToolBarButton(Messages2.getString(BUTTON_KEYS[i]), null, 3, 1);
				button.setActionCommand(String.valueOf(BUTTON_BITS[i]));
				button.addActionListener(buttonListener);
				buttonPanel.add(button);
				if (button.getActionCommand().equals(getCommandAt(options))) {
					defaultButton = button;
				}
			}
		}
		source.attachPanel(buttonPanel);

		final JComponent content = holder.getComponent();
		if (source.getPreferredSize() != null) {
			content.setPreferredSize(source.getPreferredSize());
		}
		dialog.getContentPane().setLayout(new BorderLayout());
		dialog.getContentPane().add(content, BorderLayout.CENTER);
		dialog.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		addKeyHandler(dialog.getContentPane(), new DialogKeyHandler(this, keyMap, options, holder, result, source, buttonListener));
		dialog.addWindowListener(new DialogCloseHandler(this, result, options));

		final ResultHandler focusHandler = new ResultHandler() {
			public final void handle(final Object button) {
				// a page that has put the cursor into its text field keeps it (its focus may still be on the way)
				if (!(dialog.getFocusOwner() instanceof JTextComponent) && !(dialog.isFocused() && dialog.getFocusOwner() == null)) {
					((AbstractButton) button).requestFocus();
				}
			}
		};
		if (defaultButton != null) {
			dialog.addComponentListener(new DialogShownListener(this, dialog, defaultButton, focusHandler));
		}
		dialog.pack();
		dialog.setLocationRelativeTo(app.frame);

		if (data != null) {
			data.setValue(source);
		}
		final Runnable cleanup = new Runnable() {
			public final void run() {
				if (data != null) {
					data.setValue(null);
				}
				dialog.dispose();
				new DialogCleanup(DialogLauncher.this, true, source, holder, focusHandler).run();
				if (panel != null) {
					panel.requestFocus();
				}
			}
		};
		try {
			dialog.setVisible(true);
		} finally {
			if (dialog.isVisible()) {
				// a page made the dialog modeless: clean up once it is hidden
				dialog.addComponentListener(new ComponentAdapter() {
					public final void componentHidden(final ComponentEvent event) {
						dialog.removeComponentListener(this);
						cleanup.run();
					}
				});
			} else {
				cleanup.run();
			}
		}
		return result;
	}

	private static void addKeyHandler(final Container container, final DialogKeyHandler handler) {
		for (int i = 0; i < container.getComponentCount(); i++) {
			final Component component = container.getComponent(i);
			if (component.isFocusable()) {
				component.addKeyListener(handler);
			}
			if (component instanceof Container) {
				addKeyHandler((Container) component, handler);
			}
		}
	}

	/**
	 * Runs a task of the dialog on the event thread, after the pending events.
	 */
	public final void enqueue(final Runnable task) {
		app.runLater(task);
	}

	public static final DialogLauncher getQueue(final DialogLauncher launcher) {
		return launcher;
	}

	/**
	 * The command of the button that closes the dialog without an answer.
	 */
	public final String getCancelIndex(final int options) {
		for (int i = 0; i < CANCEL_BITS.length; i++) {
			if ((options & CANCEL_BITS[i]) == CANCEL_BITS[i]) {
				return String.valueOf(CANCEL_BITS[i]);
			}
		}
		return String.valueOf(Integer.lowestOneBit(options));
	}

	/**
	 * The command of the default button: the close action when it is one of
	 * the buttons, else the first button.
	 */
	public final String getCommandAt(final int options) {
		if (closeAction != 0 && (options & closeAction) == closeAction && Integer.bitCount(closeAction) == 1) {
			return String.valueOf(closeAction);
		}
		for (int i = 0; i < BUTTON_BITS.length; i++) {
			if ((options & BUTTON_BITS[i]) == BUTTON_BITS[i]) {
				return String.valueOf(BUTTON_BITS[i]);
			}
		}
		return String.valueOf(options);
	}

	/**
	 * True when the Enter key has been taken by the component itself.
	 */
	public static final boolean isEnterHandled(final DialogLauncher launcher, final KeyEvent event) {
		return event.isConsumed()
				|| (event.getSource() instanceof JComboBox && ((JComboBox) event.getSource()).isPopupVisible());
	}

	/**
	 * True when the command must not close the dialog: its button is disabled.
	 */
	public static final boolean validateCommand(final DialogLauncher launcher, final String command,
			final Object eventSource, final ComponentHolder holder) {
		return eventSource instanceof AbstractButton && !((AbstractButton) eventSource).isEnabled();
	}

	/**
	 * Stores the pressed button and the value of the page in the result.
	 */
	public static final void applyResult(final DialogLauncher launcher, final DialogResult result, final String command) {
		result.index = Integer.parseInt(command);
		result.value = launcher.source.getValue();
	}
}
