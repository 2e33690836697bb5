/*
 * Manages the VirtualDrive menu of virtual folders, each kept as a config file in a base folder.
 * register opens the VirtualFolderConfig dialog and, on confirm, writes the returned XML document
 * to a new, uniquely named file. updateMenuText rebuilds the menu: it reads each file's
 * virtf/text, sorts by that text, and emits item and command elements that launch
 * LaunchVirtualFolder with the file key. MenuManager builds these between the new-folder, list and
 * configuration items. Unregistered versions see those two config items disabled and at most two
 * folders.
 */
package com.mitetec;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.dom.DOMCDATA;

public final class VirtualFolderMenu extends AbstractMenuAction
{
    public static Class dialogClass;
    
    /**
     * Exceptions from opening the dialog are swallowed. A failure while writing or refreshing is
     * printed and shown in an error dialog. The launcher is disposed in every case.
     */
    public final void register(final WorkspaceController workspaceController, final MenuManager menuManager, final String s, final String s2, final Object o) {
        try {
            final ConfigWindowLauncher configWindowLauncher = new ConfigWindowLauncher(null);
            try {
                // Opens the dialog at 460 by 170; index 1 means the user confirmed.
                final DialogResult open = configWindowLauncher.open(workspaceController, this.getDialogClasses(), 1, new Dimension(460, 170));
                if (open.index == 1) {
                    try {
                        // Builds the file name from the base folder, the "virtf_" key and a
                        // constant config suffix, then passes it through ensureDirectory before
                        // writing.
                        XmlUtils.writeDocument((Document)open.value, AppPaths.ensureDirectory(AppPaths.createUniqueFileName(this.getBaseFolder(), this.getConfigKeyName(), ".MiteTec.config.mitetec")));
                        this.addMenuItem(menuManager);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        workspaceController.showDialog(new DefaultDialogOptions(), Messages2.getString("error"), new Object[] { Messages2.getString("error.operation.failed") }, 0, 1);
                    }
                }
            }
            finally {
                Disposer.disposeAll(configWindowLauncher);
            }
        }
        catch (Exception ex2) {}
    }
    
    /**
     * Despite its name, runs the NewVirtualFolder path as a command through runCommandAlt.
     */
    public final void addMenuItem(final MenuManager menuManager) {
        menuManager.runCommandAlt(this.getNewFolderLabel());
    }
    
    /**
     * Returns early if the menu or any of its three fixed items is missing. By then the new-folder
     * and configuration items may already have been enabled or disabled.
     */
    public final void updateMenuText(final WorkspaceController workspaceController, final MenuManager menuManager, final String s, final Object o) throws Exception {
        final JMenu menu = (JMenu)menuManager.getMenuItem(this.getMenuLabel());
        if (menu == null) {
            return;
        }
        final JMenuItem menuItem = menuManager.getMenuItem(this.getNewFolderLabel());
        if (menuItem == null) {
            return;
        }
        menuItem.setEnabled(WorkspaceController.isRegisteredVersion());
        final JMenuItem menuItem2 = menuManager.getMenuItem(this.getConfigLabel());
        if (menuItem2 == null) {
            return;
        }
        menuItem2.setEnabled(WorkspaceController.isRegisteredVersion());
        final JMenuItem menuItem3 = menuManager.getMenuItem(this.getListLabel());
        if (menuItem3 == null) {
            return;
        }
        // Clears and rebuilds the whole menu on every call, starting with the new-folder item.
        menu.removeAll();
        menu.add(menuItem);
        final Document documentInstance = DocumentHelper.createDocument();
        final Element addElement = documentInstance.addElement("Root");
        int n = 0;
        final List list = new ArrayList();
        final List names = this.loadFolderNames();
        final ConfigXmlHelper configXmlHelper = new ConfigXmlHelper();
        // Unregistered versions only show the first two folders
        final int n2 = WorkspaceController.isRegisteredVersion() ? names.size() : Math.min(2, names.size());
        for (int i = 0; i < n2; ++i) {
            final String s2 = (String)names.get(i);
            try {
                // A file that fails to read is printed and left out.
                final Map valuesFromFile = configXmlHelper.readValuesFromFile(s2, this.getKeys());
                list.add(new VirtualFolderEntry(this, s2, this.getText(valuesFromFile)));
            }
            catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
        // Sorts case-insensitively: "beta", "Alpha" becomes "Alpha", "beta".
        Collections.sort(list, new Comparator() {
            public final int compare(final Object o, final Object o2) {
                return ((VirtualFolderEntry)o).text.toLowerCase().compareTo(((VirtualFolderEntry)o2).text.toLowerCase());
            }
        });
        for (int j = 0; j < list.size(); ++j) {
            final VirtualFolderEntry virtualFolderEntry = (VirtualFolderEntry)list.get(j);
            try {
                // Makes each element name unique; the first entry gives "new_0virtfvirtf_0". j and
                // n stay equal unless an earlier entry failed.
                final String s3 = "new_" + j + this.getPrefix() + this.getConfigKeyName() + n;
                // Adds an item named by the display text with path LaunchVirtualFolder, plus a
                // command element of the same name whose CDATA is the folder's file key.
                addElement.addElement(s3).addAttribute("name", virtualFolderEntry.text).addAttribute("path", this.getLaunchCommand());
                addElement.addElement("command").addAttribute("name", s3).add(new DOMCDATA(virtualFolderEntry.key));
                ++n;
            }
            catch (Exception ex3) {
                ex3.printStackTrace();
            }
        }
        // Folder items and their separator are added only when at least one entry was built.
        if (n > 0) {
            menu.addSeparator();
            menuManager.buildMenu(addElement, menu);
        }
        menu.addSeparator();
        menu.add(menuItem3);
        menu.addSeparator();
        menu.add(menuItem2);
        new StringBuffer("register ").append(this.getPrefix()).append(" virtual folder: ").append(n).append(" from ").append(names.size()).toString();
    }
    
    /**
     * Lists entries through AppPaths.listFiles with the "virtf_" key and the base folder;
     * updateMenuText treats each one as a String key.
     */
    public final List loadFolderNames() {
        return AppPaths.listFiles(this.getConfigKeyName(), this.getBaseFolder());
    }
    
    public final String[] getKeys() {
        return new String[] { "virtf/text" };
    }
    
    public final String getNewFolderLabel() {
        return MenuManager.joinPath(new String[] { "VirtualDrive", "NewVirtualFolder" });
    }
    
    private String getConfigLabel() {
        return MenuManager.joinPath(new String[] { "VirtualDrive", "VirtualDriveConfiguration" });
    }
    
    private String getListLabel() {
        return MenuManager.joinPath(new String[] { "VirtualDrive", "ListAllVirtualFolder" });
    }
    
    public final String getBaseFolder() {
        return VirtualFolderConfig.BASE_FOLDER;
    }
    
    public final String getMenuLabel() {
        return MenuManager.joinPath(new String[] { "VirtualDrive" });
    }
    
    public final String getLaunchCommand() {
        return "LaunchVirtualFolder";
    }
    
    public final String getText(final Map map) {
        return (String)map.get("virtf/text");
    }
    
    public final String getPrefix() {
        return defaultPrefix();
    }
    
    public static final String defaultPrefix() {
        return "virtf";
    }
    
    public final void releaseResources() {
    }
    
    /**
     * Resolves VirtualFolderConfig by name once and caches it in the static field. A missing class
     * surfaces as NoClassDefFoundError.
     */
    public final Class[] getDialogClasses() {
        final Class[] array = new Class[1];
        Class<?> dialogClass = VirtualFolderMenu.dialogClass;
        if (dialogClass == null) {
            try {
                dialogClass = Class.forName("com.mitetec.VirtualFolderConfig");
            }
            catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            VirtualFolderMenu.dialogClass = dialogClass;
        }
        array[0] = dialogClass;
        return array;
    }
    
    public static final String getConfigKey() {
        // Returns "virtf_", which is used for config file names and menu element names.
        return defaultPrefix() + "_";
    }
    
    public final String getConfigKeyName() {
        return getConfigKey();
    }
}
