package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

/** Saves the active picture when saving is enabled. */
public final class SelectionCheckAction implements Command {

	/** Executes this command. */
	public final int execute(final WorkspaceController wc, final int flags, final KeyEvent originalKeyboardEvent,
		final KeyStroke keyStroke, final Object data) throws Exception {
		// Any failure, including a non-picture active panel or a missing host, is swallowed, and
		// the command still returns 0.
		try {
			final PicturePanel pp = (PicturePanel) wc.getActivePanel();
			final ComponentHost ch = (ComponentHost) pp.getValue(ComponentHost.class.getName());
			// Saves only while the picker's undo button is enabled.
			if (ch.pickerPanel.undoButton.isEnabled()) {
				final SaveAction saveAction = new SaveAction();
				try {
					saveAction.saveImage(pp);
				} catch (Exception ex) {
					// Save errors are shown in a dialog titled with the save action's label.
					JOptionPane.showMessageDialog(null, ex.toString(), saveAction.getLabel(), JOptionPane.ERROR_MESSAGE);
				}
			}
		} catch (Exception ex) {
		}
		return 0;
	}

	/** Unused interface method. */
	public final void init() {}

	/** Unused interface method. */
	public final void dispose() {}

	/** Unused interface method. */
	public final void setTarget(final Object variable) {}

	/** Unused interface method. */
	public final void finalize() throws Throwable {
		super.finalize();
	}
}
