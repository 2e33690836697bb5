/*
 * Selects the caret line from its start offset to its end offset when the text is editable;
 * otherwise it only beeps.
 */
package com.mitetec;

import java.awt.event.ActionEvent;

public final class ForwardAction extends ActionBase
{
	public ForwardAction(ActionSource actionSource)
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
		
		int cursor = 0;
		
		context.select(context.getLineStartOffset(context.getCaretLine()), context.getLineEndOffset(context.getCaretLine()));
	}
}
