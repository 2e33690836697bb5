/*
 * Moves the caret toward the end, or extends the selection from its anchor when Shift is held:
 * with Control to the end of the text, otherwise to the caret line's end.
 */
package com.mitetec;

import java.awt.event.ActionEvent;

public final class BackspaceAction extends ActionBase
{
	public BackspaceAction(final ActionSource actionAdapter)
	{
		super(actionAdapter);
	}

	public final void actionPerformed(final ActionEvent e)
	{
		final ActionSource textArea = context;
		if (isControlDown(e))
		{
			if (isShiftDown(e) == true)
			{
				textArea.select(textArea.getSelectionAnchor(), textArea.getTextLength());
			}
			else
			{
				textArea.setCaretPosition(textArea.getTextLength());
			}
			return;
		}
		final int start = textArea.getCaretPosition();
		final int pos = textArea.getLineEndOffset(textArea.getCaretLine()) - 1;

		// At the very end of the text with nothing selected there is nowhere to move, so it beeps
		// and stops.
		if ((start == textArea.getTextLength()) && (!textArea.hasSelection()))
			{
				textArea.getToolkit().beep();
				return;
			}
			final String line = textArea.getLineText(textArea.getCaretLine());
			int end = pos;
			// Skip the trailing whitespace of the caret line.
			for (int i = line.length() - 1; i >= 0; i--)
			{
				if (!Character.isWhitespace(line.charAt(i)))
					break;
				end--;
			}
			// Example: a line "ab  " with pos 4 gives end 2, so a caret at 0 goes to 2 and a caret
			// already at 2 goes on to 4.
			int target = (end == start) ? pos : end;
			if (isShiftDown(e) == true)
				textArea.select(textArea.getSelectionAnchor(), target);
			else
				textArea.setCaretPosition(target);
		}
}
