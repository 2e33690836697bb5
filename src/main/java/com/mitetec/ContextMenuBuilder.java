/*
 * Builds the popup shown for the active file panel and fills in its changing items: open-with
 * programs read from XML files, image conversion and archive target names, removable drives for
 * send-to, and an inline image preview. It asks the registry for a fresh popup, inspects the
 * chosen entry and sets flags. A final pass then hides every item whose flag stayed false,
 * collapses submenus left empty and removes redundant separators. State is shared across calls:
 * the previous popup is emptied before the next build, and the previous decoded preview is
 * disposed before a new one is decoded. Viewer frames opened from the preview are tracked in a
 * synchronized list so they can be closed together.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.MenuElement;

import org.dom4j.Document;
import org.dom4j.Element;

public final class ContextMenuBuilder
{
  /**
   * Source of each new popup; its manager looks up the items that are changed below by their
   * joined path.
   */
  private static MenuRegistry menus = new MenuRegistry();
  /**
   * Image decoded for the most recent preview; it is disposed before the next decode and read by
   * the size label painter.
   */
  private static DecodedImage currentPreview = null;
  private static final int PREVIEW_MAX_SIZE = 250;
  /**
   * Fills clipboard commands into the menu through registerCommand whenever the entry is not the
   * parent entry.
   */
  private static final ClipboardMenu commandRegistry = new ClipboardMenu();
  private static OpenWithPanel2 openWithStore = new OpenWithPanel2();
  /**
   * Viewer frames opened from previews, read and changed only inside this class's synchronized
   * methods.
   */
  private static final Vector openFrames = new Vector();
  /**
   * Popup from the previous build, emptied at the start of the next one.
   */
  private static Container lastContainer;

  /**
   * Returns null for a virtual folder view or when there is no entry. With useSelection the menu
   * describes the selected row; otherwise it describes the directory being shown. An active panel
   * that is not a file panel still gets a popup, with the selection-dependent items hidden.
   */
  public static final PopupMenu buildContextMenu(final WorkspaceController workspace, boolean useSelection)
  {
    // Virtual folder listings get no context menu at all.
    if ((workspace.getActivePanel() instanceof VirtualFolderBrowser))
    {
      if (((VirtualFolderBrowser)workspace.getActivePanel()).virtualMode)
      {
        return null;
      }
    }

    // Each enable flag starts false and is set only when its case is found; the hiding pass at the
    // end removes the matching items while a flag is still false.
    boolean archiveEnabled = false;

    boolean extractEnabled = false;

    boolean backupRestoreEnabled = false;

    boolean sendToEnabled = false;

    boolean propertiesEnabled = false;

    // Empties the previous popup before creating a new one, so components from the last build do
    // not stay attached to it.
    if (lastContainer != null) {
      lastContainer.removeAll();
    }
    PopupMenu m = menus.createPopupMenu(workspace);

    lastContainer = m;

    // These defaults apply when the active panel is not a file panel; notParent being true there
    // means clipboard commands are still registered at the end.
    boolean isFolder = false; boolean isArchive = false; boolean notParent = true; boolean notReadable = true;
    boolean hasPreviewImage = false; boolean canModify = false; boolean writableEntry = false; boolean hasChecksumEntry = false;
    if ((workspace.getActivePanel() instanceof FileManagerPanel)) {
      final FileManagerPanel panel = (FileManagerPanel)workspace.getActivePanel();
      FileEntry2 entry = null;
      if (useSelection)
        entry = panel.getSelectedEntry();
      else {
        entry = panel.fileSystem.getCurrentDirectory();
      }

      if (entry == null) {
        return null;
      }

      isFolder = ChainUtils.isFolder(entry);

      isArchive = ArchiveCopyTask.isArchive(panel, entry);

      notParent = !panel.isParentEntry(entry);

      // Despite the name, this is true for anything that is not a directory; it decides whether
      // the open-with list is built and shown.
      notReadable = !entry.isDirectory();

      if ((notReadable) && 
        (useSelection)) {
        List items = buildOpenWithItems(workspace, panel, entry.getName(), panel.fileSystem.getPathString(entry));

        if (items != null) {
          // The first existing child of OpenWith is moved after the matching programs and a
          // separator, e.g. [X] with matches A and B becomes [A, B, separator, X].
          JMenu menu = (JMenu)menus.manager.getMenuItem(MenuManager.joinPath(new String[] { "OpenWith" }));

          Component component = menu.getMenuComponent(0);
          menu.remove(component);

          for (int x = 0; x < items.size(); x++) {
            menu.add((Component)items.get(x));
          }

          menu.addSeparator();
          menu.add(component);
        }

      }

      // False only for a folder that is not an archive; it gates the delete and rename items.
      canModify = isAllowedAction(panel, entry);

      // Previews, conversion names and archive names are prepared only for a selected, non-parent
      // entry on the local file system.
      if ((useSelection) && ((panel.fileSystem instanceof LocalFileSystem)) && (!panel.isParentSelected()))
      {
        try
        {
          // The preview replaces the ShowImage item in place; true means decoding succeeded.
          hasPreviewImage = addImagePreview(workspace, m, panel, entry);

          if (!isFolder)
          {
            // Each ConvertImage item gets a target name built from the base name and the format's
            // lowercase extension, made unique by IoUtils.uniqueFileName. That name is stored in
            // userData and shown in quotes in the label.
            String[] extensions = { "JPG", "PNG", "BMP", "TGA", "GIF" };

            for (int x = 0; x < extensions.length; x++)
            {
              IconMenuItem item = (IconMenuItem)menus.manager.getMenuItem(MenuManager.joinPath(new String[] { "ConvertImage", new StringBuffer().append("ConvertTo").append(extensions[x]).toString() }));

              item.userData = IoUtils.uniqueFileName(panel, Labeled.getBaseName(entry), entry, new StringBuffer().append(".").append(extensions[x].toLowerCase()).toString());

              item.setText(new StringBuffer().append(Messages2.getString(new StringBuffer().append("menu.convert.to.").append(extensions[x].toLowerCase()).toString())).append(" ").append("\"").append(item.userData.toString()).append("\"").toString());
            }
          }
          else
          {
            hideMenuItem(new String[] { "ConvertImage" });
          }
        }
        catch (Exception localException)
        {
        }
        // Failures in the preview or conversion step are swallowed above, so archive and checksum
        // items are still set up here.
        if (!isFolder)
        {
          // Assignment inside the condition: writableEntry takes entry.isFile(), and checksums are
          // looked up only for regular files.
          if (writableEntry = entry.isFile()) {
            hasChecksumEntry = ChecksumAction.hasChecksum(entry);
          }

          archiveEnabled = true;

          propertiesEnabled = true;

          // Each archive item stores a unique target name in userData and shows it in quotes. The
          // clipboard variants use the localized clipboard word as base name and may not exist,
          // hence their null checks.
          String nameToZip = IoUtils.uniqueFileName(panel, Labeled.getBaseName(entry), entry, ".zip");
          String id = MenuManager.joinPath(new String[] { "Archive", "AddToZipArchive" });

          IconMenuItem item = (IconMenuItem)menus.manager.getMenuItem(id);

          item.userData = nameToZip;
          item.setText(new StringBuffer().append(Messages2.getString("menu.add.to.archive")).append(" \"").append(nameToZip).append("\"").toString());

          nameToZip = IoUtils.uniqueFileName(panel, Messages2.getString("menu.clipboard"), entry, ".zip");
          id = MenuManager.joinPath(new String[] { "InternalClipboard", "ClipboardFunction", "ArchiveInternalClipboard", "AddToZipArchiveInternalClipboard" });

          item = (IconMenuItem)menus.manager.getMenuItem(id);

          if (item != null) {
            item.userData = nameToZip;
            item.setText(new StringBuffer().append(Messages2.getString("menu.add.to.archive")).append(" \"").append(nameToZip).append("\"").toString());
          }

          nameToZip = IoUtils.uniqueFileName(panel, Labeled.getBaseName(entry), entry, ".tar.bz2");

          id = MenuManager.joinPath(new String[] { "Archive", "AddToTarBZ2Archive" });

          item = (IconMenuItem)menus.manager.getMenuItem(id);

          item.userData = nameToZip;
          item.setText(new StringBuffer().append(Messages2.getString("menu.add.to.archive")).append(" \"").append(nameToZip).append("\"").toString());

          nameToZip = IoUtils.uniqueFileName(panel, Labeled.getBaseName(entry), entry, ".tar.gz");

          id = MenuManager.joinPath(new String[] { "Archive", "AddToTarGZArchive" });

          item = (IconMenuItem)menus.manager.getMenuItem(id);

          item.userData = nameToZip;
          item.setText(new StringBuffer().append(Messages2.getString("menu.add.to.archive")).append(" \"").append(nameToZip).append("\"").toString());

          nameToZip = IoUtils.uniqueFileName(panel, Messages2.getString("menu.clipboard"), entry, ".tar.gz");

          id = MenuManager.joinPath(new String[] { "InternalClipboard", "ClipboardFunction", "ArchiveInternalClipboard", "AddToTarGZArchiveInternalClipboard" });

          item = (IconMenuItem)menus.manager.getMenuItem(id);

          if (item != null) {
            item.userData = nameToZip;
            item.setText(new StringBuffer().append(Messages2.getString("menu.add.to.archive")).append(" \"").append(nameToZip).append("\"").toString());
          }

          nameToZip = IoUtils.uniqueFileName(panel, Messages2.getString("menu.clipboard"), entry, ".tar.bz2");

          id = MenuManager.joinPath(new String[] { "InternalClipboard", "ClipboardFunction", "ArchiveInternalClipboard", "AddToTarBZ2ArchiveInternalClipboard" });

          item = (IconMenuItem)menus.manager.getMenuItem(id);

          if (item != null)
          {
            item.userData = nameToZip;
            item.setText(new StringBuffer().append(Messages2.getString("menu.add.to.archive")).append(" \"").append(nameToZip).append("\"").toString());
          }

          // Assignment inside the condition: enabled when the path ends with
          // ".MiteTec.backup.config" in any letter case and the paired panel is a file panel; only
          // then is the BackupRestore submenu filled.
          if (backupRestoreEnabled = (panel.fileSystem.getPathString(entry).toLowerCase().endsWith(".MiteTec.backup.config".toLowerCase())) && ((workspace.getPairedPanel(panel) instanceof FileManagerPanel)))
          {
            runItemAction(workspace, (NamedMenu)menus.manager.getMenuItem(MenuManager.normalizePath("BackupRestore")), panel, entry);
          }

          if (isArchiveFile(panel, entry)) {
            extractEnabled = true;

            // The unpack label uses the text of the first renderer column in the selected row
            // followed by the file system separator; UnpackArchive2 shows only the platform
            // separator.
            CachedTextItem archive = panel.getCell(panel.getSelectedRow(), panel.getColumnIndex(FileManagerPanel.cellRendererClasses[0]));

            id = MenuManager.joinPath(new String[] { "Archive", "UnpackArchive" });

            item = (IconMenuItem)menus.manager.getMenuItem(id);

            item.setText(new StringBuffer().append(Messages2.getString("menu.unpack.archive")).append(" \"").append(archive.toString()).append(panel.fileSystem.getSeparator()).append("\"").toString());

            id = MenuManager.joinPath(new String[] { "Archive", "UnpackArchive2" });

            item = (IconMenuItem)menus.manager.getMenuItem(id);

            item.setText(new StringBuffer().append(Messages2.getString("menu.unpack.archive")).append(" \"").append(PlatformInfo.fileSeparator).append("\"").toString());
          }
        }
      }
      else {
        // Reached without a selection, on a non-local file system, or with the parent entry
        // selected; only ftp protocols enable Properties here.
        if (panel.fileSystem.getProtocol().startsWith("ftp")) {
          propertiesEnabled = true;
        }

        String id = MenuManager.joinPath(new String[] { "Tools", "PathToClipboard" });

        IconMenuItem item = (IconMenuItem)menus.manager.getMenuItem(id);
        item.userData = entry;

        id = MenuManager.joinPath(new String[] { "Tools", "CommandPrompt" });

        item = (IconMenuItem)menus.manager.getMenuItem(id);

        // The command prompt item is offered only for local entries that are not folders.
        item.setVisible(((panel.fileSystem instanceof LocalFileSystem)) && (!isFolder));

        item.userData = entry;

        id = MenuManager.joinPath(new String[] { "SearchInFiles" });

        item = (IconMenuItem)menus.manager.getMenuItem(id);

        item.userData = entry;
      }

      FileSystemDrive[] drives = null;
      NamedMenu driveMenu = null;

      // Send-to is built only when a selection exists and the project reports at least one drive.
      if ((useSelection) && ((drives = workspace.currentProject.getDrives()) != null) && (drives.length > 0))
      {
        String path = MenuManager.joinPath(new String[] { "SendTo" });

        int count = 0;

        ActionListener listener = null;

        // only removable drives are offered as "send to" targets
        for (int x = 0; x < drives.length; x++) {
          if ((drives[x] != null) && (drives[x].getTypeDescription() != null) && ((drives[x].getTypeDescription().equals("Removable Disk")) || (drives[x].getTypeDescription().equals("3.5-Inch Floppy Disk"))))
          {
            // On the first matching drive the SendTo submenu is cleared and one listener is
            // created, shared by every drive item added afterwards.
            if (count == 0)
            {
              driveMenu = (NamedMenu)menus.manager.getMenuItem(path);

              driveMenu.removeAll();

              listener = new ActionListener()
              {
                private final WorkspaceController workspaceRef;
                private final FileManagerPanel panelRef;

                {
                  workspaceRef = workspace;
                  panelRef = panel;
                }

                public final void actionPerformed(ActionEvent e)
                {
                  try
                  {
                    // Copies every selected entry, not only the clicked one, to the path carried
                    // in the item's action command.
                    new TaskDefaults().copy(this.workspaceRef, this.panelRef, workspaceRef.currentProject, panelRef.getSelectedEntries(), workspaceRef.currentProject.fileSystem.fromPath(e.getActionCommand()), e.getActionCommand());
                  }
                  catch (Exception e1)
                  {
                    e1.printStackTrace();
                  }
                }
              };
            }

            // The action command is the drive root: on Windows the letter plus ":\", for example
            // "E:\"; elsewhere the drive letter string unchanged.
            IconMenuItem driveItem = new IconMenuItem(drives[x].toString(), null, listener, PlatformInfo.isWindows ? new StringBuffer().append(drives[x].getDriveLetter()).append(":").append("\\").toString() : drives[x].getDriveLetter());

            driveMenu.add(driveItem);

            count++;
          }
        }

        if (count > 0) {
          sendToEnabled = true;
        }
      }
    }

    // Hiding pass: every flag still false removes the items it stands for.
    if (!backupRestoreEnabled) {
      hideMenuItem(new String[] { "BackupRestore" });
    }

    if ((!extractEnabled) || (!useSelection)) {
      hideMenuItem(new String[] { "Archive", "UnpackArchive" });
      hideMenuItem(new String[] { "Archive", "UnpackArchive2" });
    }

    if (!useSelection) {
      hideMenuItem(new String[] { "InternalClipboard" });
    }

    if ((!archiveEnabled) || (!useSelection)) {
      hideMenuItem(new String[] { "Archive", "AddToZipArchive" });
      hideMenuItem(new String[] { "Archive", "AddToTarGZArchive" });
      hideMenuItem(new String[] { "Archive", "AddToTarBZ2Archive" });
      hideMenuItem(new String[] { "Archive", "AddToArchiveWithoutName" });
    }

    if (!sendToEnabled) {
      hideMenuItem(new String[] { "SendTo" });
    }

    if (isFolder) {
      hideMenuItem(new String[] { "Tools", "CommandPrompt" });
    }

    // A regular file without a checksum loses only the Checksum item; the whole Security submenu
    // goes further down unless the entry is a regular file with a selection.
    if ((writableEntry) && (!hasChecksumEntry)) {
      hideMenuItem(new String[] { "Security", "Checksum" });
    }

    if (!isArchive) {
      hideMenuItem(new String[] { "Archive", "TestArchive" });
    }

    if ((!writableEntry) || (!useSelection)) {
      hideMenuItem(new String[] { "Security" });
    }

    if ((!canModify) || (!useSelection)) {
      hideMenuItem(new String[] { "DeletePopup" });
      hideMenuItem(new String[] { "ChangeName" });
    }

    // OpenWith is hidden for directories and when no selection is used.
    if ((!notReadable) || (!useSelection)) {
      hideMenuItem(new String[] { "OpenWith" });
    }

    if (!useSelection) {
      hideMenuItem(new String[] { "SendByEmail" });
      hideMenuItem(new String[] { "Open" });
    }

    // The parent entry gets no clipboard items; any other entry has the clipboard commands filled
    // in.
    if (!notParent)
      hideMenuItem(new String[] { "InternalClipboard" });
    else {
      registerCommand(menus.manager);
    }
    if ((!hasPreviewImage) || (!useSelection)) {
      hideMenuItem(new String[] { "ShowImage" });
      hideMenuItem(new String[] { "ConvertImage" });
    }

    if (!propertiesEnabled) {
      hideMenuItem(new String[] { "PropertiesFile" });
    }

    // Submenus whose children are all hidden are hidden themselves, then leftover separators are
    // removed.
    hideEmptySubmenu(new String[] { "Archive" });
    hideEmptySubmenu(new String[] { "Security" });

    SwingHelper.removeRedundantSeparators((NamedMenu)menus.manager.getMenuItem(MenuManager.normalizePath("Archive")));
    SwingHelper.removeRedundantSeparators((NamedMenu)menus.manager.getMenuItem(MenuManager.normalizePath("Security")));
    SwingHelper.removeRedundantSeparators((NamedMenu)menus.manager.getMenuItem(MenuManager.normalizePath("InternalClipboard")));

    return m;
  }

  /**
   * True when the detected format is neither -1 nor 4, or when type bit 0x8 is clear and
   * ArchiveEntry.detect recognises the first 16 bytes with the path. Short-circuiting means the
   * file bytes are read only when the first test fails.
   */
  public static final boolean isArchiveFile(FileManagerPanel panel, FileEntry2 entry)
  {
    int s;
    if ((((s = ArchivePath.detectFormat(panel, entry)) != -1) && (s != 4)) || (((entry.getType() & 0x8) != 8) && (ArchiveEntry.detect(null, IoUtils.readFirstBytes(panel.fileSystem.getPathString(entry), 16), panel.fileSystem.getPathString(entry), null) != null)))
    {
      return true;
    }

    return false;
  }

  /**
   * Fills the given submenu with backup entries whose target is the panel paired with the backup
   * location's tab.
   */
  private static void runItemAction(WorkspaceController workspace, NamedMenu g, FileManagerPanel panel, FileEntry2 entry)
  {
    BackupMenuBuilder menu = new BackupMenuBuilder()
    {
      public final FileObject2 resolveTarget(WorkspaceController workspace, BackupArgs tc)
      {
        return workspace.getPairedPanel((FileObject2)tc.location.tab);
      }
    };
    menu.buildBackupMenu(workspace, g, panel, entry);
  }

  private static final void registerCommand(MenuManager mm)
  {
    getCommandRegistry().populateMenu(mm);
  }

  /**
   * Reads each file in the OpenWithPanel2.KEY_PREFIX directory as XML and matches its patterns
   * text, parsed as a case-insensitive glob list, exactly against name. On a match, the text of
   * the open node is parsed as nested XML, and each element becomes an item labelled from its name
   * and path, with the path as its action command. Returns null only when the directory cannot be
   * listed; a file that fails is printed and skipped.
   */
  public static final List buildOpenWithItems(WorkspaceController workspace, FileManagerPanel panel, String name, String openName)
  {
    File[] files = new File(OpenWithPanel2.KEY_PREFIX).listFiles();

    if (files != null) {
      List items = new ArrayList();

      for (int x = 0; x < files.length; x++) {
        try
        {
          Document m = XmlUtils.readDocument(files[x]);

          String patterns = m.selectSingleNode("//patterns").getText();

          if (RegexUtil.findExactMatch(RegexUtil.parseCaseInsensitiveGlobList(patterns), name) != null) {
            m = XmlUtils.readDocument(new StringReader(m.selectSingleNode("//open").getText()));

            List list = m.selectNodes("//element");

            // One listener serves all items from a file; it is bound to openName, and the item's
            // action command picks the program.
            OpenWithListener listener = new OpenWithListener(workspace, panel, openName);

            for (int y = 0; y < list.size(); y++) {
              Element e = (Element)list.get(y);

              IconMenuItem item = new IconMenuItem(new ListEntry(e.elementText("name"), e.elementText("path")).toString(), EmptyIcon.getInstance());

              item.setActionCommand(e.elementText("path"));

              item.addActionListener(listener);

              items.add(item);
            }
          }
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      }

      return items;
    }

    return null;
  }

  /**
   * Plain folders cannot be deleted or renamed from this menu; archives treated as folders can.
   */
  private static final boolean isAllowedAction(FileManagerPanel panel, FileEntry2 entry)
  {
    if ((ChainUtils.isFolder(entry)) && 
      (!ArchiveCopyTask.isArchive(panel, entry))) {
      return false;
    }

    return true;
  }

  /**
   * Paths with no registered item are ignored.
   */
  private static final void hideMenuItem(String[] path)
  {
    JMenuItem item = menus.manager.getMenuItem(MenuManager.joinPath(path));

    if (item != null)
      item.setVisible(false);
  }

  /**
   * Looks at the submenu's first sub-element, its popup, and hides the menu when none of that
   * popup's children is visible; any error, such as a menu with no sub-elements, is printed and
   * ignored.
   */
  private static final void hideEmptySubmenu(String[] path)
  {
    try
    {
      JMenuItem item = menus.manager.getMenuItem(MenuManager.joinPath(path));

      boolean empty = true;

      MenuElement e = item.getSubElements()[0];

      for (int x = 0; x < e.getSubElements().length; x++) {
        if (e.getSubElements()[x].getComponent().isVisible()) {
          empty = false;
          break;
        }
      }

      if (empty)
        item.setVisible(false);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Only local regular files with a known image extension, or one the decoder supports, are
   * previewed. Returns true once decoding finishes, even if the ShowImage item cannot be found; on
   * any exception the preview is disposed and false is returned.
   */
  private static final boolean addImagePreview(final WorkspaceController workspace, final PopupMenu popup, final FileManagerPanel panel, FileEntry2 entry)
  {
    if (!((FileObject2)panel).getProtocol().equals("local")) return false;
    if (!entry.isFile()) return false;

    boolean result = false;

    String name = panel.fileSystem.getPathString(entry);

    String cname = name.toLowerCase();

    ImageDecoder decoder = new ImageDecoder();

    if ((cname.endsWith(".gif")) || (cname.endsWith(".jpg")) || (cname.endsWith(".jpeg")) || (cname.endsWith(".jpe")) || (cname.endsWith(".png")) || (cname.endsWith(".bmp")) || (decoder.isSupported(cname)))
    {
      try
      {
        // Frees the preview from the previous popup before decoding a new one.
        if (currentPreview != null) {
          Disposer.disposeAll(currentPreview);
          currentPreview = null;
        }

        AbstractPlugin plugin = panel.fileSystem.createStreamFactory();

        final TempFileHandle tempFile;
        try
        {
          InputStream in;
          // An entry treated as a folder is read through the file system stream into a temporary
          // handle; a plain file is used directly by its path.
          if (ChainUtils.isFolder(entry)) {
            tempFile = new TempFileHandle(panel.fileSystem.getLocationPath(entry), in = panel.fileSystem.openInputStream(entry, plugin), entry.getName());
          }
          else
          {
            in = null;
            tempFile = new TempFileHandle(panel.fileSystem.getPathString(entry), panel.fileSystem.getPathString(entry));
          }

          try
          {
            FileInputStream fin = new FileInputStream(tempFile.getPath());

            try
            {
              currentPreview = decoder.decode(true, fin, tempFile.getPath());
            }
            finally
            {
              try
              {
                fin.close();
              }
              catch (Exception localException1)
              {
              }
            }
          }
          finally
          {
            try
            {
              in.close();
            }
            catch (Exception localException2)
            {
            }
          }

        }
        finally
        {
          try
          {
            plugin.release();
          }
          catch (Exception localException3)
          {
          }
        }

        IconMenuItem item = (IconMenuItem)menus.manager.getMenuItem(MenuManager.joinPath(new String[] { "ShowImage" }));

        // The ShowImage item's position in its parent is found so the preview panel can take its
        // exact place.
        Container parent = item.getParent();

        int index = -1;

        for (int x = 0; x < parent.getComponentCount(); x++) {
          if (parent.getComponent(x).equals(item)) {
            index = x;
            break;
          }
        }

        if (index > -1) {
          // Clicking the preview hides the popup and opens a full viewer on the same temporary
          // file.
          MouseAdapter clickResponder = new MouseAdapter()
          {
            private final PopupMenu popupRef;
            private final WorkspaceController workspaceRef;
            private final FileManagerPanel panelRef;
            private final TempFileHandle tempFileRef;

            {
              popupRef = popup;
              workspaceRef = workspace;
              panelRef = panel;
              tempFileRef = tempFile;
            }

            public final void mouseClicked(MouseEvent e)
            {
              try
              {
                this.popupRef.setVisible(false);
              }
              catch (Exception localException)
              {
              }

              ContextMenuBuilder.showViewer(this.workspaceRef, this.panelRef, this.tempFileRef);
            }
          };
          popup.updateUI();

          currentPreview.setCursor(SwingHelper.handCursor);

          currentPreview.setBorder(BorderFactory.createRaisedBevelBorder());

          JPanel borderPanel = new JPanel()
          {
            public final void paint(Graphics g)
            {
              super.paint(g);
              g.setColor(Color.white);
              g.setXORMode(Color.black);
              // XOR mode keeps the dimension text, e.g. "640x480", readable on both light and dark
              // pixels.
              g.drawString(new StringBuffer().append(ContextMenuBuilder.getCachedPreview().getImageWidth()).append("x").append(ContextMenuBuilder.getCachedPreview().getImageHeight()).toString(), 5, 15);
            }
          };
          borderPanel.setLayout(new BorderLayout());

          borderPanel.setCursor(currentPreview.getCursor());

          borderPanel.setBorder(ShadowBevelBorder.getInstance());

          currentPreview.setBackground(parent.getBackground());

          borderPanel.add(currentPreview);

          // Images wider than 250 are scaled to width 250 keeping the ratio, e.g. 1000x500 becomes
          // 250x125. Narrower landscape images are widened to the popup width, e.g. 200x100 in a
          // 300-wide popup becomes 300x150. Everything else keeps its size and is centred in its
          // own bordered panel.
          int h = currentPreview.getImageWidth();
          int v = currentPreview.getImageHeight();

          if (h > 250) {
            h = 250;
            double procent = 250.0D / currentPreview.getImageWidth();
            v = (int)(v * procent);
          }
          else if ((h < popup.getPreferredSize().width) && (h > v)) {
            h = popup.getPreferredSize().width;
            double procent = (double)h / currentPreview.getImageWidth();
            v = (int)(v * procent);
          }
          else {
            JPanel imagePanel = new JPanel();
            imagePanel.setLayout(new FlowLayout(1));

            imagePanel.add(currentPreview);
            imagePanel.addMouseListener(clickResponder);
            imagePanel.setBorder(ShadowBevelBorder.getInstance());

            borderPanel.setLayout(new FlowLayout(1));
            borderPanel.setBorder(null);
            borderPanel.add(imagePanel);
          }

          currentPreview.setPreferredSize(new Dimension(h, v));

          // The bordered preview takes the ShowImage item's slot in the popup.
          SwingHelper.replaceComponentAt(parent, index, borderPanel);

          borderPanel.addMouseListener(clickResponder);
          currentPreview.addMouseListener(clickResponder);
        }

        result = true;
      }
      catch (Exception e)
      {
        e.printStackTrace();

        Disposer.disposeAll(currentPreview);
      }
    }

    return result;
  }

  public static final DecodedImage getPreviewImage() {
    return currentPreview;
  }

  /**
   * Opens a viewer on the temporary file's path and name and registers it so closeAllFrames can
   * dispose it; errors are printed, not thrown.
   */
  public static final void showViewer(WorkspaceController workspace, FileManagerPanel panel, TempFileHandle tempFile)
  {
    try
    {
      ImageViewerFrame viewer = new ImageViewerFrame(workspace, tempFile.getPath(), tempFile.name);

      registerFrame(viewer);

      viewer.toFront();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Delegates to the open-with store, passing the workspace.
   */
  public static final void updateMenuState(WorkspaceController workspace)
  {
    openWithStore.updateMenuState(workspace);
  }

  public static final synchronized ClipboardMenu getCommandRegistry()
  {
    return commandRegistry;
  }

  public static final synchronized Vector getOpenFrames()
  {
    return openFrames;
  }

  /**
   * Disposes every tracked frame, printing failures so the rest are still closed, then empties the
   * list.
   */
  public static final synchronized void closeAllFrames()
  {
    for (int x = 0; x < openFrames.size(); x++) {
      JFrame frame = (JFrame)openFrames.get(x);

      try {
        frame.dispose();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }

    openFrames.clear();
  }

  /**
   * Duplicate registrations are ignored.
   */
  public static final synchronized void registerFrame(JFrame frame)
  {
    if (!openFrames.contains(frame))
      openFrames.add(frame);
  }

  /**
   * Only tracked frames are handled: the frame is disposed, dropped from the list, and the main
   * workspace window is brought to the front.
   */
  public static final synchronized void unregisterFrame(JFrame frame)
  {
    if (openFrames.contains(frame)) {
      try {
        frame.dispose();
      }
      catch (Exception e) {
        e.printStackTrace();
      }
      openFrames.remove(frame);
      WorkspaceController.getInstance().frame.toFront();
    }
  }

  /**
   * Returns the same preview as getPreviewImage; the size label painter reads it from here.
   */
  public static final DecodedImage getCachedPreview()
  {
    return currentPreview;
  }
}
