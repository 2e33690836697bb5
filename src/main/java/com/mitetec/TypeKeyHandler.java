/*
 * Key command for the file manager panel. It starts a TypeAheadSearch when a keystroke's key name
 * is one letter or digit, or begins with one of . _ ! $ [ ]. It returns 0 when it handles the key
 * or skips it because Alt and Shift are both held, and -1 otherwise.
 */
package com.mitetec;

import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.KeyStroke;

public final class TypeKeyHandler implements Command
{
	public final int execute(
  WorkspaceController frame,
  int idx,
	KeyEvent e,
	KeyStroke target,
	Object view)
	throws Exception
	{
		// The active panel must be a FileManagerPanel; this cast runs before any key test, so it
		// applies to every keystroke.
		FileManagerPanel panel = (FileManagerPanel)frame.getActivePanel();
		
		String str1 = KeyEvent.getKeyText(target.getKeyCode());

		// Key names such as "A" or "7" qualify, while longer names such as "F5" fail the length
		// test. Key code 0 is excluded outright.
		boolean cond2 = (target.getKeyCode() != 0
			&& 
			(
				str1 != null
				&& str1.length() == 1 
				&& Character.isLetterOrDigit(str1.charAt(0))
			)
		);
		
		if
		(
			!cond2
		)
		{
			// Fallback test on only the first character of the key name against the six listed
			// characters.
			cond2 = Arrays.asList
			(
				new String[]
				{
					".", "_", "!", "$", "[", "]"
				}
			)
			.
			contains
			(
				String.valueOf
				(
					KeyEvent.getKeyText(target.getKeyCode()).charAt(0)
				)
			);
		}

		// Alt+Shift combinations are not handled here
		if (
			(
			  (target.getModifiers()&KeyEvent.ALT_MASK) == KeyEvent.ALT_MASK
			) 
			&&
			( (target.getModifiers()&KeyEvent.SHIFT_MASK) == KeyEvent.SHIFT_MASK)
		)
		{
			// Alt+Shift is checked after classification but before any search, and it returns 0
			// rather than -1.
			return 0;
		}
		
		if
		(
			(cond2)
		)
		{
			final String str;
			
			if ((target.getModifiers()&KeyEvent.CTRL_MASK) == KeyEvent.CTRL_MASK)
			{
				// With Ctrl held, the text used when there is no event is empty.
				str = "";
			} else
			{
				str = KeyEvent.getKeyText(target.getKeyCode());
			}
			
			new TypeAheadSearch
			(
				e != null ? String.valueOf(e.getKeyChar()) : str, 
				frame.frame, 
				panel
			);
			
			return 0;
		}
		
		return -1;
	}
	
	public final void releaseResources()
	{
	}
	
	public final void dispose()
	{
	}
	
	public final void finalize() throws Throwable
	{
		super.finalize();
	}
	
	public final void setTarget(Object arg1)
	{
	}
}
