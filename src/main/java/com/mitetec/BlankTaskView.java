/*
 * Menu factory entry whose button is a label holding a single space; its label, icon and action
 * list are all null.
 */
package com.mitetec;

import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;

public final class BlankTaskView extends PluginMenuFactory 
{
	public final JComponent createButton(MenuBuilder app)
	{
		return(new FieldLabel(" ")); 
	}
	
	public BlankTaskView()
	{
	}
	
	public final String getLabel()
	{
		return null;
	}
	
	public final Icon getIcon()
  {
    return null;
  }

	public final List getActions()
	{
		return null;
	}
}
