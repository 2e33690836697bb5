/*
 * Editor action that duplicates the caret's line. It inserts a copy of the line text plus a
 * newline at the start of that line, then puts the caret at the start of the new upper copy. A
 * non-editable area beeps and is left unchanged. The static spaces helper builds a run of blanks.
 */
package com.mitetec;

import java.awt.event.ActionEvent;

public final class CopyLineAction extends ActionHandler3
{
	public CopyLineAction(ActionSource valuemodel)
	{
		super(valuemodel);
	}

	public final void actionPerformed(ActionEvent e)
	{
		final ActionSource textArea = context;
		if (!textArea.editable)
		{
			textArea.getToolkit().beep();
			
			return;
		}
		
		int i = textArea.getCaretLine();
		int j = textArea.getLineStartOffset(i);
		
		// Moving the caret to the start of the line makes the copy go in above the original.
		textArea.setCaretPosition(j);
		
		textArea.replaceSelection
		(
			textArea.getLineText(textArea.getCaretLine())
			+
			"\n"
		);
		
		// Line i now holds the inserted copy, so the caret lands on it.
		textArea.setCaretPosition(textArea.getLineStartOffset(i));
	}
	
	/**
	 * Utility methods
	 */
	public static final String spaces(int n0)
	{
		StringBuffer buf = new StringBuffer();
		
		// Zero or a negative count gives an empty string; spaces(3) gives three blanks.
		for (int i = 0; i < n0; i++)
		{
			buf.append(' ');
		}
		
		return(buf.toString());
	}
}
