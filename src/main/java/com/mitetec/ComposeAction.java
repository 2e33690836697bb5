/*
 * Opens a new file manager panel on the active side. It points the panel at the directory selected
 * in the active panel, or at the current directory when the parent entry or a plain file is
 * selected. Any exception, including one raised when the active panel is not a file manager, is
 * printed, and the method still returns 0.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class ComposeAction extends AbstractMenuAction
{
	public final int execute(final WorkspaceController parent, final int choice, final KeyEvent event, final KeyStroke input, final Object userData) throws Exception
	{
		FileManagerPanel fileObject, browser;
		try
		{
			fileObject = (FileManagerPanel)parent.getActivePanel();
			browser = new FileManagerPanel(parent, "1", "fm");
			parent.openPanelOnActiveSide(browser);
			browser.openDirectory(fileObject.isParentSelected() || !fileObject.getSelectedEntry().isDirectory() ? fileObject.fileSystem.getCurrentDirectory() : fileObject.getSelectedEntry(), (byte)3);
		}
		catch(final Exception e)
		{
			e.printStackTrace();
		}
		return 0;
	}
	public final void releaseResources()
	{
	}
}
