/*
 * Shows a panel whose special root path "VSP" lists a saved set of local folders and remote
 * connection entries instead of a real directory, and lets the user open any of them. Entries are
 * read from an XML data file into displayItems and virtualFilesMap, then copied into listView.
 * That list model is the source for both the synthetic directory listing and the file that
 * saveEntries writes back. listDirectory builds the virtual listing only for the root path, hands
 * every other path to the parent panel and sets virtualMode on each call. switchToItem leaves the
 * root: local entries open with the saved local file system, while remote ones get a new SMB or
 * VFS browser, profile settings, an optional password prompt and a reconnect.
 */
package com.mitetec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListModel;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.dom.DOMCDATA;

/**
 * File manager panel that shows a virtual folder made of local and remote entries.
 */
public final class VirtualFolderBrowser extends FileManagerPanel implements SelectionAction2 {    
    
    public static final String VIRTF_TAG = "virtf";
    public static final String VIRTUAL_ROOT_ID = "VSP";
    
    /**
     * Set on every listDirectory call and by switchToItem. While it is true, the panel reports no
     * items, shows descriptions for remote rows and returns the "f3" resource from getUrls.
     */
    public boolean     virtualMode = true;
    private String           virtualLabel = null;    
    private final ListItemAdder itemAdder = new ListItemAdder((byte) 2);
    /**
     * Holds the entries loaded from the data file, in file order. refreshEntries removes entries
     * from this list only, so virtualFilesMap keeps their keys until the next reload.
     */
    private final List<ItemInfo> displayItems = new ArrayList();
    /**
     * Maps ListItemAdder.keyOf(item) to the entry, so refreshEntries can find which displayItems
     * to drop.
     */
    private final Map<String, ItemInfo> virtualFilesMap = new HashMap();   
    private final TooltipList listView = new TooltipList(new DefaultListModel());
    
    /**
     * Stays false until the first resolveDirectory call, which returns its entry unchanged.
     */
    private boolean firstPass = false;    
    /**
     * Keeps the panel's original file system under "local", so switchToItem can restore it after
     * leaving a remote connection.
     */
    private final Map<String, FileAccess> fileSystems = new HashMap();    
    /**
     * configPath is the path given to the constructor; dataPath is the entry file that
     * getAppFileName derives from it.
     */
    private final String configPath, dataPath;
    
    /**
     * dataPath must be derived before showWaitCursor reads it, and the local file system is saved
     * before any switch can replace fileSystem. Columns 2 and 3 start hidden for the virtual view;
     * switchToItem shows them again.
     */
    public VirtualFolderBrowser(WorkspaceController reference, Object project, String blockId, String databasePath, String displayText) throws Exception {
        super(reference, project, blockId);
        
        this.virtualLabel = displayText;
        this.configPath = databasePath;
        this.dataPath = getAppFileName(this.configPath);        
        this.fileSystems.put("local", fileSystem);      
        showWaitCursor();
        setFileControlsVisible(false);
        
        this.restoring = false;
        setColumnVisible(2, false);
        setColumnVisible(3, false);
        applyColumnVisibility();
        
        addButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                FileChooser dlg;
                (dlg = new FileChooser((File) null)).setFileHidingEnabled(true);
                // Uses selection mode 1 with multi-selection. A dialog result of 0 counts as
                // confirmed; each chosen file is then converted by the current project's file
                // system before apply adds them, with that project panel as the manager.
                dlg.setFileSelectionMode(1);
                dlg.setMultiSelectionEnabled(true);
                boolean result = dlg.showOpenDialog(VirtualFolderBrowser.this.workspace.frame) == 0;
                
                if (result) {
                    File[] selectedPaths;
                    FileEntry2[] items = new FileEntry2[(selectedPaths = dlg.getSelectedFiles()).length];

                    for (int i = 0; i < selectedPaths.length; i++)
                        items[i] = VirtualFolderBrowser.this.workspace.currentProject.fileSystem.fromObject(selectedPaths[i]);
                    
                    VirtualFolderBrowser.this.apply(VirtualFolderBrowser.this.workspace.currentProject, items);
                }                
            }
        });        
    }    
    
    /**
     * Rebuilds displayItems and virtualFilesMap from the data file each time it runs. "local"
     * elements become LocalFileSource entries built from their path text and its type attribute.
     * "vfsm" elements become RemoteItemInfo entries built from the info children and their own
     * type, and any other element is skipped. The list view is then refilled through
     * refreshEntries(null).
     */
    private void showWaitCursor() {
        ItemInfo item;
        
        this.displayItems.clear();
        this.virtualFilesMap.clear();      
        
        Document document = getForegroundPanel2(dataPath);
        item = null;
        java.util.List<Element> elems = document.getRootElement().elements();
        Element elem = null;
        
        for (int i = 0; i < elems.size(); i++) {
            item = null;
            
            if ((elem = elems.get(i)).getName().equals("local")) {
                LocalFileSource info;
                this.displayItems.add(info = new LocalFileSource(elem.elementText("path"), elem.element("path").
                        attributeValue("type"), this));
                item = info;
            } else if (elem.getName().equals("vfsm")) {
                RemoteItemInfo info;
                
                this.displayItems.add(info = new RemoteItemInfo(elem.element("info").elementText("equals"), 
                        elem.element("info").elementText("config"), 
                        elem.element("info").elementText("remote"), 
                        elem.element("info").elementText("desc"), 
                        elem.element("info").elementText("point"), 
                        elem.element("info").elementText("protocol"), 
                        elem.element("info").elementText("host"), 
                        elem.element("info").elementText("user"),
                        elem.attributeValue("type")));
                item = info;                
            } 
            
            if (item != null)
                this.virtualFilesMap.put(ListItemAdder.keyOf(item), item);
        }
        
        refreshEntries(null);
    }
    
    /**
     * Turns a title into a display path: unchanged on Windows, otherwise with one leading slash
     * removed, so "/home/a" gives "home/a". A null title gives null.
     */
    private String entryPath(ItemInfo item) {
        if (PlatformInfo.isWindows)
            return item.getTitle();        
        else {
            String path = item.getTitle();
            
            if (path == null)
                return null;
            else if (path.startsWith("/"))
                return path.substring(1);        
            else
                return path;
        }
    }    
    
    /**
     * Drops the entries named in toRemove from displayItems, then clears the list view and re-adds
     * only the remaining items whose isAvailable() is true. Remote rows are matched by the key of
     * their content; other rows by their name, with a slash added back on non-Windows systems.
     * Unmatched names are ignored, and null removes nothing.
     */
    public final void refreshEntries(FileEntry2[] toRemove) {
        ItemInfo info;
        Object key;
        
        if (toRemove != null) {
            info = null;
            
            for (int i = 0; i < toRemove.length; i++) {
                if (toRemove[i] instanceof ValueHolder3)
                    key = this.virtualFilesMap.get(ListItemAdder.keyOf(((ValueHolder3) toRemove[i]).content));
                else
                    key = this.virtualFilesMap.get((PlatformInfo.isWindows ? "" : "/") + toRemove[i].getName()); // the name is entryPath(item)
                
                if (key != null)
                    this.displayItems.remove((ItemInfo) key);
            } 
        }
        
        clearListModel();        
        
        for (int i = 0; i < this.displayItems.size(); i++) {
            if ((info = this.displayItems.get(i)).isAvailable())
                itemAdder.addItem(workspace, listView, null, info);
        }
    }
    
    public final void clearListModel() {
        ((DefaultListModel) this.listView.getModel()).clear();
    }

    /**
     * The virtual root is refused, and so is a null path.
     */
    public final boolean canBeRoot(String path) {
        if (path == null || path.equals(VIRTUAL_ROOT_ID))
            return false;        
        else
            return true;
    }
    
    /**
     * Keeps any entry named "VSP" out of listings.
     */
    public final boolean acceptsEntry(FileEntry2 entry) {
        if (entry.getName().equals(VIRTUAL_ROOT_ID))
            return false;        
        else
            return true;
    }
       
    /**
     * The first call only sets firstPass and returns its entry as given. Later calls resolve each
     * entry through fileSystem, except one whose path is "VSP".
     */
    public final FileEntry2 resolveDirectory(FileEntry2 entry) {
        if (this.firstPass && !this.fileSystem.getPathString(entry).equals(VIRTUAL_ROOT_ID))
            return this.fileSystem.resolve(entry);                        
        else {
            this.firstPass = true;
            return entry;
        }              
    }
    
    /**
     * Only the virtual root gets a label: the localized "menu.virtual_folder" text, a colon, a
     * space and virtualLabel. Other paths, null included, pass through unchanged.
     */
    public final String displayPath(String pathString) {
        if (pathString != null && pathString.equals(VIRTUAL_ROOT_ID))
            return Messages2.getString("menu.virtual_folder") + ":" + " " + this.virtualLabel;
        else
            return pathString;
    }    
    
    /**
     * Reloads the data file, then turns each listView row into a FileEntry2. Local rows go through
     * fileSystem.fromPath, with entryPath as their permissions text. Remote rows become
     * ValueHolder3 wrappers with directoryState 1 and fileState 0 when isAvailable() holds, and
     * the reverse otherwise. The array is sorted with listingOptions; count, lastIndex and stats
     * all equal the row count, while size stays 0.
     */
    private SampleBuffer buildResult() {
        showWaitCursor();
        SampleBuffer result;
        (result = new SampleBuffer()).items = new FileEntry2[this.listView.getModel().getSize()];
        ItemInfo current = null;
        
        for (int i = 0; i < this.listView.getModel().getSize(); i++) {        
            if ((current = (ItemInfo) this.listView.getModel().getElementAt(i)) instanceof LocalFileSource) {
                result.items[i] = this.fileSystem.fromPath(current.getTitle());                
                result.items[i].setPermissions(entryPath(current));                
            } else {
                ValueHolder3 entry;
                (entry = new ValueHolder3()).fileState = current.isAvailable() ? (byte) 0 : 1;
                entry.directoryState = current.isAvailable() ? (byte) 1 : 0;
                entry.content = current;
                entry.label = entryPath(current);
                entry.setPermissions(entryPath(current));
                result.items[i] = entry;
            }
        }
        
        Arrays.sort(result.items, 0, result.items.length, listingOptions);
        result.count = result.items.length;        
        result.size = 0;
        result.lastIndex = result.items.length;
        result.dataBuffer = new FileStats();
        result.dataBuffer.set(true, result.count, result.items.length, result.items.length, null, 0, 0);          
        
        return result;
    }
    
    public final SampleBuffer listDirectory(FileAccess fs, byte command, FileEntry2 fileEntry, String pathString) throws Exception {
        // The assignment updates virtualMode on every listing, so listing any other path leaves
        // virtual mode; pathString must not be null.
        if (this.virtualMode = pathString.equals(VIRTUAL_ROOT_ID))
            return buildResult();        
        else
            return super.listDirectory(fs, command, fileEntry, pathString);
    }
       
    /**
     * In virtual mode, replaces the cached column-1 text of each remote row with its description;
     * local rows keep the text the parent set.
     */
    public final void afterRefresh() {
        CachedTextItem cell;
        if (this.virtualMode) {
            for (int i = 0; i < getEntryCount(); i++) {
                FileEntry2 displayItem;
                if ((displayItem = getEntry(i)) instanceof ValueHolder3) {
                    cell = getCell(i, 1);
                    cell.cachedText = ((ValueHolder3) displayItem).content.getDescription();
                }                
            }
        }
    }
    
    /**
     * Adds each file as an entry. From a local panel, files other than the parent entry become
     * LocalFileSource entries. Any other panel must use a VfsBrowser, whose base URL, password,
     * path, label, root URI, scheme, host and user are passed into a RemoteItemInfo. SMB labels
     * come from the share path; other labels come from the name and URL via formatLabel. Saving
     * afterwards also reloads the list from disk.
     */
    public final void apply(FileManagerPanel manager, FileEntry2[] files) {
        for (int i = 0; i < files.length; i++) {
            if (manager.fileSystem instanceof LocalFileSystem) {
                if (!manager.isParentEntry(files[i]))
                    itemAdder.addItem(workspace, listView, null, new LocalFileSource(
                            manager.fileSystem.getPathString(files[i]), files[i].isDirectory(), manager));
            } else {
                VfsBrowser browser = (VfsBrowser) manager.fileSystem;
                String keyPath = browser instanceof SmbBrowser ? (translateKey(((SmbBrowser) browser).getSharePath(browser.getPathString(files[i])))) :
                    LocalFileSource.formatLabel(files[i].getName(), browser.getUrl(files[i]));
                itemAdder.addItem(workspace, listView, null, new RemoteItemInfo(browser.getBaseUrl(), browser.password, browser.getPathString(files[i]), keyPath, 
                        browser.getRootUri(), browser.scheme, browser.host, browser.userName, files[i].isDirectory()));
            }
        }
        
        afterRefresh();        
        saveEntries();
    }
    
    /**
     * Removes one of two leading backslashes when the key is longer than two characters, so
     * \\server\share becomes \server\share; other keys are unchanged.
     */
    private String translateKey(String key) {
        if (key.length() > 2 && key.startsWith("\\\\"))
            return key.substring(1);
        else
            return key;
    }
    
    /**
     * Writes every listView row into a new document. A local row becomes an element named by
     * getKey() holding a path element with a dir or file type and the title as CDATA. A remote row
     * becomes vfsm with a type and an info element of eight CDATA children. After a successful
     * write, it reloads, zeroes lastListingTime, calls refresh(3) and redraws; a write failure is
     * only printed and nothing is reloaded.
     */
    public final void saveEntries() {
        Document doc = AppPaths.createEmptyDocument();
        Element tag;
        
        for (int i = 0; i < this.listView.getModel().getSize(); i++) {
            ItemInfo lastItem;
            if ((lastItem = (ItemInfo) this.listView.getModel().getElementAt(i)) instanceof LocalFileSource) {
                (tag = doc.getRootElement().addElement(lastItem.getKey()).addElement("path")).
                        addAttribute("type", lastItem.isAvailable() ? "dir" : "file");
                tag.add(new DOMCDATA(lastItem.getTitle()));
            } else if (lastItem instanceof RemoteItemInfo) {
                RemoteItemInfo info;
                Element holder;
                (holder = doc.getRootElement().addElement("vfsm")).
                        addAttribute("type", lastItem.isAvailable() ? "dir" : "file");
                holder = (holder = holder.addElement("info"));
                (tag = holder.addElement("equals")).add(new DOMCDATA((info = (RemoteItemInfo) lastItem).key));
                (tag = holder.addElement("point")).add(new DOMCDATA(info.point));
                (tag = holder.addElement("config")).add(new DOMCDATA(info.config));
                (tag = holder.addElement("remote")).add(new DOMCDATA(info.remote));
                (tag = holder.addElement("desc")).add(new DOMCDATA(info.desc));
                (tag = holder.addElement("protocol")).add(new DOMCDATA(info.protocol));
                (tag = holder.addElement("host")).add(new DOMCDATA(info.host));
                (tag = holder.addElement("user")).add(new DOMCDATA(info.user));
            }
        }       
        
        try {
            XmlUtils.writeDocument(doc, dataPath);
            showWaitCursor();           
            lastListingTime = 0L;
            refresh((byte) 3);
            updateUI();            
        } catch (Exception e) {
            e.printStackTrace();            
        }            
    }
    
    /**
     * Any read failure, including a missing file, falls back to an empty document, which gives an
     * empty virtual folder.
     */
    private Document getForegroundPanel2(String configPath) {
        try {
            return XmlUtils.readDocument(configPath);            
        } catch (Exception e) {
            return AppPaths.createEmptyDocument();          
        }
    }
    
    /**
     * Places the entry file in a data folder under the config file's directory. For a config named
     * x.MiteTec.config.mitetec, the result is the parent path, then data, the separator and
     * x_files.MiteTec.config.mitetec. The name must be at least as long as the suffix, or
     * substring throws.
     */
    private final String getAppFileName(String path) {
        File f = new File(path);
        return TextUtils.ensureTrailingSlash(f.getParent()) + "data" + PlatformInfo.fileSeparator + 
              f.getName().substring(0, f.getName().length() - ".MiteTec.config.mitetec".length()) + "_files" + ".MiteTec.config.mitetec";        
    }

    /**
     * @param name the label to set
     */
    public final void setLabel(String name) {
        this.virtualLabel = name;
    }
    
    public final URL[] getUrls() {
       if (virtualMode)
           return new URL[] { getClass().getResource("f3") };
       else
           return super.getUrls();
    }
    
    /**
     * Passes each entry of fileSystems to Disposer.disposeAll, empties the map and disposes the
     * item adder, all before the parent releases its own state.
     */
    public final void onRelease() {
        for (Object entry : this.fileSystems.entrySet())
            Disposer.disposeAll(entry);
        
        this.fileSystems.clear();        
        Disposer.disposeAll(this.itemAdder);        
        super.onRelease();
    }    
    
    public final boolean isVirtualMode() {
        return this.virtualMode;
    }
    
    /**
     * Leaves the virtual root for the chosen entry. Remote entries whose key already has a file
     * system in fileSystems, and wrapped entries that are not remote, return true without
     * switching. A cancelled password prompt or an unexpected error also returns true, and a
     * failed reconnect returns false. The finally block can still turn any result into false.
     */
    public final boolean switchToItem(FileEntry2 item) {
        String point = null;
        String password = null;
        FileAccess newFileSystem; 
        
        System.out.println("try change virtual: " + item.getName() + ": " + virtualMode);
        
        try {
            // An entry that is not wrapped is opened through the saved local file system with
            // title "fm". This path returns true even when opening fails.
            if (!(item instanceof ValueHolder3)) {
                this.fileSystem = this.fileSystems.get("local");
                
                try {
                    lastListingTime = 0L;
                    openDirectory(item, null, 0, (byte) 3);
                    virtualMode = false;
                    this.customTitle = "fm";
                    reloadAfterSwitch();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            
            ItemInfo itemInfo;
            if (!((itemInfo = ((ValueHolder3) item).content) instanceof RemoteItemInfo))
                return true;
            
            RemoteItemInfo info = (RemoteItemInfo) itemInfo;        
            if ((FileAccess) this.fileSystems.get(info.key) != null)
                return true;
            
            // The scheme is read case-insensitively from the start of point; "sftp" does not start
            // with "ftp", so at most one flag holds. Only smb gets an SmbBrowser, and every other
            // scheme uses VfsBrowser.
            boolean sftp = info.point.toLowerCase().startsWith("sftp");
            boolean ftp = info.point.toLowerCase().startsWith("ftp");
            boolean smb = info.point.toLowerCase().startsWith("smb");
            
            if (smb) {
                newFileSystem = new SmbBrowser();
            } else
                newFileSystem = new VfsBrowser();
            
            // virtualMode is cleared before connecting, and each failure path below sets it back.
            this.fileSystem = newFileSystem;
            this.virtualMode = false;
            
            try {
                PanelConfig sessionState;
                // The saved panel state carries the session settings that the FTP branch fills and
                // that reconnect receives.
                LazyElementHolder savedState = saveState();
                sessionState = (PanelConfig) savedState.source;
                AbstractConnectionAction protocol = null;
                Map<String, Object> options = null;
                            
                // Each profile read has its own try block, so an unreadable profile silently
                // leaves options and password null.
                if (ftp) {
                    try {                
                        protocol = new FtpProfile();
                        options = new ConfigXmlHelper().readValuesFromFile(info.config, FtpSettings.VISIBLE_KEYS);
                        password = protocol.getPassword(options);
                        sessionState.passiveMode = ((FtpProfile) protocol).isPassiveMode(options);                                        
                        sessionState.refreshTimeout = ((FtpProfile) protocol).getTimeout(options);
                        sessionState.useMultipleConnections = ((FtpProfile) protocol).allowsMultipleConnections(options);                    
                    } catch (Exception e) {}                                        
                } else if (sftp) {
                    try {                
                        protocol = new ConnectionDefaults();
                        options = new ConfigXmlHelper().readValuesFromFile(info.config, SftpSession.DEFAULT_KEYS);
                        password = protocol.getPassword(options);                    
                    } catch (Exception e) {}                
                } else if (smb) {
                    try {                
                        protocol = new SmbProtocol();
                        options = new ConfigXmlHelper().readValuesFromFile(info.config, SmbConnectionPanel.FIELD_KEYS);
                        password = protocol.getPassword(options);                    
                    } catch (Exception e) {}                
                }
                
                // an entry of a connection opened by its address has no profile: its address holds the login
                if (options == null)
                    protocol = null;
                
                // ask for the password when the stored one is empty
                boolean okPassword = true;
                // protocol is non-null only when options is, so an entered password can be stored
                // under the protocol's key. Index 1 counts as confirmed; any other result cancels
                // and returns to the virtual folder.
                if (TextUtils.isBlank(password) && protocol != null) {            
                    DialogResult result = this.workspace.
                            showDialog(new TextComponentProvider(), Messages2.getString("text.get.password") + " " +
                                    "(" + info.user + "@" + info.host + ")", new Object[] { Messages2.getString("dialog.give.data"), "" }, 
                                    1, 5);
                    
                    if (result.index == 1) {
                        options.put(protocol.getKey(), (String) result.value);
                    } else {
                        okPassword = false;
                    }
                }
                
                // A user value read from the profile replaces the entry's stored point as the
                // address to connect to.
                String redirPoint = protocol != null ? protocol.getUser(options) : null;            
                
                if (!okPassword) {
                    this.fileSystem = this.fileSystems.get("local");
                    this.virtualMode = true;
                    return true;
                }
                
                if (redirPoint != null) {
                    point = redirPoint;
                    System.out.println("run from link: " + point);
                } else {
                    point = info.point;
                }
                
                sessionState.url = point;
                this.startDir = "MAIN";
                
                // reconnect receives the session settings, the saved state and the remote path. On
                // success, the title marks SMB or VFS, the options bar reloads and a refresh
                // listener starts with the profile's timeout.
                if (reconnect(sessionState, savedState, info.remote)) {
                    this.customTitle = smb ? "smbm" : "vfsm";
                    System.out.println("change to: " + this.customTitle + ", remote: " + info.remote);
                    reloadAfterSwitch();
                    startRefreshListener(sessionState.refreshTimeout);
                    return true;
                }
                
                // A failed reconnect restores the local file system and virtual mode, then returns
                // false.
                this.fileSystem = this.fileSystems.get("local");
                this.virtualMode = true;            
                return false;            
            } catch (Exception e) {
                e.printStackTrace();
                this.virtualMode = true;
                this.fileSystem = null;
                return true;
            }
        } finally {  
            // Any title other than "virf" means a real listing is showing, so columns 1 to 3 are
            // shown again.
            if (this.customTitle != null && !this.customTitle.equals("virf")) {
                this.restoring = false;
                setColumnVisible(1, true);
                setColumnVisible(2, true);
                setColumnVisible(3, true);
                applyColumnVisibility();
            }
            
            // without a connection type the switch counts as failed
            if (this.customTitle == null)
                return false;
            setFileControlsVisible(true);
        }
    }
    
    /**
     * Reports no items while the virtual root is shown.
     */
    public final int getItemCount() {
        if (virtualMode)
            return 0;
        else
            return super.getItemCount();        
    }    
    
    /**
     * @param virtualMode the virtualMode to set
     */
    private void setVirtualMode(boolean virtualMode) {
        this.virtualMode = virtualMode;
    }    

    /**
     * Loads the options bar of the panel type that the panel has switched to.
     */
    private void reloadAfterSwitch() {
        this.workspace.onPanelSwitched();
    }
}
