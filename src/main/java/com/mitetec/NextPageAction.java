package com.mitetec;

import java.awt.event.ActionEvent;

public final class NextPageAction extends ActionBase {
	public NextPageAction(final ActionSource panel) {
		super(panel);
	}

	/** Moves the caret one page down, extending the selection when requested. */
	public final void actionPerformed(final ActionEvent e) {
		final int itemCount = editor.getLineCount();
		final int currentX = editor.getCaretPosition();
		final int currentLine = editor.getCaretLine();

		final int currentLineCol = currentX - editor.getLineStart(currentLine);
		final int newLine = Math.min(currentLine + editor.getVisibleLineCount(), itemCount - 1);
		final int newX = Math.min(editor.getLineStart(newLine) + currentLineCol,
			editor.getLineEnd(newLine));
		try {
			if (isSelectionExtended(e)) {
				editor.select(editor.getSelectionAnchor(), newX);
			} else {
				editor.setCaretPosition(newX);
			}
		} catch (Exception softEx) {
			// ignored
		}
	}
}
