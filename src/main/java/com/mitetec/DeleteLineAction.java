package com.mitetec;

import java.awt.event.ActionEvent;

public final class DeleteLineAction extends ActionBase
{
	public DeleteLineAction(ActionSource actionSource)
	{
		super(actionSource);
	}

	public final void actionPerformed(ActionEvent e)
	{
		if (!context.editable)
		{
			context.getToolkit().beep();
			return;
		}
		
		int line = context.getCaretLine();
		
		if (line > 0)
		{
			final int startOffset = context.getLineStartOffset(line);
			final int endOffset = context.getLineEndOffset(line);
	        // For the last line the copied length is one less than its offset span.
	        final String backupLine = context.getTextRange(startOffset, endOffset-startOffset-(line < context.getLineCount()-1 ? 0 : 1));
			
			DeleteWordAction.deleteWord(context);
	        
	        line--;

			context.setCaretPosition(context.getLineStartOffset(line));
		
		    // Adds a newline when the copy lacks one, so the inserted text forms its own line.
		    context.replaceSelection(backupLine.endsWith("\n") ? backupLine : backupLine + "\n");
		}
		
		context.select(context.getLineStartOffset(line),context.getLineEndOffset(line)-1);
	}
}
