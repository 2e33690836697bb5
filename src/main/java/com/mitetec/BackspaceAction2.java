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
		if(!this.editor.editable)
			this.editor.getToolkit().beep();
		else if(isWordDeleteEvent(evt))
		{
			int end;
			if((end = this.editor.dot) != this.editor.mark)
				this.editor.replaceSelection("");
			int start;
			int off = end - (start = this.editor.lineStart(this.editor.getCaretPosition()));
			final String text = editor.getLineText(this.editor.getCaretPosition());
			if(off == 0)
			{
				if(start == 0)
				{
					this.editor.getToolkit().beep();
					return;
				}
				else
					-- off;
			}
			else
				off = TextUtilities.findWordStart(text, off, (String)this.editor.document.getProperty("noWordSep"));
			try
			{
				this.editor.removeRange(off + start, end - (off + start), true);
			}
			catch(final BadLocationException badLocationException)
			{
				badLocationException.printStackTrace();
			}
			return;
		}
		else if(this.editor.dot != this.editor.mark)
		{
			this.editor.replaceSelection("");
			return;
		}
		else
		{
			final int off;
			if((off = this.editor.getCaretOffset()) == 0)
			{
				this.editor.getToolkit().beep();
				return;
			}
			try
			{
				this.editor.removeRange(off - 1, 1, true);
			}
			catch(final BadLocationException badLocationException)
			{
				badLocationException.printStackTrace();
			}
			return;
		}
	}
}
