package com.mitetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Job 162: the workplace panel (File > New > Workplace): named groups, each a tree of items kept in the
 * configuration, opened and closed from the panel's drop-down menu; files of the file panel beside are added
 * to the chosen item (F5, registry key GetterToSetterFiles).
 */
public class WorkplaceTest {

	@org.junit.After
	public void closeDialogs() throws Exception {
		SearchTest.closeAllDialogs();
	}

	@Test
	public void groupsTreeAndFiles() throws Exception {
		WorkspaceController app = AppFixture.app();
		File folder = Files.createTempDirectory("mitetec-work").toFile();
		Files.write(new File(folder, "report.txt").toPath(), "report".getBytes("US-ASCII"));
		SearchTest.onEdt(() -> {
			for (int side = 0; side < app.getTabbedPaneCount(); side++)
				for (int i = app.getTabCount2(side) - 1; i > 0; i--)
					app.removePanel(app.getTabComponent(side, i).content);
			app.focusPanel(app.getTabComponent(0, 0).content, true);
		});
		FileManagerPanel files = (FileManagerPanel) app.getTabComponent(1, 0).content;
		SearchTest.onEdt(() -> {
			try {
				files.refreshPath(folder.getPath(), (byte) 8);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		FileObject2 before = app.getActivePanel();
		AppFixture.clickMenu(app, "File", "New", Messages2.getString("panel.Work"));
		final WorkplaceHost[] opened = new WorkplaceHost[1];
		AppFixture.waitFor(() -> {
			FileObject2 active = app.getActivePanel();
			if (active instanceof WorkplaceHost && active != before && app.hasPanel(active))
				opened[0] = (WorkplaceHost) active;
			return opened[0] != null;
		});
		WorkplaceHost host = opened[0];
		WorkPanel work = (WorkPanel) host.getValue(WorkPanel.class.getName());
		AbstractButton menuButton = (AbstractButton) host.createComponent().getComponent(1);

		// a new group, named in the group editor
		menuItem(menuButton, Messages2.getString("text.new.workplace.group"), true);
		JDialog editor = SearchTest.dialog(Messages2.getString("button.ok"));
		SearchTest.onEdt(() -> AppFixture.find(editor, JTextField.class, null).setText("Project Alpha"));
		AppFixture.pressButton(Messages2.getString("button.ok"));
		AppFixture.waitFor(() -> !SearchTest.showing(Messages2.getString("button.ok")));
		File[] groups = new File(AppPaths.configDirectory, "workplace").listFiles((d, n) -> n.startsWith("group_"));
		assertEquals(1, groups.length);
		assertTrue(new String(Files.readAllBytes(groups[0].toPath()), "UTF-8").contains("Project Alpha"));

		// opening it shows its tree; an item is added to the tree and kept
		menuItem(menuButton, "Project Alpha", false);
		AppFixture.waitFor(() -> AppFixture.find(work, ProjectTree.class, null) != null);
		ProjectTree tree = AppFixture.find(work, ProjectTree.class, null);
		assertEquals("Project Alpha", tree.rootNode.getUserObject().toString().trim());
		SearchTest.onEdt(() -> {
			Rectangle root = tree.getRowBounds(0);
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK,
					root.x + 5, root.y + 5, 1, true, MouseEvent.BUTTON3));
		});
		JPopupMenu treeMenu = shown();
		JMenuItem add = AppFixture.find(treeMenu, JMenuItem.class, Messages2.getString("menuitem.add"));
		SwingUtilities.invokeLater(() -> {
			treeMenu.setVisible(false);
			add.doClick();
		});
		JDialog name = SearchTest.dialog(Messages2.getString("button.ok"));
		SearchTest.onEdt(() -> AppFixture.find(name, JTextField.class, null).setText("Reports"));
		AppFixture.pressButton(Messages2.getString("button.ok"));
		AppFixture.waitFor(() -> tree.rootNode.getChildCount() == 1);
		SearchTest.onEdt(() -> assertEquals(1, tree.getSelectionRows()[0])); // the new item is selected, below the root
		File store = new File(new File(AppPaths.configDirectory, "workplace/data").listFiles()[0], "workplace.mitetec");
		AppFixture.waitFor(() -> store.exists());
		assertTrue(new String(Files.readAllBytes(store.toPath()), "UTF-8").contains("name=\"Reports\""));

		// the item chosen, F5 in the file panel beside adds the selected file to it
		SearchTest.onEdt(() -> {
			tree.expandRow(0);
			tree.setSelectionRow(1);
		});
		AppFixture.waitFor(() -> work.getSearchText().equals("Project Alpha / Reports"));
		SearchTest.onEdt(() -> {
			app.focusPanel(files, true);
			files.selectByName("report.txt", 0);
		});
		Command addFiles = (Command) new ActionRegistry().getActionClass("fm", "GetterToSetterFiles").newInstance();
		SearchTest.onEdt(() -> {
			try {
				addFiles.execute(app, 0, null, null, null);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		JTable table = AppFixture.find(work, JTable.class, null);
		assertEquals(1, table.getRowCount());
		assertTrue(table.getModel().getValueAt(0, 5).toString().endsWith("report.txt"));

		// closing and opening the group again reads its tree back
		SearchTest.onEdt(() -> app.focusPanel(host, true));
		menuItem(menuButton, "Project Alpha", false);
		AppFixture.waitFor(() -> AppFixture.find(work, ProjectTree.class, null) == null);
		menuItem(menuButton, "Project Alpha", false);
		AppFixture.waitFor(() -> AppFixture.find(work, ProjectTree.class, null) != null);
		ProjectTree again = AppFixture.find(work, ProjectTree.class, null);
		assertFalse(again == tree);
		assertEquals("Reports", again.rootNode.getChildAt(0).toString().trim());
	}

	/** Opens the drop-down menu of the panel and chooses an item (later, when it opens a dialog). */
	private static void menuItem(AbstractButton menuButton, String text, boolean later) throws Exception {
		SearchTest.onEdt(menuButton::doClick);
		JPopupMenu menu = shown();
		JMenuItem item = AppFixture.find(menu, JMenuItem.class, text);
		Runnable choose = () -> {
			menu.setVisible(false);
			item.doClick();
		};
		if (later)
			SwingUtilities.invokeLater(choose);
		else
			SearchTest.onEdt(choose);
	}

	private static JPopupMenu shown() throws Exception {
		final JPopupMenu[] found = new JPopupMenu[1];
		AppFixture.waitFor(() -> {
			SearchTest.onEdt(() -> {
				for (java.awt.Window w : java.awt.Window.getWindows()) {
					JPopupMenu p = AppFixture.find(w, JPopupMenu.class, null);
					if (p != null && p.isShowing())
						found[0] = p;
				}
			});
			return found[0] != null;
		});
		return found[0];
	}
}
