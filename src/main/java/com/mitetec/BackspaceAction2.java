/*
 * Handles backspace in a text context. It beeps when the text is not editable and deletes a
 * selection if there is one. Otherwise it removes the character before the caret, or, with Control
 * held, removes back to the word start found by TextUtilities.
 */
package com.mitetec;

import java.awt.event.ActionEvent;

import javax.swing.text.BadLocationException;

public final class BackspaceAction2 extends ActionBase
{
	public BackspaceAction2(final ActionSource parent)
	{
		super(parent);
	}
	public final void actionPerformed(final ActionEvent evt)
	{
		if(!this.context.editable)
			this.context.getToolkit().beep();
		else if(isControlDown(evt))
		{
			int end;
			// With Control held, an existing selection is deleted first, and the word deletion
			// then runs from the new caret position.
			if((end = this.context.getCaretPosition()) != this.context.getSelectionAnchor())
				this.context.replaceSelection("");
			end = this.context.getCaretPosition();
			int start;
			// off is the caret's column within its line.
			int off = end - (start = this.context.getLineStartOffset(this.context.getCaretLine()));
			final String text = context.getLineText(this.context.getCaretLine());
			// At column 0 only the preceding line break is removed; at the very start of the
			// document there is nothing to remove, so it beeps.
			if(off == 0)
			{
				if(start == 0)
				{
					this.context.getToolkit().beep();
					return;
				}
				else
					-- off;
			}
			else
				off = TextUtilities.findWordStart(text, off, (String)this.context.getDocument().getProperty("noWordSep"));
			try
			{
				// Removes from the computed column up to the caret: with line start 20, word start
				// column 3 and caret 28, it removes 5 characters from offset 23.
				this.context.removeRange(off + start, end - (off + start), true);
			}
			catch(final BadLocationException badLocationException)
			{
				badLocationException.printStackTrace();
			}
			return;
		}
		else if(this.context.getCaretPosition() != this.context.getSelectionAnchor())
		{
			this.context.replaceSelection("");
			return;
		}
		else
		{
			final int off;
			if((off = this.context.getCaretPosition()) == 0)
			{
				this.context.getToolkit().beep();
				return;
			}
			try
			{
				this.context.removeRange(off - 1, 1, true);
			}
			catch(final BadLocationException badLocationException)
			{
				badLocationException.printStackTrace();
			}
			return;
		}
	}
}
