/*
 * Rebuilds a submenu of saved connections and creates new connection configs through a dialog. The
 * concrete subclass supplies menu ids, file naming, the dialog types and how a label is read from
 * a config map. updateMenuText reads every config file listed by getItems, sorts the results by
 * label and feeds a generated XML description to the menu manager. register saves a new config
 * from the dialog and then calls accept, which runs the first item's command through the menu
 * manager.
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

public abstract class ConnectionMenuBuilder implements MenuActionHandler, PanelSettingsSource {

	/**
	 * Static, so it is shared by every subclass and instance; it holds the menu manager from the
	 * latest updateMenuText call.
	 */
	public static MenuManager currentMenu = null;

	public final void updateMenuText(WorkspaceController workspaceController, final MenuManager menuManager, String commandId, Object arg) throws Exception {
		currentMenu = menuManager;
		JMenu ftpMenu = (JMenu) menuManager.getMenuItem(getMenuId());
		// Both lookups are checked before removeAll, so a missing menu or first item leaves the
		// existing menu untouched.
		if (ftpMenu == null) return;
		JMenuItem firstItem = menuManager.getMenuItem(getItemId());
		if (firstItem == null) return;
		ftpMenu.removeAll();
		// The first item is re-added at the top, then a separator, then the sorted connections.
		ftpMenu.add(firstItem);
		ftpMenu.addSeparator();
		int counter = 0;
		Document doc = DocumentHelper.createDocument();
		Element mnu = doc.addElement("Root");
		ArrayList ftpConnections = new ArrayList();
		List items = getItems();

		final ConfigXmlHelper defHelper = new ConfigXmlHelper();
		for (int k = 0; k < items.size(); k++) {
			String fname = (String) items.get(k);
			try {
				// A config file that fails to read is printed and skipped, so the menu can list
				// fewer connections than getItems returned.
				Map defValues = defHelper.readValuesFromFile(fname, getDefaultNames());
				// The name from the config map is used unless it is blank, in which case the label
				// from the map is used. A blank name and label "host1" give the label "host1".
				ftpConnections.add(new ConnectionEntry(this, fname, TextUtils.isBlank(getNameFromMap(defValues)) ? getLabelFromMap(defValues) : getNameFromMap(defValues)));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		// The order is case-insensitive by label, so "beta" sorts before "Gamma".
		Collections.sort(ftpConnections, new Comparator() {

			public final int compare(Object arg0, Object arg1) {
				ConnectionEntry entry0 = (ConnectionEntry) arg0;
				ConnectionEntry entry1 = (ConnectionEntry) arg1;
				return ConnectionEntry.labelOf(entry0).toLowerCase().compareTo(ConnectionEntry.labelOf(entry1).toLowerCase());
			}
		});
		for (int i = 0; i < ftpConnections.size(); i++) {
			ConnectionEntry entry = (ConnectionEntry) ftpConnections.get(i);
			try {
				// The counter rises only after a successful item, so names stay consecutive.
				// Prefix "ftp" gives "newftpconnection_0", then "newftpconnection_1".
				String itemName = new StringBuffer("new").append(getConnectionPrefix()).append("connection_").append(counter).toString();
				Element item = mnu.addElement(itemName);
				item.addAttribute("name", entry.label);
				item.addAttribute("path", getCommandPath());

				// Each item element is paired with a sibling command element of the same name,
				// whose CDATA carries the config file name.
				Element itemCmd = mnu.addElement("command");
				itemCmd.addAttribute("name", itemName);
				itemCmd.add(new DOMCDATA(entry.name));
				counter++;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		menuManager.buildMenu(mnu, ftpMenu);
		new StringBuffer("register ").append(getConnectionPrefix()).append(" quick (fast) connection: ").append(counter).append(" from ").append(items.size()).toString();
	}

	public final void register(WorkspaceController workspaceController, MenuManager menuManager, String category, String commandId, Object arg) {
		try {
			ConfigWindowLauncher winLauncher = new ConfigWindowLauncher(null);
			try {
				// Opens the dialog with the subclass's types, index 0 and the subclass's dialog
				// height.
				DialogResult result = winLauncher.open(workspaceController, getTypes(), 0, new Dimension(-1, getDialogHeight()));
				// Only index 1 saves anything; any other result just closes the dialog.
				if (result.index == 1) {
					try {
						// The new config is written under a fresh unique file name ending in
						// ".MiteTec.config.mitetec", so later getItems calls can list it.
						XmlUtils.writeDocument((Document) result.value, AppPaths.ensureDirectory(AppPaths.createUniqueFileName(getName(), getDescription(), ".MiteTec.config.mitetec")));
						accept(menuManager);
					} catch (Exception ex) {
						ex.printStackTrace();
						// A failed save shows a localized error dialog instead of rethrowing.
						workspaceController.showDialog(new DefaultDialogOptions(), Messages2.getString("error"), new Object[] {Messages2.getString("error.operation.failed")}, 0, 1);
					}
				}
			} finally {
				// The launcher is disposed whether the dialog was saved, cancelled or failed.
				Disposer.disposeAll(winLauncher);
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Always false for every subclass, because the method is final.
	 */
	public final boolean isAvailable() {
		return false;
	}

	public final void accept(MenuManager menuManager) {
		menuManager.runCommandAlt(getItemId());
	}

	public final void onFullscreenChanged(boolean fullScreen) {
	}

	public final List getItems() {
		return AppPaths.listFiles(getDescription(), getName());
	}

	public abstract String[] getDefaultNames();
	public abstract String getNameFromMap(Map map);
	public abstract String getLabelFromMap(Map map);
	public abstract String getName();
	public abstract String getDescription();
	public abstract String getCommandPath();
	public abstract Class[] getTypes();
	public abstract String getMenuId();
	public abstract String getItemId();
	public abstract String getConnectionPrefix();
	public abstract int getDialogHeight();

}
