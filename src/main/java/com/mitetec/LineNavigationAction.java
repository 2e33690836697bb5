package com.mitetec;

import java.awt.event.ActionEvent;

public final class LineNavigationAction extends ActionBase {
	public LineNavigationAction(ActionSource source) {
		super(source);
	}

	public final void actionPerformed(ActionEvent event) {
		int caretPos = this.source.getCaretOffset();
		int line = this.source.getCurrentLine();

		if ((line == 0) && (!this.source.canNavigateUp())) {
			this.source.getToolkit().beep();
			return;
		}

		int column = this.source.preferredColumn;
		if (column == -1) {
			int lineOffset = caretPos - this.source.getLineStart(line);
			column = this.source.computeColumn(line, lineOffset);
		}

		int newOffset;
		if (line > 0) {
			newOffset = this.source.getLineStart(line - 1) + this.source.getOffsetInLine(line - 1, column);
		} else {
			newOffset = this.source.getLineStart(line);
		}

		if (this.isExtendSelection(event)) {
			this.source.selectTo(this.source.getSelectionAnchor(), newOffset);
		} else {
			this.source.setCaretOffset(newOffset);
		}

		this.source.preferredColumn = column;
	}
}
