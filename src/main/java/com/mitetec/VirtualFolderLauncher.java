/*
 * Menu action whose register creates a VirtualFolderBrowser for the given folder name, passing the
 * menu item's text, hands it to the controller's openPanelOnActiveSide and then opens the
 * directory its file system returns for "VSP".
 */
package com.mitetec;

/**
 * Opens a virtual folder in a new file manager panel.
 */
public final class  VirtualFolderLauncher
       extends AbstractMenuAction
{
    public final void register (WorkspaceController controller, MenuManager menuManager,
                                String menuItemPath, String folderName, Object target)
    {
        System.out.println (new StringBuffer ("launch virtual folder: ").append (folderName).append (": ").append (menuItemPath).toString ());

        try
        {
            // If getMenuItem yields null, getText throws NullPointerException, which the catch
            // below prints.
            FileManagerPanel newPanel = new VirtualFolderBrowser (controller, "1", "virtf", folderName, 
                                            menuManager.getMenuItem (menuItemPath).getText ());

            // The panel goes to the controller before openDirectory runs; any exception from these
            // steps is printed and register returns normally.
            controller.openPanelOnActiveSide (newPanel);

            newPanel.openDirectory (newPanel.fileSystem.fromPath ("VSP"), 
                                     (byte) 3);
        }
        catch (Exception e)
        {
            e.printStackTrace ();
        }
    }
    
    public final void updateMenuText (WorkspaceController controller, MenuManager menuManager,
                                      String menuItemPath,  Object target)
    {
    }

    public final void releaseResources ()
    {
      
    }
}
