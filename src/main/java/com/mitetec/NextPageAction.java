/*
 * Moves the caret down one visible page, keeping its column where the target line allows, and
 * extends the selection from its anchor when Shift is held.
 */
package com.mitetec;

import java.awt.event.ActionEvent;

public final class NextPageAction extends ActionBase {
	public NextPageAction(final ActionSource panel) {
		super(panel);
	}

	/** Moves the caret one page down, extending the selection when requested. */
	public final void actionPerformed(final ActionEvent e) {
		final ActionSource editor = context;
		final int itemCount = editor.getLineCount();
		final int currentX = editor.getCaretPosition();
		final int currentLine = editor.getCaretLine();

		final int currentLineCol = currentX - editor.getLineStartOffset(currentLine);
		final int newLine = Math.min(currentLine + editor.getVisibleLines(), itemCount - 1);
		final int newX = Math.min(editor.getLineStartOffset(newLine) + currentLineCol,
			editor.getLineEndOffset(newLine));
		try {
			if (isShiftDown(e)) {
				editor.select(editor.getSelectionAnchor(), newX);
			} else {
				editor.setCaretPosition(newX);
			}
		} catch (Exception softEx) {
			// ignored
		}
	}
}
