/*
 * Page host for the work panel: one WorkPanel page plus a toolbar with a clear button and a
 * drop-down workplace selector. Picking a workplace toggles its node in the WorkPanel tree, with
 * pendingIds linking the command to the node. The group listener renames open nodes from workplace
 * documents. Clear removes all nodes and ids.
 */
package com.mitetec;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

import org.dom4j.Document;
import org.dom4j.Element;

public final class WorkplaceHost extends PageHost {

	private final WorkplaceSection workplaces = new WorkplaceSection();
	private final ActionListener menuItemListener;
	private final ActionListener groupUpdateListener;
	
	// action command -> id of the node opened for it
	private final Map pendingIds = new HashMap();
	
	private final ToolbarPanel toolbarPanel = (ToolbarPanel)
			SwingHelper.makeTransparent(new ToolbarPanel());
	 
	public WorkplaceHost(WorkspaceController workspace, Object context, String title)
			throws Exception {
		super(workspace, context, title);
		// Installs a single WorkPanel at index 0; the listeners fetch it through getValue on every
		// event.
		super.setPages(new ContentPanel[] {new WorkPanel()}, 0);
		this.menuItemListener = new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				try {
					// A command already in pendingIds means its node is open, so the stored id,
					// kept as a string and parsed back, is removed and the mapping dropped.
					if (
						pendingIds.get(e.getActionCommand()) != null
							)
					{
						((WorkPanel) getValue(WorkPanel.class.getName())).removeNode(
								Integer.parseInt(pendingIds.get(
								e.getActionCommand()).toString()));
						pendingIds.remove(
							e.getActionCommand());
					}
					else
					{
						// Otherwise a node is added for workplaceDataDir with the command appended
						// directly, titled with the menu item's text. This needs a JMenuItem
						// source. The new id is stored under the command.
						String path = new StringBuffer(
							String.valueOf(workplaces.workplaceDataDir)).append(e.getActionCommand()).toString();
						pendingIds.put(e.getActionCommand(),
							String.valueOf(
								((WorkPanel) getValue(WorkPanel.class.getName())).addNode(
							path,
							((JMenuItem)e.getSource()).getText(),
							CachedImage.loadImage("/panels/work.png").icon,
							true)));
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		};
		
		this.groupUpdateListener = new ActionListener() {
			
			public final void actionPerformed(ActionEvent e) {
		
				// Each document's group_id is the key into pendingIds, so a group is renamed only
				// if its node was opened under a command equal to that id.
				ConfigXmlHelper xmlHelper = new ConfigXmlHelper();
						
				List docs = workplaces.getDocuments();
				
				for (int i = 0; i < docs.size(); i++)
				{
					Document xmlDoc = (Document)
							docs.get(i);
					try {
						String id = ((Element) xmlDoc.selectSingleNode(
							xmlHelper.configPath("workplace/group_id"))).getText();
						String name = ((Element) xmlDoc.selectSingleNode(
								xmlHelper.configPath("workplace/group_name"))).getText();
						
						// A group with no open node makes pendingIds.get return null and toString
						// throw. The empty catch skips that document and the loop continues.
						int parent = Integer.parseInt(
							pendingIds.get(id).toString());
						
						((WorkPanel) 
							getValue(WorkPanel.class.getName()
							)
						).tree.getEntry(parent).setTitle(name);
						
						// Both the tree entry title and the root BackupEntry name get the new
						// name, and refresh shows it.
						ProjectTree nodeItem = (ProjectTree)
							((WorkPanel) 
							getValue(WorkPanel.class.getName()
							)
						).tree.getEntry(parent).content;
						BackupEntry backupEntry = ((BackupEntry) nodeItem.rootNode.getUserObject());
						backupEntry.name = name;
						nodeItem.refresh();
					} catch (Exception ex) {
					}	
				}
			}
			
		};
		
		final AbstractButton clearButton = new HoverBorderButton();
		clearButton.setIcon(CachedImage.loadImage("clear.png").icon);
		clearButton.setToolTipText(Messages2.getString("menu.clear"));
		clearButton.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				((WorkPanel) 
    					getValue(WorkPanel.class.getName()))
    					.removeAllNodes();
				// Clearing the map along with the nodes means the next pick of any workplace adds
				// a node rather than removing a missing one.
				pendingIds.clear();
			}
		});
		
		final HoverBorderButton downButton = new HoverBorderButton();
		downButton.setIcon(CachedImage.loadImage("down_short.png").icon);
		downButton.setPreferredSize(new Dimension(14,14));
	    downButton.addActionListener(new ActionListener() {
	          public final void actionPerformed(ActionEvent e) {
	        	  
                  // The popup is read before showSelector runs, then refreshed and shown just
                  // below the button, at y equal to its height.
                  PopupMenu popupMenu = workplaces.popupMenu;
                  
                  workplaces.showSelector(
                		  workspace, 
                		  menuItemListener,
                		  groupUpdateListener, 
                		  WorkplaceGroupEditor.class,
                		  "workplace/group_id",
                		  pendingIds);
                  
                  SwingHelper.refreshPopupMenu(popupMenu);
                  popupMenu.show(
                		  downButton,
                		  0,
                		  downButton.getHeight());
                  
	          }
	     });
	    
        toolbarPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		toolbarPanel.setBorder(null);
        toolbarPanel.add(clearButton);
        toolbarPanel.add(downButton);
	}
	
	public final void onLoad() {
		
	}
	
	public final void handleWindowEvent(WindowEvent e) {
		switch(e.getID())
		{
			case WindowEvent.WINDOW_CLOSING:
			{
			    break;
			}
		}
	}
	
	public final void updateTitle() {
		
		// Title is the localized work label, a space, then the WorkPanel's search text.
		super.setTextNow(
				new StringBuffer(String.valueOf(Messages2.getString("panel.Work")))
				.append(" ")
				.append(((WorkPanel) getValue(WorkPanel.class.getName())).
						getSearchText())
					.toString());
	}
	
	public final void onSuspend() {
		
	}
	
	public final void onRelease() {
		Disposer.disposeAll(workplaces);
	}
	
	public final String getTypeKey() {
        return "work";
    }

	public final Icon getIcon() {
        return CachedImage.loadImage("/panels/work.png").icon;
    }
	
	public final JComponent createComponent() {
		return toolbarPanel;
	}

}
