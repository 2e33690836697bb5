package com.mitetec;

import foxtrot.Job;
import foxtrot.Worker;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;

/**
 * 
 * A federator for JList handled files. 
 * All additions and removals should be handled by this class.
 *
 */
public final class ItemListManager implements Lifecycle
{
	public static final byte MODE_UNFLAGGED	= 1;
	public static final byte MODE_FLAGGED	= 2;
	public static final byte MODE_ALL		= 3;
	private final List handledHashes = new ArrayList(3);
	private final byte mode;
	private WorkspaceController owner = null;
	
	/**
	 * Constructs a manager that handles all files.
	 */
	public ItemListManager()
	{ this((byte) MODE_ALL); }
	
	/**
	 * Constructor for a manager that handles files marked with the given flag(s).
	 * @param mode	One or more of the MODE_XX constants.
	 */
	public ItemListManager(byte mode)
	{
		this.mode = mode;			
	}
	
	/**
	 * Adds the item to the list if it is a file entry.
	 * @param wc	The workspace controller to which the list model is bound.
	 * @param listModel	The list model to populate.
	 */
	public final synchronized void addFromItem(final WorkspaceController wc, Service s, final TooltipList browserList, DefaultListModel listModel, Object item)
	{
		if(item instanceof FileEntry)
			this.addThumbnails(wc, s, browserList, listModel, ((FileEntry) item).document, new FileEntry2[] { ((FileEntry) item).path });
	}
	
	/**
	 * Adds the given items to the list.
	 * @param wc	The workspace controller to which the list model is bound.
	 * @param listModel	The list model to populate.
	 */
	public final synchronized void addItems(WorkspaceController wc, final TooltipList browserList, DefaultListModel listModel, final FileManagerPanel activePanel, FileEntry2[] items)
	{		
		this.addThumbnails(wc, null, browserList, listModel, activePanel, items);
	}
	
	/** Adds the given items of a panel to the list. */
	public final synchronized void addThumbnails(WorkspaceController wc, Service s, final TooltipList browserList, DefaultListModel listModel, final FileManagerPanel activePanel, FileEntry2[] items)
	{		
		if(activePanel == null || items == null || items.length == 0) return;
		this.owner = wc;
		boolean isNewPanel = false;
		// get list content
		List listItems = new ArrayList(listModel != null ? listModel.size() : 1);
		
		if(listModel == null && browserList.getModel() instanceof DefaultListModel)
		{
			listModel = (DefaultListModel) browserList.getModel();
		}
		
		if(listModel != null)
		{
			for(int i = 0; i < listModel.size(); i++)
				listItems.add(listModel.get(i));
		}
		
		// add the items matching the mode
		for(int i = 0; i < items.length; i++)
		{
			if((this.mode & 1) == 1 && !items[i].isDirectory() ||
			   (this.mode & 2) == 2 && items[i].isDirectory()
			  )
			{
				FileEntry2 li = items[i];
				
				try
				{					
					li = (FileEntry2) items[i].clone();
					li = activePanel.fileSystem.getCanonicalFile2(li);
				}
				catch(Exception ex)
				{
				}
				
			 // skip this file if it was already added or if it we encountered one of it's ancestors
				boolean isNew = this.isNewItem(listItems, activePanel, li);
				isNewPanel = isNew || isNewPanel;
				if(isNew)
					listItems.add(new FileEntry(activePanel, li));
					
			}
		}
		
		// remove duplicates
		this.removeDuplicates(listItems);
		
		// re-add them
		DefaultListModel newModel = new DefaultListModel();
		for(int i = 0; i < listItems.size(); i++)
			newModel.addElement(listItems.get(i));
		
		// add all
		browserList.setModel(newModel);
		
		// select last item	
		if(newModel.size() > 0)
			browserList.setSelectedIndex(newModel.size() - 1);
			
		// refresh the parent
		if(browserList.getParent() != null)
			if(browserList.getParent() instanceof JComponent)
				((JComponent) browserList.getParent()).updateUI(); // force list update	
								
		// register the panel once
		if(isNewPanel && !this.handledHashes.contains(String.valueOf(activePanel.hashCode())))
		{
			// register hash
			this.handledHashes.add(String.valueOf(activePanel.hashCode()));
				
			// add event handler
			this.owner.registerPanel(this, (FileObject2) activePanel);
		}
		
		// register activity
		if(s != null) 
			try { s.register(this.getClass()); } catch (Exception e) { e.printStackTrace(); }
	}
	
	private boolean isNewItem(List listItems, FileManagerPanel activePanel, FileEntry2 item)
	{
		boolean isNew = true;
		
		String path = activePanel.fileSystem.getPathString(item);
		
		// skip this file if it was already added or if it we encountered one of it's ancestors
		for(int i = 0; i < listItems.size(); i++)
		{
			String oldPath = ((FileEntry) listItems.get(i)).document.fileSystem.getPathString(((FileEntry) listItems.get(i)).path);		
			int oldPathCompos = TextUtils.countPathSeparators(oldPath);
			int pathCompos = TextUtils.countPathSeparators(path);
			
			if(oldPath.startsWith(TextUtils.ensureTrailingSlash(path)) && oldPath.length() > path.length() && oldPathCompos > pathCompos)
			{																																																																																																
				((FileEntry) listItems.get(i)).setDocument(activePanel);
				((FileEntry) listItems.get(i)).setPath(item);
				isNew = false;								
			}
			
			if(TextUtils.ensureTrailingSlash(path).startsWith(TextUtils.ensureTrailingSlash(oldPath)) && path.length() >= oldPath.length())
			{
				if(pathCompos > oldPathCompos || (pathCompos == 1 && pathCompos == oldPathCompos))
					isNew = false;
			}						
		}
		return isNew;
	}

	// clear any file item duplicates
	private void removeDuplicates(List listItems)
	{
		// remove duplicates
		List tempListItems = new ArrayList(listItems.size());
		for(int i = 0; i < listItems.size(); i++)
		{
			Object o = listItems.get(i);
			if(!tempListItems.contains(o))
				tempListItems.add(o);			
		}
		
		listItems.clear();
		for(int i = 0; i < tempListItems.size(); i++)			
			listItems.add(tempListItems.get(i));
	}	
	
	/** Removes the items at the given indices from the list. */
	public final synchronized void removeItems(final WorkspaceController wc, final TooltipList browserList, final DefaultListModel model, final int[] indices)
	{	
		if(indices == null || indices.length == 0) return;
		this.owner = wc;
		
		// get the current list content
		final List listItems = new ArrayList(model.size() + 1);
		for(int i = 0; i < model.size(); i++)
			listItems.add(model.get(i));

		Worker.post(new Job()
		{
			// Executed on the worker thread.
			public final Object run()
			{
				// retain selected index
				int selectedIndex = browserList.getSelectedIndex();
				
				// remove the selected items
				for(int i = 0; i < indices.length; i++)
				{ 
					try
					{
						FileEntry fileItem = ((FileEntry) model.get(indices[i]));
						listItems.remove(fileItem);
						
						// unregister panel
						boolean unregister = true;
						for(int j = 0; j < listItems.size(); j++)
							if(((FileEntry) listItems.get(j)).document == fileItem.document)
								unregister = false;
						if(unregister)
						{											
							getHandledHashes(ItemListManager.this).remove(String.valueOf(fileItem.document.hashCode()));

							// remove event handler
							wc.unregisterPanel(ItemListManager.this, (FileObject2) fileItem.document);
						}		

						// clear cached info
						fileItem.clearCache();
					}
					catch(Exception  ex){ }
				}

				// add all
				DefaultListModel newModel = new DefaultListModel();			
				for(int i = 0; i < listItems.size(); i++)
					newModel.addElement(listItems.get(i));

				// add all
				browserList.setModel(newModel);

				// restore the selection
				if(newModel.size() > 0)
				{
					if(selectedIndex < newModel.size())
						browserList.setSelectedIndex(selectedIndex);
					else if(newModel.size() > 0)
						browserList.setSelectedIndex(newModel.size() - 1);
				}

				// update component size
				browserList.updateUI();
				
				return null;
			}
		});
	}

	// Removes the list listeners attached to an WorkspaceController.	
	private void detach(WorkspaceController wc)
	{
		if(wc != null)
			wc.unregisterAll(this);
	}	
	
	/** Removes the observers. */
	public final void clear()
	{
		this.detach(this.owner);
		this.owner = null;
		this.handledHashes.clear();		
	}
	
	/** Calls clear. */
	public final void dispose()
	{	this.clear();	}
	
	/** Calls clear. */
	public final void finalize() throws Throwable
	{	super.finalize(); this.clear();	}	

	// Properties
	public final static List getHandledHashes(ItemListManager ilm)
	{	return ilm.handledHashes;	}
}
