/*
 * Applies each selected item group of the active panel to the secondary panel, then clears the
 * selection. Both panels are registered with the controller for the run and unregistered in the
 * finally block even when a cast or apply fails. Either panel may be a PageHost, in which case its
 * current page is used.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class GetterToSetterAction implements Command
{
	public final int execute(final WorkspaceController controller, final int location, final KeyEvent event, final KeyStroke keyStroke, final Object context) throws Exception
	{
		controller.registerPanel(this, controller.getActivePanel());
		controller.registerPanel(this, controller.getSecondaryPanel());
		try
		{
			final SelectionAction2 copyTo;
			// A PageHost whose page is not a SelectionAction2 falls to the cast below, which
			// throws ClassCastException unless the host itself is one.
			if ((controller.getSecondaryPanel() instanceof PageHost) && (((PageHost) controller.getSecondaryPanel()).currentPage instanceof SelectionAction2))
			{
				copyTo = (SelectionAction2) ((PageHost) controller.getSecondaryPanel()).currentPage;
			}
			else
			{
				copyTo = (SelectionAction2) controller.getSecondaryPanel();
			}
			final ItemSource file;
			if (controller.getActivePanel() instanceof ItemSource)
			{
				file = (ItemSource) controller.getActivePanel();
			}
			else
			{
				file = (ItemSource) ((PageHost) controller.getActivePanel()).currentPage;
			}
			final ItemSelection[] selFiles = file.getSelectedItems();
			final String summary = "getter to setter: " + (file != null) + " to " + (copyTo != null) + ": " + ((selFiles != null) ? selFiles.length : 0);
			// A null or empty selection skips the copy, but the selection is still cleared.
			if ((selFiles != null) && (selFiles.length > 0))
			{
				for (int i = 0; i < selFiles.length; i++)
				{
					copyTo.apply(selFiles[i].tab, selFiles[i].files);
				}
			}
			file.clearSelection();
		} finally {
			controller.unregisterPanel(this, controller.getActivePanel());
			controller.unregisterPanel(this, controller.getSecondaryPanel());
		}
		return 0;
	}

	public final void setTarget(final Object notification)
	{
	}

	public final void reset()
	{
	}

	public final void dispose()
	{
	}

	public final void finalize() throws Throwable
	{
		super.finalize();
	}
}
