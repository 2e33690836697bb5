/*
 * Moves the caret up one line, or extends the selection from its anchor when Shift is held. On the
 * first line it goes to the line start, or beeps if upward navigation is not allowed.
 */
package com.mitetec;

import java.awt.event.ActionEvent;

public final class LineNavigationAction extends ActionBase {
	public LineNavigationAction(ActionSource source) {
		super(source);
	}

	public final void actionPerformed(ActionEvent event) {
		int caretPos = this.context.getCaretPosition();
		int line = this.context.getCaretLine();

		if ((line == 0) && (!this.context.canNavigateUp())) {
			this.context.getToolkit().beep();
			return;
		}

		int column = this.context.preferredColumn;
		// -1 means no column is remembered yet, so one is computed from the caret's offset in its
		// line. Storing it at the end keeps repeated moves on one column.
		if (column == -1) {
			int lineOffset = caretPos - this.context.getLineStartOffset(line);
			column = this.context.computeColumn(line, lineOffset);
		}

		int newOffset;
		if (line > 0) {
			newOffset = this.context.getLineStartOffset(line - 1) + this.context.getOffsetInLine(line - 1, column);
		} else {
			newOffset = this.context.getLineStartOffset(line);
		}

		if (this.isShiftDown(event)) {
			this.context.select(this.context.getSelectionAnchor(), newOffset);
		} else {
			this.context.setCaretPosition(newOffset);
		}

		this.context.preferredColumn = column;
	}
}
