package com.mitetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * Windows and tabs: new tabs of each type, tabs opened from a folder or duplicated, closed, switched
 * by keys, swapped, maximized, moved into a window, split ratios, the panel list, status bar,
 * toolbar, full screen, stay on top and the hideaway.
 */
public class WindowTest {

	private WorkspaceController app;

	private static final String TABS = "Tabs";

	private int tabs(int side) {
		return app.getTabCount2(side);
	}

	/** The panel of a tab, or null while the tabs change. */
	private FileObject2 tab(int side, int index) {
		try {
			return app.getTabComponent(side, index).content;
		} catch (RuntimeException e) {
			return null;
		}
	}

	private void activate(FileObject2 panel) throws Exception {
		WindowSupport.edt(panel::activate);
	}

	/** Leaves one file panel on each side, active on the left. */
	@After
	public void oneTabASide() throws Exception {
		if (app == null)
			return;
		for (int side = 1; side >= 0; side--) {
			final int s = side;
			WindowSupport.edt(() -> {
				while (app.getTabCount2(s) > 1)
					app.removePanel(app.getTabComponent(s, app.getTabCount2(s) - 1).content);
			});
		}
		activate(tab(0, 0));
	}

	@Test
	public void newTabsOfEachTypeOpenAndClose() throws Exception {
		app = AppFixture.app();
		activate(tab(0, 0));
		String[] types = { "File manager", "Editor", "Search", "E-mail" };
		Class[] classes = { FileManagerPanel.class, FileEditorPanel.class, SearchPanel.class, EmailSenderPanel.class };
		for (int i = 0; i < types.length; i++) {
			final int count = i + 2;
			WindowSupport.choose(app, "File", "New", types[i]);
			AppFixture.waitFor(() -> tabs(0) == count && app.getActivePanel() == tab(0, count - 1));
			assertSame(classes[i], tab(0, i + 1).getClass());
		}
		WindowSupport.choose(app, TABS, "Close tab");
		AppFixture.waitFor(() -> tabs(0) == 4);
		activate(tab(0, 2));
		WindowSupport.choose(app, TABS, "Close the other tabs");
		// the first tab of a side stays
		AppFixture.waitFor(() -> tabs(0) == 2);
		assertSame(FileEditorPanel.class, tab(0, 1).getClass());
		// the tab popup of a right-clicked tab: "Close all other tabs" keeps it
		WindowSupport.choose(app, "File", "New", "Search");
		AppFixture.waitFor(() -> tabs(0) == 3 && app.getActivePanel() == tab(0, 2));
		java.awt.Rectangle bounds = app.getTabbedPane(0).getBoundsAt(1);
		AppFixture.click(InputEvent.BUTTON3_DOWN_MASK, app.getTabbedPane(0), bounds.x + bounds.width / 2, bounds.y + bounds.height / 2);
		AppFixture.waitFor(() -> MenuSelectionManager.defaultManager().getSelectedPath().length > 0);
		JPopupMenu popup = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
		WindowSupport.edt(() -> AppFixture.release(AppFixture.find(popup, JMenuItem.class, "Close all other tabs")));
		AppFixture.waitFor(() -> tabs(0) == 2 && tab(0, 1) instanceof FileEditorPanel);
		WindowSupport.choose(app, TABS, "Close all tabs");
		AppFixture.waitFor(() -> tabs(0) == 1);
		activate(tab(0, 0));
		WindowSupport.choose(app, TABS, "Close tab");
		Thread.sleep(500);
		assertEquals(1, tabs(0));
	}

	@Test
	public void folderOpensInANewTabAndTabIsDuplicated() throws Exception {
		app = AppFixture.app();
		FileManagerPanel left = (FileManagerPanel) tab(0, 0);
		activate(left);
		File dir = WindowSupport.folder("a.txt", "a");
		File sub = new File(dir, "sub");
		sub.mkdir();
		WindowSupport.open(left, dir);
		WindowSupport.edt(() -> left.selectByName("sub", 0));
		WindowSupport.choose(app, "Tools", "Open in a new tab");
		AppFixture.waitFor(() -> tabs(0) == 2 && sub.equals(new File(((FileManagerPanel) tab(0, 1)).fileSystem.getCurrentPath())));
		activate(tab(0, 1));
		WindowSupport.choose(app, "Tools", "Duplicate tab");
		AppFixture.waitFor(() -> tabs(0) == 3 && sub.equals(new File(((FileManagerPanel) tab(0, 2)).fileSystem.getCurrentPath())));
	}

	@Test
	public void keysSelectTabsSidesAndTheFileMenu() throws Exception {
		app = AppFixture.app();
		activate(tab(0, 0));
		WindowSupport.choose(app, "File", "New", "Editor");
		AppFixture.waitFor(() -> tabs(0) == 2 && app.getActivePanel() == tab(0, 1));
		WindowSupport.key(app, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_1);
		AppFixture.waitFor(() -> app.getTabbedPane(0).getSelectedIndex() == 0);
		WindowSupport.key(app, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_2);
		AppFixture.waitFor(() -> app.getTabbedPane(0).getSelectedIndex() == 1);
		// no third tab: nothing changes
		WindowSupport.key(app, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_3);
		assertEquals(1, app.getTabbedPane(0).getSelectedIndex());

		activate(tab(0, 0));
		WindowSupport.key(app, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_TAB);
		AppFixture.waitFor(() -> app.getActivePanel() == tab(1, 0) && !tab(0, 0).isActive());
		WindowSupport.key(app, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_LEFT);
		AppFixture.waitFor(() -> app.getActivePanel() == tab(0, 0) && !tab(1, 0).isActive());
		WindowSupport.key(app, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_RIGHT);
		AppFixture.waitFor(() -> app.getActivePanel() == tab(1, 0) && !tab(0, 0).isActive());

		JMenu file = (JMenu) WindowSupport.item(app, "File");
		WindowSupport.key(app, 0, KeyEvent.VK_F9);
		AppFixture.waitFor(file::isPopupMenuVisible);
		WindowSupport.edt(() -> javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath());
	}

	@Test
	public void panelsSwapAndSplitInRatios() throws Exception {
		app = AppFixture.app();
		FileObject2 left = tab(0, 0);
		FileObject2 right = tab(1, 0);
		WindowSupport.choose(app, TABS, "Swap panels");
		AppFixture.waitFor(() -> tab(0, 0) == right && tab(1, 0) == left);
		WindowSupport.choose(app, TABS, "Swap panels");
		AppFixture.waitFor(() -> tab(0, 0) == left);

		String[] sizes = { "Panels 25% / 75%", "Panels 33% / 67%", "Panels 67% / 33%", "Panels 75% / 25%" };
		double[] ratios = { 0.25, 0.33, 0.67, 0.75 };
		for (int i = 0; i < sizes.length; i++) {
			WindowSupport.choose(app, "View", "Other panel sizes", sizes[i]);
			final double ratio = ratios[i];
			AppFixture.waitFor(() -> Math.abs(width(0) / (double) (width(0) + width(1)) - ratio) < 0.02);
		}
		WindowSupport.choose(app, "View", "Panels 50% / 50%");
		AppFixture.waitFor(() -> Math.abs(width(0) - width(1)) < 10);
	}

	private int width(int side) {
		return app.getTabbedPane(side).getWidth();
	}

	@Test
	public void tabIsMaximizedAndMovedIntoAWindowOfItsOwn() throws Exception {
		app = AppFixture.app();
		activate(tab(0, 0));
		WindowSupport.choose(app, "File", "New", "Editor");
		AppFixture.waitFor(() -> tabs(0) == 2 && app.getActivePanel() == tab(0, 1));
		WindowSupport.key(app, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_E);
		AppFixture.waitFor(() -> app.getTabComponent(0, 1).maximized && !app.getTabbedPane(1).isShowing());
		WindowSupport.key(app, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_E);
		AppFixture.waitFor(() -> !app.getTabComponent(0, 1).maximized && app.getTabbedPane(1).isShowing());

		final MaximizableWindow editor = app.getTabComponent(0, 1);
		WindowSupport.choose(app, TABS, "Expand panel");
		AppFixture.waitFor(() -> tabs(0) == 1);
		AppFixture.waitFor(() -> { // the window of its own shows once it is laid out
			Window own = SwingUtilities.getWindowAncestor(editor);
			return own instanceof JFrame && own != app.frame && own.isShowing() && own.getWidth() > 1;
		});
		WindowSupport.edt(SwingUtilities.getWindowAncestor(editor)::dispose);

		// the first tab stays where it is
		activate(tab(0, 0));
		WindowSupport.choose(app, TABS, "Expand panel");
		Thread.sleep(500);
		assertEquals(1, tabs(0));
	}

	@Test
	public void panelListJumpsToTheChosenPanel() throws Exception {
		app = AppFixture.app();
		activate(tab(0, 0));
		WindowSupport.choose(app, "File", "New", "Editor");
		AppFixture.waitFor(() -> tabs(0) == 2 && app.getActivePanel() == tab(0, 1));
		WindowSupport.choose(app, "View", "Panels");
		java.awt.Dialog list = WindowSupport.dialog(Messages2.getString("menu.panels.list"));
		JList items = AppFixture.find(list, JList.class, null);
		assertEquals(2, items.getModel().getSize());
		WindowSupport.edt(() -> {
			items.setSelectedIndex(0);
			items.dispatchEvent(new KeyEvent(items, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
		});
		AppFixture.waitFor(() -> app.getActivePanel() == tab(0, 0) && !list.isShowing());
	}

	@Test
	public void statusBarToolbarFullScreenAndStayOnTop() throws Exception {
		app = AppFixture.app();
		activate(tab(0, 0));
		boolean status = app.getDockComponent().isVisible();
		WindowSupport.choose(app, "View", "Show status bar");
		AppFixture.waitFor(() -> app.getDockComponent().isVisible() != status);
		WindowSupport.choose(app, "View", "Show status bar");
		AppFixture.waitFor(() -> app.getDockComponent().isVisible() == status);

		boolean toolbar = app.isTopBarVisible();
		WindowSupport.choose(app, "View", "Show toolbar");
		AppFixture.waitFor(() -> app.isTopBarVisible() != toolbar);
		WindowSupport.choose(app, "View", "Show toolbar");
		AppFixture.waitFor(() -> app.isTopBarVisible() == toolbar);

		WindowSupport.choose(app, "View", "Stay on top");
		AppFixture.waitFor(() -> app.frame.isAlwaysOnTop());
		assertTrue(WindowSupport.item(app, "View", "Stay on top").isSelected());
		WindowSupport.choose(app, "View", "Stay on top");
		AppFixture.waitFor(() -> !app.frame.isAlwaysOnTop());

		java.awt.Rectangle normal = app.frame.getBounds();
		java.awt.Dimension screen = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		WindowSupport.choose(app, "View", "Full screen");
		AppFixture.waitFor(() -> app.frame.isShowing() && app.frame.getWidth() == screen.width && app.areAllTabsLocked());
		WindowSupport.key(app, InputEvent.ALT_DOWN_MASK, KeyEvent.VK_ENTER); // Alt+Enter, the key of s1, switches back
		AppFixture.waitFor(() -> app.frame.isShowing() && app.frame.getBounds().equals(normal));
		assertEquals(Frame.NORMAL, app.frame.getExtendedState());
	}

	@Test
	public void tabsAreParkedInTheHideawayRestoredAndCleared() throws Exception {
		app = AppFixture.app();
		activate(tab(0, 0));
		JMenu hideaway = (JMenu) app.getMenuItem(MenuManager.normalizePath("Hideaway"));
		int items = hideaway.getItemCount();
		WindowSupport.choose(app, "File", "New", "Editor");
		AppFixture.waitFor(() -> tabs(0) == 2 && app.getActivePanel() == tab(0, 1));
		FileObject2 editor = tab(0, 1);
		WindowSupport.choose(app, TABS, "Move to hideaway");
		AppFixture.waitFor(() -> tabs(0) == 1 && hideaway.getItemCount() == items + 1);
		WindowSupport.edt(() -> hideaway.getItem(items).doClick());
		AppFixture.waitFor(() -> tabs(0) == 2 && tab(0, 1) == editor && hideaway.getItemCount() == items);

		activate(editor);
		WindowSupport.key(app, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_H);
		AppFixture.waitFor(() -> tabs(0) == 1 && hideaway.getItemCount() == items + 1);
		// the first tab is not parked
		WindowSupport.key(app, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_H);
		Thread.sleep(300);
		assertEquals(1, tabs(0));
		WindowSupport.choose(app, TABS, "Clear the hideaway");
		AppFixture.waitFor(() -> hideaway.getItemCount() == items);
		assertFalse(app.hasPanel(editor));
	}

	@Test
	public void clipboardCollectsFilesFromPanelsPastesAndDeletesThem() throws Exception {
		app = AppFixture.app();
		FileManagerPanel left = (FileManagerPanel) tab(0, 0);
		FileManagerPanel right = (FileManagerPanel) tab(1, 0);
		File one = WindowSupport.folder("a.txt", "a", "b.txt", "b", "c.txt", "c");
		File two = WindowSupport.folder("d.txt", "d");
		File target = WindowSupport.folder();
		WindowSupport.open(left, one);
		WindowSupport.open(right, two);
		ClipboardMenu clipboard = ContextMenuBuilder.getCommandRegistry();
		WindowSupport.choose(app, "Clipboard", "Clear the clipboard");
		AppFixture.waitFor(() -> clipboard.getCount() == 0);

		EmailTest.focus(app, left);
		WindowSupport.edt(() -> {
			left.selectByName("a.txt", 0);
			for (int i = 0; i < left.getEntryCount(); i++)
				if (left.getEntry(i).getName().matches("[ab].txt"))
					left.setItemState(i, true);
		});
		WindowSupport.choose(app, "Clipboard", "Add to the clipboard");
		AppFixture.waitFor(() -> clipboard.getCount() == 1);
		EmailTest.focus(app, right);
		WindowSupport.edt(() -> right.selectByName("d.txt", 0));
		WindowSupport.choose(app, "Clipboard", "Add to the clipboard");
		AppFixture.waitFor(() -> clipboard.getCount() == 2);
		// the same file twice is kept once
		WindowSupport.choose(app, "Clipboard", "Add to the clipboard");
		Thread.sleep(300);
		assertEquals(2, clipboard.getCount());

		WindowSupport.open(right, target);
		EmailTest.focus(app, right);
		WindowSupport.choose(app, "Clipboard", "Paste from the clipboard");
		AppFixture.waitFor(() -> new File(target, "a.txt").exists() && new File(target, "b.txt").exists()
				&& new File(target, "d.txt").exists());
		assertFalse(new File(target, "c.txt").exists());

		WindowSupport.choose(app, "Clipboard", "Delete the files in the clipboard");
		java.awt.Dialog ask = WindowSupport.dialog(Messages2.getString("title.window.delete.files"));
		WindowSupport.press(ask, Messages2.getString("button.yes"));
		long end = System.currentTimeMillis() + 20000;
		while (new File(one, "a.txt").exists() && System.currentTimeMillis() < end) {
			AppFixture.pressButton(Messages2.getString("button.all"));
			Thread.sleep(200);
		}
		AppFixture.waitFor(() -> !new File(one, "a.txt").exists() && !new File(one, "b.txt").exists() && !new File(two, "d.txt").exists());
		assertTrue(new File(one, "c.txt").exists());
		WindowSupport.choose(app, "Clipboard", "Clear the clipboard");
		AppFixture.waitFor(() -> clipboard.getCount() == 0);
	}

	@Test
	public void freeMemoryRunsTheCollector() throws Exception {
		app = AppFixture.app();
		long before = collections();
		WindowSupport.choose(app, "Configuration", "Free memory");
		AppFixture.waitFor(() -> collections() > before);
		assertNotNull(app.frame);
	}

	private static long collections() {
		long n = 0;
		for (java.lang.management.GarbageCollectorMXBean b : java.lang.management.ManagementFactory.getGarbageCollectorMXBeans())
			n += b.getCollectionCount();
		return n;
	}
}
