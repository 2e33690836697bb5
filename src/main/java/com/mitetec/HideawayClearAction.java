/*
 * Menu flag hook. On register it removes every entry of the "Hideaway" menu whose component is a
 * ValueHolder holding a FileObject2, and unregisters each removed component from the controller.
 * updateMenuText only looks up two menu items and changes nothing.
 */
package com.mitetec;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.MenuElement;

public final class HideawayClearAction extends DefaultFlagBase
{
	public final void register(
	final WorkspaceController core,
	MenuManager app,
	String id,
	String label,
	Object view
	)
	{
		{
			JMenuItem menu = core.getMenuItem(MenuManager.normalizePath("Hideaway"));
			
			// Matching items are collected first and removed in a second loop, so the menu's
			// children are never altered while they are being indexed.
			List itemList = new ArrayList();
			
			// The first sub-element of the menu is its popup, and the scan runs over that popup's
			// children.
			MenuElement menu2 = menu.getSubElements()[0];
			    
			for (int i = 0; i < menu2.getSubElements().length; i++)
			{
				if ((menu2.getSubElements()[i].getComponent() instanceof ValueHolder))
	    	{
	    		Object value = ((ValueHolder)menu2.getSubElements()[i].getComponent()).get();
	    		
	    		// The instanceof test is false for null, so null values are skipped either way.
	    		if ((value != null) && (value instanceof FileObject2))
	    		{
	    			itemList.add(menu2.getSubElements()[i].getComponent());
	    		}
	    	}
	    }
	    
	    Component key;
	    for (int i = 0; i < itemList.size(); i++)
	    {
	    	menu.remove
	    	(
	    		key = (Component)itemList.get(i)
	    	);
	    	
	    	// Each component is also unregistered from the controller once it is out of the menu.
	    	core.unregisterAll(key);
	    }
	    
	    itemList.clear();
		}
	}
	
	public final void updateMenuText(WorkspaceController core, MenuManager app, String id, Object view)
	{
		final JMenuItem menu1 = core.getMenuItem
		(
			MenuManager.joinPath
			(
				new String[]
				{
					"Hideaway",
					"Clear"
				}
			)
		);
	
  	Object value = null;
  	
  	JMenuItem menu = core.getMenuItem
		(
  		MenuManager.normalizePath
  		(
  			"Hideaway"
  		)
		);
	}
}
