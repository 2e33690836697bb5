package com.mitetec;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;

import org.dom4j.Document;

/**
 * The workplace groups: each group is a configuration file (id and name, edited
 * with the group editor) and a data folder, named by the id, for its tree. The
 * drop-down menu of the workplace panel shows the groups to open or close and
 * lets new groups be made and groups be renamed.
 */
public final class WorkplaceSection implements Lifecycle {
	private static final String CONFIG_DIR = new StringBuffer(String.valueOf(AppPaths.configDirectory))
			.append("workplace").append(PlatformInfo.fileSeparator).toString();
	private static final String PREFIX = "group_";
	private static final String SUFFIX = ".MiteTec.config.mitetec";

	public final String workplaceDataDir = new StringBuffer(CONFIG_DIR).append("data")
			.append(PlatformInfo.fileSeparator).toString();
	public final PopupMenu popupMenu = new PopupMenu();

	/** The configuration documents of all groups. */
	public final List getDocuments() {
		return new ConfigXmlHelper().parseAllPaths(AppPaths.listFiles(PREFIX, CONFIG_DIR));
	}

	/**
	 * Fills the menu: a check item per group (checked when open; its action
	 * command is the group id, given to openListener), an item for a new group
	 * and a submenu to edit the groups (updateListener hears of each change).
	 */
	public final void showSelector(final WorkspaceController controller, final ActionListener openListener,
			final ActionListener updateListener, final Class editorClass, final String idKey, final Map openIds) {
		popupMenu.removeAll();
		final ConfigXmlHelper helper = new ConfigXmlHelper();
		final JMenu editMenu = new JMenu(Messages2.getString("menu.configuration"));
		final List paths = AppPaths.listFiles(PREFIX, CONFIG_DIR);
		for (int i = 0; i < paths.size(); i++) {
			final String path = (String) paths.get(i);
			try {
				final Document document = XmlUtils.readDocument(path);
				final String id = helper.getConfigText(document, idKey);
				final String name = helper.getConfigText(document,
						((ConfigContext) editorClass.newInstance()).getDisplayKeys()[0]);
				final JCheckBoxMenuItem item = new JCheckBoxMenuItem(name, openIds.containsKey(id));
				item.setActionCommand(id);
				item.addActionListener(openListener);
				popupMenu.add(item);
				editMenu.add(new IconMenuItem(name, null, new ActionListener() {
					public final void actionPerformed(ActionEvent e) {
						if (editGroup(controller, path, editorClass, null)) {
							updateListener.actionPerformed(new ActionEvent(WorkplaceSection.this,
									ActionEvent.ACTION_PERFORMED, id));
						}
					}
				}));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (popupMenu.getComponentCount() > 0) {
			popupMenu.addSeparator();
		}
		popupMenu.add(new IconMenuItem(Messages2.getString("text.new.workplace.group"), null, new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				editGroup(controller, null, editorClass, idKey);
			}
		}));
		if (editMenu.getItemCount() > 0) {
			popupMenu.add(editMenu);
		}
	}

	/**
	 * Shows the group editor for the group file (null: a new group, which gets a
	 * new id under idKey) and writes the group on OK.
	 */
	private boolean editGroup(WorkspaceController controller, String path, Class editorClass, String idKey) {
		try {
			final ConfigWindowLauncher launcher = new ConfigWindowLauncher(path);
			try {
				final DialogResult result = launcher.open(controller, new Class[] { editorClass }, 0,
						new Dimension(460, 120));
				if (result.index != 1) {
					return false;
				}
				final Document document = (Document) result.value;
				if (path == null) {
					ConfigXmlHelper.findElement(idKey, document.getRootElement(), true).setText(
							String.valueOf(System.currentTimeMillis()));
					path = AppPaths.ensureDirectory(AppPaths.createUniqueFileName(CONFIG_DIR, PREFIX, SUFFIX));
				}
				XmlUtils.writeDocument(document, path);
				return true;
			} finally {
				Disposer.disposeAll(launcher);
			}
		} catch (Exception e) {
			e.printStackTrace();
			controller.showDialog(new DefaultDialogOptions(), Messages2.getString("error"),
					new Object[] { Messages2.getString("error.operation.failed") }, 0, 1);
			return false;
		}
	}

	public final void dispose() {
		popupMenu.removeAll();
	}
}
