/*
 * Provides a Tools-menu action. execute makes the secondary file panel show the active panel's
 * current path, but only when both panels are file-manager panels on the same protocol.
 * updateMenuText attaches a popup listener to the menu holding this action's item. That listener
 * recomputes the enabled state of the Tools items each time the menu opens, based on the active
 * panel's protocol and selection. Both rely on isSameSource; the listener reaches it through the
 * static isSameSourceOf.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public final class ToolsMenuAction extends AbstractMenuAction
{
public final int execute(WorkspaceController controller, int code, KeyEvent event, KeyStroke stroke, Object argument) throws Exception
{
 // Returns 1 when the panels don't qualify and 0 after the refresh.
 if (!isSameSource(controller))
   return 1; 
 FileManagerPanel target = (FileManagerPanel)controller.getSecondaryPanel();
 FileManagerPanel source = (FileManagerPanel)controller.getActivePanel();
 target.refreshPath((source.fileSystem.getCurrentPath()), (byte)3);
 return 0;
}

private boolean isSameSource(WorkspaceController controller)
{
 // Both panels must be FileManagerPanel before their protocols are compared. Two "local" panels
 // pass, while a "local" panel paired with an ftp panel does not.
 if (!(controller.getActivePanel() instanceof FileManagerPanel) || !(controller.getSecondaryPanel() instanceof FileManagerPanel))
   return false; 
 if (!controller.getActivePanel().getProtocol().equals(controller.getSecondaryPanel().getProtocol()))
   return false; 
 return true;
}

public final void updateMenuText(final WorkspaceController controller, MenuManager menus, String text, Object argument) throws Exception
{
 // The items are fetched once here and captured by the listener, with menu paths built by
 // MenuManager.joinPath.
 final JMenuItem itemSelf = menus.getMenuItem(menus.getNameOf(this));
 final JMenuItem itemPrompt = menus.getMenuItem(MenuManager.joinPath(new String[] { "Tools", "CommandPrompt" }));
 final JMenuItem itemProperties = menus.getMenuItem(MenuManager.joinPath(new String[] { "Tools", "PropertiesFile" }));
 final JMenuItem itemHistory = menus.getMenuItem(MenuManager.joinPath(new String[] { "Tools", "BackHistory" }));
 final JMenuItem itemArchive = menus.getMenuItem(MenuManager.joinPath(new String[] { "Tools", "AddToArchiveWithoutName" }));
 final JMenuItem itemPreview = menus.getMenuItem(MenuManager.joinPath(new String[] { "Tools", "PreviewPictureMenu" }));
 final JMenuItem itemBackup = menus.getMenuItem(MenuManager.joinPath(new String[] { "Tools", "QuickBackup" }));
 final JMenuItem itemKeySpace = menus.getMenuItem(MenuManager.joinPath(new String[] { "Tools", "KeySpace" }));
 final JMenuItem itemDuplicate = menus.getMenuItem(MenuManager.joinPath(new String[] { "Tools", "DuplicateTab" }));
 final JMenuItem itemNewTab = menus.getMenuItem(MenuManager.joinPath(new String[] { "Tools", "OpenNewTab" }));
 final JMenuItem itemSecurity = menus.getMenuItem(MenuManager.joinPath(new String[] { "Tools", "Security" }));
 final JMenuItem itemChecksum = menus.getMenuItem(MenuManager.joinPath(new String[] { "Tools", "Security", "Checksum" }));
 // Only a popup parent gets the listener, and each call to this method adds one more listener to
 // that popup.
 if (itemSelf != null && itemSelf.getParent() != null && itemSelf.getParent() instanceof JPopupMenu)
   ((JPopupMenu)itemSelf.getParent()).addPopupMenuListener(new PopupMenuListener() { public final ToolsMenuAction owner; private final JMenuItem toolsItem; private final WorkspaceController app; private final JMenuItem historyItem; private final JMenuItem promptItem; private final JMenuItem propertiesItem; private final JMenuItem archiveItem; private final JMenuItem backupItem; private final JMenuItem keySpaceItem; private final JMenuItem duplicateItem; private final JMenuItem newTabItem; private final JMenuItem securityItem; private final JMenuItem checksumItem; private final JMenuItem previewItem;


public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
   // Uses the same test as execute, so this item is disabled exactly when execute would return 1.
   this.toolsItem.setEnabled(ToolsMenuAction.isSameSourceOf(owner, app));
   // If the active panel is not a file manager, every item except this one keeps whatever state it
   // had before.
   if (app.getActivePanel() instanceof FileManagerPanel) {
     FileManagerPanel panel = (FileManagerPanel)app.getActivePanel();
     this.historyItem.setEnabled(panel.canGoBack());
     // The command prompt is offered only for the "local" protocol.
     this.promptItem.setEnabled((panel.fileSystem.getProtocol()).equals("local"));
     // Properties needs the "local" protocol or one starting with "ftp", and the parent row must
     // not be selected.
     this.propertiesItem.setEnabled(((((panel.fileSystem.getProtocol()).equals("local") || (panel.fileSystem.getProtocol()).startsWith("ftp") ? 1 : 0) != 0 && !panel.isParentSelected())));
     // Archiving needs a local panel whose selected entry is neither the parent row nor a folder
     // according to ChainUtils.isFolder.
     this.archiveItem.setEnabled((panel.fileSystem.getProtocol().equals("local") && !panel.isParentSelected() && !ChainUtils.isFolder(panel.getSelectedEntry())));
     this.backupItem.setEnabled(ToolsMenuAction.isPlainLocal(panel));
     // Enabled only for a selected directory that is not the parent row.
     this.keySpaceItem.setEnabled((panel.getSelectedEntry().isDirectory() && !panel.isParentSelected()));
     this.duplicateItem.setEnabled((panel.fileSystem.getProtocol().equals("local")));
     // New tab mirrors the duplicate item, so both are enabled only for local panels.
     this.newTabItem.setEnabled(this.duplicateItem.isEnabled());
     this.securityItem.setEnabled(panel.getSelectedEntry().isFile());
     // Checksum is updated only while Security is enabled; otherwise it keeps its previous state.
     if (this.securityItem.isEnabled())
       this.checksumItem.setEnabled(ChecksumAction.hasChecksum(panel.getSelectedEntry())); 
     String fileName = panel.fileSystem.getDisplayName(panel.getSelectedEntry());
     // The extension checks are case-sensitive, so "photo.JPG" qualifies only if
     // ImageDecoder.isSupported accepts it. A new ImageDecoder is created each time the menu
     // opens.
     this.previewItem.setEnabled((panel.getSelectedEntry().isFile() && (fileName.endsWith(".gif") || fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".jpe") || fileName.endsWith(".png") || fileName.endsWith(".bmp") || (new ImageDecoder()).isSupported(fileName))));
   }
 }

public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {}
public void popupMenuCanceled(PopupMenuEvent event) {}

          {
   // The captured items are copied into fields here and read every time the popup opens.
   this.owner = ToolsMenuAction.this;
   this.toolsItem = itemSelf;
   this.app = controller;
   this.historyItem = itemHistory;
   this.promptItem = itemPrompt;
   this.propertiesItem = itemProperties;
   this.archiveItem = itemArchive;
   this.backupItem = itemBackup;
   this.keySpaceItem = itemKeySpace;
   this.duplicateItem = itemDuplicate;
   this.newTabItem = itemNewTab;
   this.securityItem = itemSecurity;
   this.checksumItem = itemChecksum;
   this.previewItem = itemPreview;
 }
} );
}

public final void releaseResources()
{
}

public static final boolean isPlainLocal(FileManagerPanel panel)
{
 // True only for the "local" protocol with the parent row not selected. The listener uses this for
 // the QuickBackup item.
 if ((panel.fileSystem.getProtocol().equals("local")) && !panel.isParentSelected())
   return true; 
 return false;
}

/**
 * A static bridge that lets the anonymous listener call the private isSameSource.
 */
public static final boolean isSameSourceOf(ToolsMenuAction action, WorkspaceController controller)
{
 return action.isSameSource(controller);
}
}
