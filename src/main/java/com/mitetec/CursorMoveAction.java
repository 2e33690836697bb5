package com.mitetec;

import java.awt.event.ActionEvent;

/**
 * Moves the caret up by the number of visible lines, keeping its column
 * where possible and extending the selection when requested.
 */
public final class CursorMoveAction extends ActionBase
{
	public CursorMoveAction(ActionSource valuemodel)
	{
		super(valuemodel);
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		final ActionSource textArea = context;
		// The caret's column within its line.
		int i = textArea.getCaretPosition() - textArea.getLineStartOffset(textArea.getCaretLine());
		int j = Math.max(textArea.getCaretLine() - textArea.getVisibleLines(), 0);
		// Same column, capped at the target line's end; for example, column 12 on a 5-character
		// line lands at offset 5.
		int k = Math.min(textArea.getLineStartOffset(j) + i, textArea.getLineEndOffset(j));
		
		if(isShiftDown(e))
		{
			textArea.select(textArea.getSelectionAnchor(), k);
		} else
		{
			textArea.setCaretPosition(k);
		}
	}
}
