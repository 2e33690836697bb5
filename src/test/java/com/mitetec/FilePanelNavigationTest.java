package com.mitetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Assume;
import org.junit.Test;

/**
 * Jobs 1-12 and 19-23: moving through folders, archives and files in the file panels (keys of the
 * f2 binding, the Tools menu, the panel's buttons), drives, bookmarks, recent menus, quick search,
 * the cursor keys, the popup from the keyboard, column widths and refreshing.
 */
public class FilePanelNavigationTest {

	interface Action extends FileOperationJobTest.Action {
	}

	@Test
	public void enterOpensFolderArchiveAndLaunchesFile() throws Exception {
		File folder = folder();
		File launched = new File(folder, "launched.txt");
		FileManagerPanel panel = open(folder);
		select(panel, "beta");
		key("pressed ENTER");
		assertEquals(new File(folder, "beta"), new File(panel.fileSystem.getCurrentPath()));
		assertEquals("..", cursor(panel));
		// the status line counts the entries without ".."
		assertEquals(1, panel.getStats().fileCount);
		assertEquals(1, panel.getStats().directoryCount);
		key("pressed BACK_SPACE");
		select(panel, "arch.zip");
		key("pressed ENTER");
		assertEquals("[.., alpha, beta, a.txt]", names(panel).toString());
		select(panel, "beta");
		key("pressed ENTER");
		assertEquals("[.., sub, x.txt]", names(panel).toString());
		key("pressed BACK_SPACE");
		key("pressed BACK_SPACE");
		assertEquals(folder, new File(panel.fileSystem.getCurrentPath()));
		assertEquals("arch.zip", cursor(panel));
		withTemplate("execute_empty", "cp {0} " + launched.getPath(), () -> {
			select(panel, "a.txt");
			key("pressed ENTER");
			AppFixture.waitFor(() -> launched.length() == 6);
		});
	}

	@Test
	public void enterOnVanishedFolderIsReported() throws Exception {
		File folder = folder();
		FileManagerPanel panel = open(folder);
		select(panel, "gamma");
		assertTrue(new File(folder, "gamma").delete());
		keyLater("pressed ENTER");
		AppFixture.waitFor(() -> pressed("button.ok"));
		AppFixture.waitFor(() -> pressed("button.ok"));
		AppFixture.waitFor(() -> !names(panel).contains("gamma"));
		assertEquals(folder, new File(panel.fileSystem.getCurrentPath()));
	}

	@Test
	public void openWithListLaunchesTheProgramOfTheAssociation() throws Exception {
		Assume.assumeTrue(new File("/bin/cp").canExecute());
		File folder = folder();
		File launched = new File(folder, "launched.txt");
		File config = new File(OpenWithPanel2.KEY_PREFIX, "open_with_1" + ConfigSection.SUFFIX);
		config.getParentFile().mkdirs();
		Files.write(config.toPath(), ("<configuration><lists><patterns>*.txt;*.log</patterns><open>&lt;list&gt;&lt;element&gt;"
				+ "&lt;name&gt;Copy&lt;/name&gt;&lt;path&gt;cp {0} " + launched.getPath()
				+ "&lt;/path&gt;&lt;/element&gt;&lt;/list&gt;</open></lists></configuration>").getBytes("UTF-8"));
		try {
			FileManagerPanel panel = open(folder);
			select(panel, "big.bin");
			key("control pressed O");
			AppFixture.waitFor(() -> dialog() != null);
			assertEquals(0, find(dialog(), javax.swing.JTable.class, null).getRowCount());
			assertTrue(pressed("button.cancel"));
			AppFixture.waitFor(() -> dialog() == null);
			select(panel, "c.log");
			key("control pressed O");
			AppFixture.waitFor(() -> dialog() != null);
			assertTrue(pressed("button.ok"));
			AppFixture.waitFor(() -> launched.length() == 3);
		} finally {
			config.delete();
		}
	}

	@Test
	public void backspaceGoesToParentAndStopsAtRoot() throws Exception {
		File folder = folder();
		FileManagerPanel panel = open(new File(folder, "beta/sub"));
		key("pressed BACK_SPACE");
		assertEquals(new File(folder, "beta"), new File(panel.fileSystem.getCurrentPath()));
		assertEquals("sub", cursor(panel));
		// a listing read from the listing cache shows its own entries
		open(folder);
		Thread.sleep(800);
		select(panel, "beta");
		key("pressed ENTER");
		key("pressed BACK_SPACE");
		assertEquals("[.., alpha, beta, gamma, a.txt, arch.zip, b.txt, big.bin, c.log]", names(panel).toString());
		open(new File("/"));
		key("pressed BACK_SPACE");
		assertEquals("/", panel.fileSystem.getCurrentPath());
	}

	@Test
	public void rootAndHomeKeys() throws Exception {
		FileManagerPanel panel = open(folder());
		key("control pressed BACK_SLASH");
		assertEquals("/", panel.fileSystem.getCurrentPath());
		assertTrue(panel.getStats().root);
		key("alt pressed HOME");
		assertEquals(new File(PlatformInfo.userHome), new File(panel.fileSystem.getCurrentPath()));
	}

	@Test
	public void backGoesThroughTheFolderHistory() throws Exception {
		File folder = folder();
		FileManagerPanel panel = open(folder);
		open(new File(folder, "alpha"));
		open(new File(folder, "beta"));
		key("alt pressed LEFT");
		assertEquals(new File(folder, "alpha"), new File(panel.fileSystem.getCurrentPath()));
		AppFixture.clickMenu(AppFixture.app(), "Tools", "Back");
		AppFixture.waitFor(() -> new File(panel.fileSystem.getCurrentPath()).equals(folder));
	}

	@Test
	public void breadcrumbOffersTheParentFolders() throws Exception {
		File folder = folder();
		FileManagerPanel panel = open(new File(folder, "beta/sub"));
		List<AbstractButton> buttons = new ArrayList<>();
		onEdt(() -> {
			for (Component c : ((JPanel) panel.getBreadcrumb().refresh().getComponent(0)).getComponents())
				buttons.add((AbstractButton) c);
		});
		int n = buttons.size();
		assertEquals(Arrays.asList(folder.getName(), "beta"),
				Arrays.asList(buttons.get(n - 2).getText(), buttons.get(n - 1).getText()));
		onEdt(() -> buttons.get(n - 2).doClick());
		assertEquals(folder, new File(panel.fileSystem.getCurrentPath()));
	}

	@Test
	public void driveKeyDropsDownTheDrivesOfTheOtherSide() throws Exception {
		open(folder());
		FileManagerPanel right = (FileManagerPanel) AppFixture.app().getSelectedPanelAt(1);
		key("alt pressed F2");
		final JMenuItem[] root = new JMenuItem[1];
		AppFixture.waitFor(() -> (root[0] = showing(JMenuItem.class, "/")) != null);
		onEdt(() -> root[0].doClick());
		assertEquals("/", right.fileSystem.getCurrentPath());
	}

	@Test
	public void bookmarkRowGoesToItsFilesAndTakesDroppedFiles() throws Exception {
		AppFixture.app(); // the program sets the configuration folder that the list folder lies in
		File folder = folder();
		File list = new File(ProjectFileListPanel.getDataFolder(), "Work.mitetec");
		list.getParentFile().mkdirs();
		Files.write(list.toPath(), ("<files><file>" + new File(folder, "beta").getPath() + "</file></files>").getBytes("UTF-8"));
		FileManagerPanel panel = open(folder);
		final AbstractButton[] arrow = new AbstractButton[1];
		onEdt(() -> arrow[0] = buttonWithTip(panel, Messages2.getString("text.bookmarks")));
		onEdt(() -> arrow[0].doClick());
		final JMenuItem[] work = new JMenuItem[1];
		AppFixture.waitFor(() -> (work[0] = showing(JMenuItem.class, "Work")) != null);
		onEdt(() -> work[0].doClick());
		final DroppableComponent[] row = new DroppableComponent[1];
		onEdt(() -> row[0] = AppFixture.find(panel.bookmarks, DroppableComponent.class, null));
		open(new File(folder, "alpha"));
		onEdt(() -> AppFixture.find(row[0], ActionLabel.class, null).doClick());
		assertEquals(folder, new File(panel.fileSystem.getCurrentPath()));
		assertEquals("beta", cursor(panel));
		select(panel, "c.log");
		onEdt(() -> row[0].getTransferHandler().importData(row[0],
				new ElementTransferable(panel, new FileEntry2[] { panel.getSelectedEntry() })));
		assertTrue(new String(Files.readAllBytes(list.toPath()), "UTF-8").contains(new File(folder, "c.log").getPath()));
		// Ctrl+Shift+R reads the rows anew from their lists (this one changed outside the panel)
		String alpha = new File(folder, "alpha").getPath();
		Files.write(list.toPath(), ("<files><file>" + alpha + "</file></files>").getBytes("UTF-8"));
		key("control shift pressed R");
		onEdt(() -> assertTrue(WindowSupport.all(row[0], ActionLabel.class).stream().anyMatch(label -> label.key.equals(alpha))));
		onEdt(() -> panel.bookmarks.removeFileRow(row[0]));
	}

	@Test
	public void recentFoldersAndRecentlyOpenedFiles() throws Exception {
		Assume.assumeTrue(new File("/bin/cp").canExecute());
		WorkspaceController app = AppFixture.app();
		File folder = folder();
		File reopened = new File(folder, "reopened.txt");
		open(folder);
		int tabs = app.getTabCount2(0);
		key("control pressed T");
		AppFixture.waitFor(() -> app.getTabCount2(0) == tabs + 1);
		FileManagerPanel tab = (FileManagerPanel) app.getActivePanel();
		onEdt(() -> tab.refreshPath(new File(folder, "beta").getPath(), (byte) 8));
		key("control pressed W");
		AppFixture.waitFor(() -> app.getTabCount2(0) == tabs);
		onEdt(() -> menuItem("Recent folders", new File(folder, "beta").getPath()).doClick());
		AppFixture.waitFor(() -> app.getTabCount2(0) == tabs + 1);
		assertEquals(new File(folder, "beta"), new File(((FileManagerPanel) app.getActivePanel()).fileSystem.getCurrentPath()));
		key("control pressed W");
		AppFixture.waitFor(() -> app.getTabCount2(0) == tabs);
		FileManagerPanel panel = open(folder);
		File launched = new File(folder, "launched.txt");
		withTemplate("execute_empty", "cp {0} " + launched.getPath(), () -> {
			select(panel, "b.txt");
			key("pressed ENTER");
			AppFixture.waitFor(() -> launched.length() == 6);
		});
		withTemplate(MessageBundle.OPEN_ACTION, "cp {0} " + reopened.getPath(), () -> {
			AppFixture.waitFor(() -> menuItem("Recently opened", new File(folder, "b.txt").getPath()) != null);
			onEdt(() -> menuItem("Recently opened", new File(folder, "b.txt").getPath()).doClick());
			AppFixture.waitFor(() -> reopened.length() == 6);
		});
	}

	@Test
	public void altLetterStartsQuickSearch() throws Exception {
		FileManagerPanel panel = open(folder());
		WorkspaceController app = AppFixture.app();
		onEdt(() -> app.dispatchKeyEvent(new KeyEvent(app.frame, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
				KeyEvent.ALT_DOWN_MASK, KeyEvent.VK_B, 'b'), 101));
		final JTextField[] field = new JTextField[1];
		AppFixture.waitFor(() -> (field[0] = showing(JTextField.class, "b")) != null);
		assertEquals("beta", cursor(panel));
		// the next typed letter is added to the first one
		AppFixture.waitFor(() -> field[0].isFocusOwner());
		Thread.sleep(200);
		onEdt(() -> field[0].dispatchEvent(new KeyEvent(field[0], KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,
				KeyEvent.VK_UNDEFINED, 'i')));
		assertEquals("bi", field[0].getText());
		assertEquals("big.bin", cursor(panel));
		onEdt(() -> field[0].setText("b"));
		onEdt(() -> field[0].dispatchEvent(new KeyEvent(field[0], KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
				KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED)));
		assertEquals("b.txt", cursor(panel));
		// no entry starts with "bx": the cursor stays
		onEdt(() -> field[0].setText("bx"));
		assertEquals("b.txt", cursor(panel));
		onEdt(() -> field[0].dispatchEvent(new KeyEvent(field[0], KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
				KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED)));
		AppFixture.waitFor(() -> showing(JTextField.class, "bx") == null);
	}

	@Test
	public void cursorKeysMoveInTheListAndToTheOtherPanel() throws Exception {
		FileManagerPanel panel = open(folder());
		select(panel, "..");
		key("pressed DOWN");
		key("pressed DOWN");
		key("pressed UP");
		assertEquals("alpha", cursor(panel));
		key("pressed END");
		assertEquals("c.log", cursor(panel));
		key("pressed DOWN");
		assertEquals("..", cursor(panel));
		key("pressed UP");
		assertEquals("c.log", cursor(panel));
		key("pressed HOME");
		key("pressed RIGHT");
		assertEquals("c.log", cursor(panel));
		key("pressed LEFT");
		assertEquals("..", cursor(panel));
		key("pressed TAB");
		assertFalse(panel.active);
		key("pressed TAB");
		assertTrue(panel.active);
	}

	@Test
	public void ctrlArrowsOpenTheSelectedFolderOnThatSide() throws Exception {
		File folder = folder();
		FileManagerPanel panel = open(folder);
		FileManagerPanel right = (FileManagerPanel) AppFixture.app().getSelectedPanelAt(1);
		select(panel, "beta");
		Thread.sleep(900);
		key("control pressed RIGHT");
		assertEquals(new File(folder, "beta"), new File(right.fileSystem.getCurrentPath()));
		// on a file: the folder of the panel (the target reads its folder again 800 ms after its last reading)
		Thread.sleep(900);
		select(panel, "a.txt");
		key("control pressed RIGHT");
		assertEquals(folder, new File(right.fileSystem.getCurrentPath()));
		// the active panel itself is not a target
		key("control pressed LEFT");
		assertEquals(folder, new File(panel.fileSystem.getCurrentPath()));
		// the cursor of the other panel is on an entry of the folder it now shows (not on its old row)
		key("pressed TAB");
		key("pressed END");
		key("pressed TAB");
		Thread.sleep(900);
		select(panel, "beta");
		key("control pressed RIGHT");
		key("pressed TAB");
		assertTrue(names(right).contains(cursor(right)));
	}

	@Test
	public void shiftF10OpensThePopupOfTheCursorEntry() throws Exception {
		FileManagerPanel panel = open(folder());
		select(panel, "a.txt");
		key("shift pressed F10");
		final JPopupMenu[] popup = new JPopupMenu[1];
		AppFixture.waitFor(() -> (popup[0] = showing(JPopupMenu.class, null)) != null);
		assertTrue(AppFixture.find(popup[0], JMenuItem.class, "Open") != null);
		onEdt(() -> AppFixture.release(AppFixture.find(popup[0], JMenuItem.class, "Select all")));
		AppFixture.waitFor(() -> FilePanelNavigationSelectionTest.marked(panel).size() == 8);
		onEdt(() -> MenuSelectionManager.defaultManager().clearSelectedPath());
	}

	@Test
	public void columnWidthsGoToTheOtherPanelAndKeepTheirOrderWhenSaved() throws Exception {
		FileManagerPanel panel = open(folder());
		FileManagerPanel right = (FileManagerPanel) AppFixture.app().getSelectedPanelAt(1);
		onEdt(() -> panel.setColumnWidths(new int[] { 0, 90, 40, 120 }));
		key("control shift pressed EQUALS");
		assertEquals(Arrays.asList(90, 40, 120), widths(right).subList(1, 4));
		final int[][] saved = new int[1][];
		onEdt(() -> saved[0] = new PanelConfig(panel.saveState().getElement()).columnWidths);
		assertEquals(widths(panel), widths(saved[0]));
		onEdt(() -> panel.setColumnWidths(DataTable.columnWidths));
		onEdt(() -> right.setColumnWidths(DataTable.columnWidths));
		// the size column's tooltip gives the size of the file under the mouse
		DataTable table = panel.getTable();
		onEdt(() -> {
			Rectangle cell = table.getCellRect(names(panel).indexOf("big.bin"), 2, true);
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_MOVED, 0, 0, cell.x + 2, cell.y + 2, 0, false));
		});
		assertTrue(table.getToolTipText(), table.getToolTipText().endsWith(FileEntry3.formatBytes(5000)));
	}

	@Test
	public void refreshByKeyAndWhenTheWindowIsActivatedAgain() throws Exception {
		File folder = folder();
		FileManagerPanel panel = open(folder);
		FileManagerPanel right = (FileManagerPanel) AppFixture.app().getSelectedPanelAt(1);
		onEdt(() -> right.refreshPath(new File(folder, "beta").getPath(), (byte) 8));
		Files.write(new File(folder, "new.txt").toPath(), "n".getBytes());
		Files.write(new File(folder, "beta/new2.txt").toPath(), "n".getBytes());
		Thread.sleep(900);
		key("control pressed R");
		assertTrue(names(panel).contains("new.txt"));
		// a second refresh within 800 ms is left out
		final boolean[] again = new boolean[1];
		onEdt(() -> again[0] = panel.refresh((byte) 3));
		assertFalse(again[0]);
		WorkspaceController app = AppFixture.app();
		onEdt(() -> app.handleWindowEvent(new WindowEvent(app.frame, WindowEvent.WINDOW_ACTIVATED, null, 0, 0)));
		AppFixture.waitFor(() -> names(right).contains("new2.txt"));
	}

	@Test
	public void otherPanelShowsTheSameFolder() throws Exception {
		File folder = folder();
		FileManagerPanel panel = open(new File(folder, "beta"));
		FileManagerPanel right = (FileManagerPanel) AppFixture.app().getSelectedPanelAt(1);
		Thread.sleep(900);
		key("control pressed EQUALS");
		assertEquals(new File(folder, "beta"), new File(right.fileSystem.getCurrentPath()));
		open(folder);
		Thread.sleep(900);
		AppFixture.clickMenu(AppFixture.app(), "Tools", "Same directory in the other panel");
		AppFixture.waitFor(() -> new File(right.fileSystem.getCurrentPath()).equals(folder));
		assertEquals(folder, new File(panel.fileSystem.getCurrentPath()));
	}

	// helpers

	/** A folder: alpha/, beta/sub/, beta/x.txt, gamma/, a.txt, arch.zip, b.txt, big.bin, c.log. */
	static File folder() throws Exception {
		File folder = Files.createTempDirectory("mitetec-nav").toFile().getCanonicalFile();
		new File(folder, "alpha").mkdir();
		new File(folder, "beta/sub").mkdirs();
		new File(folder, "gamma").mkdir();
		Files.write(new File(folder, "beta/x.txt").toPath(), "abc".getBytes());
		Files.write(new File(folder, "a.txt").toPath(), "hello\n".getBytes());
		Files.write(new File(folder, "b.txt").toPath(), "world\n".getBytes());
		Files.write(new File(folder, "c.log").toPath(), "xx\n".getBytes());
		Files.write(new File(folder, "big.bin").toPath(), new byte[5000]);
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(folder, "arch.zip")))) {
			for (String name : new String[] { "alpha/", "beta/", "beta/sub/", "beta/x.txt", "a.txt" }) {
				zip.putNextEntry(new ZipEntry(name));
				if (!name.endsWith("/"))
					zip.write("abc".getBytes());
				zip.closeEntry();
			}
		}
		long time = System.currentTimeMillis() - 100000000L;
		String[] byAge = { "arch.zip", "c.log", "big.bin", "a.txt", "b.txt" };
		for (int i = 0; i < byAge.length; i++)
			new File(folder, byAge[i]).setLastModified(time + i * 1000000L);
		return folder;
	}

	/** Shows the folder in the left panel and makes it the active one. */
	static FileManagerPanel open(File folder) throws Exception {
		WorkspaceController app = AppFixture.app();
		FileManagerPanel panel = (FileManagerPanel) app.getSelectedPanelAt(0);
		// the keyboard focus follows: a panel is active once its table has it
		final boolean[] active = new boolean[1];
		for (int i = 0; i < 20 && !active[0]; i++) {
			onEdt(() -> {
				if (app.getActivePanel() != panel)
					panel.activate();
			});
			Thread.sleep(100);
			onEdt(() -> active[0] = app.getActivePanel() == panel);
		}
		onEdt(() -> panel.refreshPath(folder.getPath(), (byte) 8));
		AppFixture.waitFor(() -> new File(panel.fileSystem.getCurrentPath()).equals(folder));
		FilePanelNavigationSelectionTest.byName(panel);
		return panel;
	}

	/** A key pressed in the active panel, through the key bindings of the program. */
	static void key(String stroke) throws Exception {
		WorkspaceController app = AppFixture.app();
		KeyStroke k = KeyStroke.getKeyStroke(stroke);
		onEdt(() -> app.dispatchKeyEvent(new KeyEvent(app.frame, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
				k.getModifiers(), k.getKeyCode(), KeyEvent.CHAR_UNDEFINED), 101));
	}

	/** A key whose command opens a modal dialog: dispatched later on the event thread. */
	static void keyLater(String stroke) throws Exception {
		WorkspaceController app = AppFixture.app();
		KeyStroke k = KeyStroke.getKeyStroke(stroke);
		SwingUtilities.invokeLater(() -> app.dispatchKeyEvent(new KeyEvent(app.frame, KeyEvent.KEY_PRESSED,
				System.currentTimeMillis(), k.getModifiers(), k.getKeyCode(), KeyEvent.CHAR_UNDEFINED), 101));
	}

	static void select(FileManagerPanel panel, String name) throws Exception {
		onEdt(() -> assertTrue(name, panel.selectByName(name, 0)));
	}

	static String cursor(FileManagerPanel panel) throws Exception {
		final String[] name = new String[1];
		onEdt(() -> name[0] = panel.getSelectedEntry().getName());
		return name[0];
	}

	static List<String> names(FileManagerPanel panel) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < panel.getEntryCount(); i++)
			names.add(panel.getEntry(i).getName());
		return names;
	}

	static List<Integer> widths(FileManagerPanel panel) {
		return widths(panel.getColumnWidths());
	}

	static List<Integer> widths(int[] widths) {
		List<Integer> list = new ArrayList<>();
		for (int w : widths)
			list.add(w);
		return list;
	}

	/** Runs the command with this o1 template (e.g. a copy that shows the launched file) in place of the OS one. */
	static void withTemplate(String name, String template, Action action) throws Exception {
		FileOperationJobTest.withTemplate(name, template, action);
	}

	/** A showing dialog, if there is one. */
	static JDialog dialog() {
		for (Window w : Window.getWindows())
			if (w.isShowing() && w instanceof JDialog)
				return (JDialog) w;
		return null;
	}

	/** A showing component of this type and text (of a button or text field) in a window or popup. */
	static <T extends Component> T showing(Class<T> type, String text) {
		final List<T> found = new ArrayList<>();
		try {
			onEdt(() -> {
				for (Window w : Window.getWindows()) {
					T t = w.isShowing() && found.isEmpty() ? find(w, type, text) : null;
					if (t != null)
						found.add(t);
				}
			});
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return found.isEmpty() ? null : found.get(0);
	}

	static <T extends Component> T find(Container root, Class<T> type, String text) {
		for (Component c : root.getComponents()) {
			String t = c instanceof AbstractButton ? ((AbstractButton) c).getText()
					: c instanceof JTextComponent ? ((JTextComponent) c).getText() : null;
			if (type.isInstance(c) && c.isShowing() && (text == null || text.equals(t)))
				return type.cast(c);
			T inner = c instanceof Container ? find((Container) c, type, text) : null;
			if (inner != null)
				return inner;
		}
		return null;
	}

	static AbstractButton buttonWithTip(Container root, String tip) {
		for (Component c : root.getComponents()) {
			if (c instanceof AbstractButton && tip.equals(((AbstractButton) c).getToolTipText()))
				return (AbstractButton) c;
			AbstractButton b = c instanceof Container ? buttonWithTip((Container) c, tip) : null;
			if (b != null)
				return b;
		}
		return null;
	}

	/** The item with this text in the File menu's submenu. */
	static JMenuItem menuItem(String submenu, String text) {
		try {
			javax.swing.JMenu menu = AppFixture.find(AppFixture.app().frame.getJMenuBar(), javax.swing.JMenu.class, submenu);
			return AppFixture.find(menu.getPopupMenu(), JMenuItem.class, text);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static boolean pressed(String buttonKey) {
		try {
			return AppFixture.pressButton(Messages2.getString(buttonKey));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static void onEdt(FileOperationJobTest.Action action) throws Exception {
		FileOperationJobTest.onEdt(action);
	}
}
