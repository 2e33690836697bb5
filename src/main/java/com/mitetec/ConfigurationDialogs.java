/*
 * Shows a configuration panel through the workspace dialog and, when the dialog returns index 1,
 * acts on the returned tree entry. It first deletes the file named by each child's identifier,
 * together with its backup file. It then walks the tree recursively and writes each component's
 * settings as a UTF-8 XML document to its identifier path. Both public overloads share this
 * post-processing, and the List overload defaults the mode to 5.
 */
package com.mitetec;

import java.io.File;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import org.dom4j.Document;

/**
 * Common dialogs for config options.
 */
public final class ConfigurationDialogs
{
	/**
	 * Shows a configuration panel.
	 * 
	 * @param workspace
	 * @param panel
	 * @param path
	 * @return DialogResult
	 */
	public final DialogResult showConfiguration(WorkspaceController workspace, BaseEditor panel, List path)
	{
		return showConfiguration(workspace, panel, path, 5);
	}
	
	/**
	 * Shows a configuration panel.
	 * 
	 * @param workspace
	 * @param panel
	 * @param path
	 * @param mode
	 * @return DialogResult
	 */
	public final DialogResult showConfiguration(WorkspaceController workspace, BaseEditor panel, List path, int mode)
	{
		DialogResult result;
		
		result = workspace.showDialog(panel,
							Messages2.getString("title.window.configuration"),
							new Object[] {path},
							0,
							mode,
							1,
							2);

		deleteTempFiles(result);

		return result;
	}
	
	/**
	 * Shows a configuration panel.
	 * 
	 * @param workspace
	 * @param panel
	 * @param parameters
	 * @return DialogResult
	 */
	public final DialogResult showConfiguration(WorkspaceController workspace, BaseEditor panel, Object[] parameters)
	{
		DialogResult result;
		
		result = workspace.showDialog(panel,
							Messages2.getString("title.window.configuration"),
							parameters,
							0,
							5,
							1,
							2);

		deleteTempFiles(result);

		return result;
	}
	
	/**
	 * @param result
	 */
	private void deleteTempFiles(DialogResult result)
	{
		ComponentProvider component;
		TreeNodeEntry entry;
		int i;
		
		// Any other index leaves the disk untouched. When the index is 1, result.value must be a
		// TreeNodeEntry.
		if (result.index == 1)
		{
			entry = (TreeNodeEntry)result.value;
			
			for (i = 0; i < entry.children.size(); i++)
			{
				component = (ComponentProvider)entry.children.get(i);
				// File.delete reports failure by returning false rather than throwing, so a
				// missing file does not stop the loop.
				new File(component.getIdentifier()).delete();
				new File(ConfigXmlHelper.getBackupFilePath(component.getIdentifier())).delete();
			}
			
			// Deletion runs before saving, so a path deleted above is written again if a tree
			// component has the same identifier.
			saveTree(((TreeNodeEntry)result.value).node);
		}
	}
	
	/**
	 * @param node
	 */
	private void saveTree(DefaultMutableTreeNode node)
	{
		DefaultMutableTreeNode child;
		ComponentProvider component;
		Document document;
		int i;
		
		if (node != null)
		{
			for (i = 0; i < node.getChildCount(); i++)
			{
				child = (DefaultMutableTreeNode)node.getChildAt(i);
				
				if (child.getUserObject() instanceof ComponentEntry)
				{
					component = (ComponentProvider)child.getUserObject();
					document = AppPaths.createEmptyDocument();
					ConfigXmlHelper.writeFields(component.getSettings(), document.getRootElement());
					
					// A failed write is printed and the walk continues with the next child.
					try
					{
						if (component.getIdentifier() != null)
							XmlUtils.writeDocument(document, AppPaths.ensureDirectory(component.getIdentifier()), "UTF-8");
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				
				// Recurses into every child, whether or not it holds a component, so nested
				// components are saved too.
				saveTree(child);
			}
		}
	}
}
