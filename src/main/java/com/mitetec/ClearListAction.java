/*
 * Calls setInput(parent) on every tab of the active panel's group from index 1 onward, except the
 * active tab, and then queues a title refresh on the event thread.
 */
package com.mitetec;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

public final class ClearListAction extends DefaultFlagBase
{
	public final void register(final WorkspaceController parent, final MenuManager source, final String name, final String URL, final Object userData) throws Exception
	{
		// positions[0] is the tab group and positions[1] is the active tab's index within it.
		final int[] positions = parent.findTabPosition(parent.getActivePanel());
		final int count = parent.getTabCount2(positions[0]);
		try
		{
			// All tabs are gathered before any setInput call runs, so the tab indices are read
			// first.
			final List list = new ArrayList();
			for(int a = 1; a < count; a ++)
			{
				if(a != positions[1])
					list.add(parent.getTabComponent(positions[0], a));
			}
			for(int a = 0; a < list.size(); a ++)
			{
				((MaximizableWindow)list.get(a)).setInput(parent);
			}
			list.clear();
		}
		finally
		{
			// The title refresh is queued in finally, so it still happens if a setInput call
			// throws; it targets tab 0 when the active tab was 0, and tab 1 otherwise.
			SwingUtilities.invokeLater(new Runnable()
			{
				public final void run()
				{
					parent.getTabComponent(positions[0], positions[1] == 0 ? 0 : 1).content.updateTitle();
				}
			});
		}
	}
	public final void updateMenuText(final WorkspaceController parent, final MenuManager source, final String name, final Object userData) throws Exception
	{
	}
}
