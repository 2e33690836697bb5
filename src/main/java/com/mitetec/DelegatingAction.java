/*
 * Forwards menu registration to the action returned by getTarget, and leaves menu-text updates as
 * a no-op.
 */
package com.mitetec;

public abstract class DelegatingAction extends DefaultFlagBase
{
  public final void register(WorkspaceController workspace, MenuManager menuManager, String menuId, String menuText, Object parameter)
    throws Exception
  {
    // The caller's menuText is ignored; the current clipboard text is passed in its place.
    getTarget().register(workspace, menuManager, menuId, 
      new ClipboardCopier().getText(), parameter);
  }
  
  public final void updateMenuText(WorkspaceController workspace, MenuManager menuManager, String menuId, Object object)
    throws Exception
  {}
  
  public abstract AbstractConnectionAction getTarget();
}
