/*
 * Menu action whose register call adds the menu at the path joined from VirtualDrive and
 * NewVirtualFolder; none of its arguments are used.
 */
package com.mitetec;

public final class NmVirtualFolderAction extends DefaultFlagBase {

  public final void register(
    final WorkspaceController workspace,
    final MenuManager menuManager,
    final String menuText,
    final String command,
    final Object userObject)
    throws java.lang.Exception
  {
    // MenuManager.joinPath builds one path string from the two segments.
    workspace.addMenu(MenuManager.joinPath
                      (new String[] {
                         "VirtualDrive",
                         "NewVirtualFolder"
                      }));
  }
  
  public final void updateMenuText(
    final WorkspaceController workspace,
    final MenuManager menuManager,
    final String menuText,
    final Object userObject)
    throws java.lang.Exception
  {
    // nop
  }
  
}
