/*
 * Shows a dialog listing every tab on the workspace's active side, where choosing an entry
 * activates that tab. Each list item is an ActionListener whose toString gives the tab's text and
 * whose actionPerformed calls activate on the tab's content.
 */
package com.mitetec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

public final class PanelListMenuAction implements MenuActionHandler
{
  public final void register(final WorkspaceController workspace, MenuManager menuManager, String menuId, String menuText, Object parameter)
    throws Exception
  {
    List items = new ArrayList();
    int activeSide = workspace.getActiveSide();
    for (int i = 0; i < workspace.getTabCount2(activeSide); i++) {
      MaximizableWindow component = workspace.getTabComponent(activeSide, i);
      // A fresh final local per iteration lets each listener keep its own tab rather than the last
      // one the loop saw.
      final FileObject2 tabPanel = component.content;
      ActionListener listenerAction = new ActionListener()
      {
        private final FileObject2 panel = tabPanel;
        
        public final void actionPerformed(ActionEvent e) {
          this.panel.activate();
        }
        
        public final String toString()
        {
          return this.panel.text;
        }
      };
      items.add(listenerAction);
    }
    ActionListPanel panel = new ActionListPanel();
    workspace.showDialog(panel, Messages2.getString("menu.panels.list"), items, 
      1, 1);
  }
  
  public final void updateMenuText(WorkspaceController workspace, MenuManager menuManager, String menuId, Object object)
    throws Exception
  {}
  
  public final boolean isAvailable()
  {
    return true;
  }
  
  public final void onFullscreenChanged(boolean fullScreen) {}
}
