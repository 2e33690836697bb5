/*
 * Keeps a list of file selections, each tied to the panel it was taken from, and builds the
 * InternalClipboard menu from them. addItems skips files already held for the same panel and
 * registers each new selection with the controller. getEntries prunes files that no longer exist.
 * populateMenu turns every remaining file into a menu item whose click moves that file into the
 * active panel through MoveFileAction. executeAll unregisters every selection and empties the
 * list, while removeHiddenItems strips the entries for one object from the Hideaway menu.
 */
package com.mitetec;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.MenuElement;

public final class ClipboardMenu
{
	/**
	 * ItemSelection objects in insertion order, each holding one panel and its files.
	 */
	private final List items = new ArrayList();
	private final ActionListener clickListener = new ActionListener()
	{
		public final void actionPerformed(final ActionEvent e)
		{
			// populateMenu stores a ClipboardEntry as each item's userData, and the clicked item's
			// get is expected to return it.
			final ClipboardEntry entry = (ClipboardEntry)((ValueHolder)e.getSource()).get();			
			try
			{
				( new MoveFileAction() ).moveFile(WorkspaceController.getInstance(), WorkspaceController.getInstance().getActivePanel(), new FileEntry(entry.owner, entry.action));
			}
			catch(final Exception exc)
			{
				// A failed move is only printed; the menu stays as it is.
				exc.printStackTrace();
			}
		}
	};
	public final void addItems(final WorkspaceController parent, final FileManagerPanel tab, final FileEntry2[] files)
	{
		final List list = new ArrayList();
		for(int b = 0; b < files.length; b ++)
		{
			// isrunning stays true only while no stored selection for this same panel holds a file
			// with the same path string. For example, adding a.txt and b.txt when a.txt is already
			// held for this tab stores only b.txt.
			boolean isrunning = true;
			final String path = tab.fileSystem.getPathString(files[b]);
			for(int a = 0; a < items.size(); a ++)
			{
				final ItemSelection s = (ItemSelection)items.get(a);
				final FileEntry2[] files2 = s.files;
				for(int c = 0; c < files2.length; c ++)
				{				
					if(s.tab.equals(tab) && s.tab.fileSystem.getPathString(files2[c]).equals(path))
					{
						isrunning = false;
						break;
					}
				}
				if(!isrunning)
					break;
			}
			if(isrunning)
				list.add(files[b]);
			
		}
		// Only a non-empty set of new files becomes a selection, so adds that contain only
		// duplicates create no entry.
		if(list.size() > 0)
		{
			items.add(new ItemSelection(tab, (FileEntry2[])list.toArray(new FileEntry2[list.size()]))
			{
				{
					// The instance initializer registers the new selection with the controller as
					// soon as it is created; unregister reverses this.
					parent.registerPanel(this, (FileObject2)this.tab);
				}
				public final void unregister(final WorkspaceController parent)
				{
					parent.unregisterPanel(this, (FileObject2)this.tab);
				}
			});
		}
	}
	public final int getCount()
	{
		return this.items.size();
	}
	/**
	 * Also changes the stored selections: each one's files array is replaced by the entries that
	 * still exist, so pruned files are gone for good. A selection left with no files stays in the
	 * list.
	 */
	public final ItemSelection[] getEntries()
	{
		final List list = new ArrayList();
		for(final Iterator iterator = this.items.iterator(); iterator.hasNext(); )
		{
			final ItemSelection selection = (ItemSelection)iterator.next();
			final FileEntry2[] files = selection.files;
			final List newFiles = new ArrayList();
			for(int a = 0; a < files.length; a ++)
			{
				if(files[a].exists())
					newFiles.add(files[a]);
			}
			selection.files = (FileEntry2[])newFiles.toArray(new FileEntry2[newFiles.size()]);
			list.add(selection);
		}
		return (ItemSelection[])list.toArray(new ItemSelection[list.size()]);
	}
	/**
	 * Every selection is unregistered before the list is cleared, so the controller keeps no
	 * registration for a removed selection.
	 */
	public final void executeAll(final WorkspaceController parent)
	{
		for(int a = 0; a < items.size(); a ++)
		{
			( (ItemSelection)items.get(a) ).unregister(parent);
		}
		this.items.clear();
	}
	public final void removeHiddenItems(final WorkspaceController controller, final FileObject2 selected)
	{
		final JMenuItem hideaway = controller.getMenuItem(MenuManager.normalizePath("Hideaway"));
		// Expects Hideaway to have a submenu as its first sub element.
		final MenuElement sub = hideaway.getSubElements()[0];
		final List components = new ArrayList();
		// Matches are collected first and removed in a second pass, so the menu is not changed
		// while it is being walked.
		for(int i = 0; i < sub.getSubElements().length; ++ i)
		{
			final FileObject2 a;
			if(sub.getSubElements()[i].getComponent() instanceof ValueHolder && (a = (FileObject2)( (ValueHolder)sub.getSubElements()[i].getComponent() ).get()) != null && a.equals(selected))
				components.add( (Component)sub.getSubElements()[i].getComponent() );
		}
		for(int i = 0; i < components.size(); ++ i)
		{
			final Component item = (Component)components.get(i);
			hideaway.remove(item);
			controller.unregisterAll(item);
		}
		components.clear();
	}
	public final void populateMenu(final MenuManager source)
	{
		final Container parent = source.getMenuItem(MenuManager.normalizePath("InternalClipboard"));
		final ItemSelection[] items = this.getEntries();
		FileAccess fs;
		FileEntry2[] files;
		IconMenuItem menuItem;
		ItemSelection selection;
		for(int i = 0; i < ( items ).length; ++ i)
		{
			fs = ( selection = items[i] ).tab.fileSystem;
			files = selection.files;
			for(int a = 0; a < files.length; a ++)
			{
				( menuItem = new IconMenuItem(fs.getDisplayName(files[a]) ) ).addActionListener(clickListener);
				// The entry records the panel and the file so the click listener can rebuild the
				// move source.
				menuItem.userData = new ClipboardEntry(this, selection.tab, files[a]);
				parent.add(menuItem);			
			}
		}
		final Container parentParent;
		// With no selections, the ClipboardFunction submenu is disabled if it exists.
		if(items.length == 0 && ( parentParent = source.getMenuItem(MenuManager.joinPath(new String[]{"InternalClipboard", "ClipboardFunction"})) ) != null)
		{
			parentParent.setEnabled(false);
		}
	}
}
