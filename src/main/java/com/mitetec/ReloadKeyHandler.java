/*
 * Key command that saves the active panel, which it casts to FileEditorPanel. Any failure,
 * including a failed cast, is printed and swallowed, and the command returns 0 in every case.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class ReloadKeyHandler implements Command
{
	public final int execute(
  WorkspaceController frame,
  int idx,
	KeyEvent e,
	KeyStroke target,
	Object view)
	throws Exception
	{
    try
    {
      FileEditorPanel panel = (FileEditorPanel)frame.getActivePanel();
      
      panel.save();
    } catch (Exception e2)
    {
      e2.printStackTrace();
    }
    
		// Returns 0 whether or not the save succeeded.
		return(0);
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
