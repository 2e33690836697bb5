package com.mitetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Test;

/**
 * Jobs 24-42: copying, moving, the clipboard, copies under new names, renaming, extensions, dates,
 * deleting, new files and folders, folder sizes, attributes, paths, the command prompt, the status
 * line, drag and drop, the picture preview and handing files to the other panel, run in the program
 * through their keys, buttons and menus, with the files on disk checked.
 */
public class FileOperationJobTest {

	interface Action {
		void run() throws Exception;
	}

	/** A dialog that a failed test left open would block the next ones. */
	@After
	public void closeDialogs() throws Exception {
		SearchTest.closeAllDialogs();
	}

	/** Job 24: F5 copies files and folders to the other panel; an existing file is asked for. */
	@Test
	public void copyKeyCopiesToTheOtherPanel() throws Exception {
		File root = tree();
		FileManagerPanel left = open(0, new File(root, "a")), right = open(1, new File(root, "b"));
		activate(left);
		mark(left, "f2.txt", "sub");
		keyLater("pressed F5");
		answer("button.ok", new File(root, "b").getPath() + "/", "*");
		AppFixture.waitFor(() -> new File(root, "b/sub/deep/x.txt").exists() && new File(root, "b/f2.txt").exists());
		assertEquals("two", read(new File(root, "b/f2.txt")));
		assertTrue(new File(root, "a/f2.txt").exists());
		AppFixture.waitFor(() -> names(right).contains("sub"));
		// an existing target: skipped, then overwritten
		copyExisting(left, "button.skip");
		assertEquals("old", read(new File(root, "b/f1.txt")));
		copyExisting(left, "button.overwrite");
		AppFixture.waitFor(() -> read(new File(root, "b/f1.txt")).equals("one"));
	}

	/** Job 24: "Overwrite all" and "Ignore all" answer for all the existing files of one run. */
	@Test
	public void overwriteAllAndIgnoreAll() throws Exception {
		File root = tree();
		Files.write(new File(root, "b/f2.txt").toPath(), "old".getBytes());
		FileManagerPanel left = open(0, new File(root, "a"));
		open(1, new File(root, "b"));
		activate(left);
		mark(left, "f1.txt", "f2.txt");
		keyLater("pressed F5");
		answer("button.ok");
		answer("button.ignore_all");
		Thread.sleep(1000);
		assertEquals(null, dialog());
		assertEquals("old", read(new File(root, "b/f1.txt")));
		assertEquals("old", read(new File(root, "b/f2.txt")));
		mark(left, "f1.txt", "f2.txt");
		keyLater("pressed F5");
		answer("button.ok");
		answer("button.overwrite_all");
		AppFixture.waitFor(() -> read(new File(root, "b/f1.txt")).equals("one") && read(new File(root, "b/f2.txt")).equals("two"));
	}

	/** Job 24: the ".." entry cannot be copied. */
	@Test
	public void copyOfTheParentEntryFails() throws Exception {
		File root = tree();
		FileManagerPanel left = open(0, new File(root, "a"));
		open(1, new File(root, "b"));
		activate(left);
		select(left, "..");
		keyLater("pressed F5");
		AppFixture.waitFor(() -> label(dialog(), Messages2.getString("error.operation.failed")) != null);
		answer("button.ok");
		assertEquals(Arrays.asList("f1.txt"), Arrays.asList(new File(root, "b").list()));
	}

	/** Job 25: F6 moves files and folders; the dialog names the move. */
	@Test
	public void moveKeyMovesToTheOtherPanel() throws Exception {
		File root = tree();
		FileManagerPanel left = open(0, new File(root, "a"));
		open(1, new File(root, "b"));
		activate(left);
		mark(left, "f2.txt", "sub");
		keyLater("pressed F6");
		AppFixture.waitFor(() -> label(dialog(), Messages2.getString("title.window.move.files") + ": 2") != null);
		answer("button.ok");
		AppFixture.waitFor(() -> !new File(root, "a/sub").exists() && !new File(root, "a/f2.txt").exists());
		assertEquals("x", read(new File(root, "b/sub/deep/x.txt")));
		assertEquals("two", read(new File(root, "b/f2.txt")));
		AppFixture.waitFor(() -> !names(left).contains("sub"));
	}

	/** Job 26: the Copy button puts the files on the system clipboard, Paste copies them, also twice. */
	@Test
	public void clipboardButtonsCopyAndPaste() throws Exception {
		File root = tree();
		FileManagerPanel left = open(0, new File(root, "a")), right = open(1, new File(root, "b"));
		// the panels share one clipboard per program (a program started again in this JVM makes its own)
		FileManagerPanel.clipboard = new TaskDispatcher(app());
		activate(left);
		mark(left, "f2.txt");
		onEdt(() -> button(left, "menuitem.copy").doClick());
		List<?> files = (List<?>) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.javaFileListFlavor);
		assertEquals(Arrays.asList(new File(root, "a/f2.txt")), files);
		activate(right);
		onEdt(() -> button(right, "menuitem.paste").doClick());
		AppFixture.waitFor(() -> new File(root, "b/f2.txt").exists());
		// the second paste copies again: the target exists, the source stays
		SwingUtilities.invokeLater(() -> button(right, "menuitem.paste").doClick());
		answer("button.skip");
		Thread.sleep(500);
		assertTrue(new File(root, "a/f2.txt").exists());
		assertEquals("two", read(new File(root, "b/f2.txt")));
	}

	/** Job 27: Shift+F5 copies files in their folder under names made from wildcard patterns. */
	@Test
	public void copyUnderNewNamesInTheSameFolder() throws Exception {
		File root = tree();
		FileManagerPanel left = open(0, new File(root, "a"));
		activate(left);
		mark(left, "f1.txt", "f2.txt");
		keyLater("shift pressed F5");
		answer("button.ok", "*_copy.*;bak_*.old");
		AppFixture.waitFor(() -> new File(root, "a/bak_f2.old").exists());
		for (String name : new String[] { "f1_copy.txt", "f2_copy.txt", "bak_f1.old", "bak_f2.old" })
			assertTrue(name, new File(root, "a/" + name).exists());
		assertEquals("two", read(new File(root, "a/f2_copy.txt")));
		// a folder under a literal name, once the first copy has read the panel anew
		BackupTest.waitForTasks(AppFixture.app());
		select(left, "sub");
		keyLater("shift pressed F5");
		answer("button.ok", "sub2");
		AppFixture.waitFor(() -> new File(root, "a/sub2/deep/x.txt").exists());
	}

	/** Job 28: F2 renames one file, several with the placeholders, and asks before replacing a file. */
	@Test
	public void renameAndMultiRename() throws Exception {
		File root = tree();
		FileManagerPanel left = open(0, new File(root, "a"));
		activate(left);
		select(left, "f1.txt");
		keyLater("pressed F2");
		answer("button.ok", "first.txt");
		AppFixture.waitFor(() -> new File(root, "a/first.txt").exists());
		assertFalse(new File(root, "a/f1.txt").exists());
		mark(left, "f2.txt", "first.txt");
		keyLater("pressed F2");
		answer("button.ok", "R$counter-$name.$extension");
		AppFixture.waitFor(() -> new File(root, "a/R01-f2.txt").exists() && new File(root, "a/R02-first.txt").exists());
		// a name that exists: the user declines
		select(left, "R01-f2.txt");
		keyLater("pressed F2");
		answer("button.ok", "R02-first.txt");
		answer("button.cancel");
		assertEquals("two", read(new File(root, "a/R01-f2.txt")));
		assertEquals("one", read(new File(root, "a/R02-first.txt")));
	}

	/** Job 29: a double click on the extension cell changes the extension of the marked files. */
	@Test
	public void doubleClickOnExtensionChangesIt() throws Exception {
		File root = tree();
		FileManagerPanel left = open(0, new File(root, "a"));
		activate(left);
		mark(left, "f1.txt", "f2.txt");
		doubleClickLater(left, "f1.txt", 1);
		answer("button.ok", "md");
		AppFixture.waitFor(() -> new File(root, "a/f1.md").exists() && new File(root, "a/f2.md").exists());
		assertFalse(new File(root, "a/f1.txt").exists());
	}

	/** Job 30: a double click on the date cell sets the date; a date that cannot be read changes nothing. */
	@Test
	public void doubleClickOnDateChangesIt() throws Exception {
		File root = tree();
		File f1 = new File(root, "a/f1.txt");
		FileManagerPanel left = open(0, new File(root, "a"));
		activate(left);
		select(left, "f1.txt");
		doubleClickLater(left, "f1.txt", 3);
		answer("button.ok", "2020-01-02", "03:04:05");
		long expected = DateFormatUtil.parseDate("2020-01-02 03:04:05", "yyyy-MM-dd HH:mm:ss").getTime();
		AppFixture.waitFor(() -> f1.lastModified() == expected);
		doubleClickLater(left, "f1.txt", 3);
		answer("button.ok", "no date", "03:04:05");
		Thread.sleep(500);
		assertEquals(null, dialog());
		assertEquals(expected, f1.lastModified());
	}

	/** Job 31: F8 deletes marked files and folders after the confirmations; "Skip" keeps a file. */
	@Test
	public void deleteKeyDeletes() throws Exception {
		File root = tree();
		FileManagerPanel left = open(0, new File(root, "a"));
		activate(left);
		mark(left, "f1.txt", "f2.txt");
		keyLater("pressed F8");
		answer("button.yes");
		answer("button.skip");
		answer("button.delete");
		AppFixture.waitFor(() -> !new File(root, "a/f2.txt").exists());
		assertTrue(new File(root, "a/f1.txt").exists());
		mark(left, "f1.txt", "sub");
		keyLater("pressed F8");
		answer("button.yes");
		answer("button.all");
		AppFixture.waitFor(() -> !new File(root, "a/sub").exists() && !new File(root, "a/f1.txt").exists());
		AppFixture.waitFor(() -> names(left).equals(Arrays.asList("..")));
		// ".." is not deleted, nothing is asked
		key("pressed F8");
		assertEquals(null, dialog());
		assertTrue(new File(root, "a").exists());
	}

	/** Jobs 32 and 33: Shift+F4 makes an empty file, F7 a folder; a name in use is reported. */
	@Test
	public void newFileAndNewFolder() throws Exception {
		File root = tree();
		FileManagerPanel left = open(0, new File(root, "a"));
		activate(left);
		keyLater("shift pressed F4");
		answer("button.ok", "new file.txt");
		AppFixture.waitFor(() -> new File(root, "a/new file.txt").isFile());
		assertEquals(0, new File(root, "a/new file.txt").length());
		AppFixture.waitFor(() -> "new file.txt".equals(cursor(left)));
		keyLater("pressed F7");
		answer("button.ok", "folder");
		AppFixture.waitFor(() -> new File(root, "a/folder").isDirectory());
		keyLater("pressed F7");
		answer("button.ok", "f1.txt");
		AppFixture.waitFor(() -> label(dialog(), Messages2.getString("error.directory.exists")) != null);
		answer("button.ok");
		keyLater("shift pressed F4");
		answer("button.ok", "folder");
		AppFixture.waitFor(() -> label(dialog(), Messages2.getString("error.file.exists")) != null);
		answer("button.ok");
		assertTrue(new File(root, "a/f1.txt").isFile() && new File(root, "a/folder").isDirectory());
	}

	/** Job 34: Space counts the size of the folder under the cursor, marks it and goes on. */
	@Test
	public void spaceCountsFolderSize() throws Exception {
		File root = tree();
		Files.write(new File(root, "a/sub/big.bin").toPath(), new byte[3000]);
		FileManagerPanel left = open(0, new File(root, "a"));
		activate(left);
		select(left, "sub");
		final int row = row(left, "sub");
		key("pressed SPACE");
		assertEquals("f1.txt", cursor(left));
		AppFixture.waitFor(() -> FileEntry3.formatBytes(3001).equals(left.getCell(row, left.getColumnIndex(FileEntry3.class)).cachedText));
		assertTrue(left.isSelected(row));
	}

	/** Job 35: Properties shows the permissions and sets them with chmod, also inside a folder. */
	@Test
	public void propertiesChangeThePermissions() throws Exception {
		File root = tree();
		Files.setPosixFilePermissions(new File(root, "a/f1.txt").toPath(), java.nio.file.attribute.PosixFilePermissions.fromString("rw-r--r--"));
		FileManagerPanel left = open(0, new File(root, "a"));
		activate(left);
		select(left, "f1.txt");
		popupLater("text.properties");
		AppFixture.waitFor(() -> dialog() != null && find(dialog(), JTable.class) != null);
		final JTable table = find(dialog(), JTable.class);
		onEdt(() -> {
			assertEquals(Boolean.TRUE, ((LabeledCheckPanel) table.getValueAt(0, 0)).checkBox.isSelected());
			assertEquals(Boolean.FALSE, ((LabeledCheckPanel) table.getValueAt(2, 0)).checkBox.isSelected());
			table.setValueAt(Boolean.TRUE, 2, 0);
		});
		answer("button.ok");
		AppFixture.waitFor(() -> new File(root, "a/f1.txt").canExecute());
		assertEquals("rwxr--r--", perms(new File(root, "a/f1.txt")));
		// a folder and everything inside it
		select(left, "sub");
		popupLater("text.properties");
		AppFixture.waitFor(() -> dialog() != null && find(dialog(), JTable.class) != null);
		final JTable again = find(dialog(), JTable.class);
		onEdt(() -> {
			for (int i = 0; i < again.getRowCount(); i++)
				again.setValueAt(Boolean.valueOf(i != 7 && i != 8), i, 0);
			again.setValueAt(Boolean.TRUE, 9, 0);
		});
		answer("button.ok");
		AppFixture.waitFor(() -> perms(new File(root, "a/sub/deep/x.txt")).equals("rwxrwxr--"));
		assertEquals("rwxrwxr--", perms(new File(root, "a/sub/deep")));
	}

	/** Job 36: Tools > Copy path puts the path of the file, or of the folder, on the system clipboard. */
	@Test
	public void copyPathToClipboard() throws Exception {
		File root = tree();
		FileManagerPanel left = open(0, new File(root, "a"));
		activate(left);
		select(left, "f1.txt");
		popup(Messages2.getString("menu.path.to.system.clipboard"), true);
		AppFixture.waitFor(() -> new File(root, "a/f1.txt").getPath().equals(clipboardText()));
		select(left, "..");
		popup(Messages2.getString("menu.path.to.system.clipboard"), false);
		AppFixture.waitFor(() -> (new File(root, "a").getPath() + "/").equals(clipboardText()));
	}

	/** Job 37: the command prompt starts in the folder (the template of the system, here a stand-in). */
	@Test
	public void commandPromptStartsInTheFolder() throws Exception {
		File root = tree();
		FileManagerPanel left = open(0, new File(root, "a"));
		activate(left);
		select(left, "..");
		withTemplate("prompt", "mkdir prompt_was_here", () -> {
			popup(Messages2.getString("menu.command.prompt"), false);
			AppFixture.waitFor(() -> new File(root, "a/prompt_was_here").isDirectory());
		});
		assertEquals("cmd /c start cmd.exe", windowsTemplate("prompt"));
	}

	/** Job 39: the status line has the free space read with df, and the bar marks the smallest and biggest file. */
	@Test
	public void statusLineFreeSpaceAndSizeMarks() throws Exception {
		File root = tree();
		Files.write(new File(root, "a/big.bin").toPath(), new byte[5000]);
		FileManagerPanel left = open(0, new File(root, "a"));
		long df = new DiskSpaceReader().getSpace(new File(root, "a").getPath());
		long java = new File(root, "a").getUsableSpace();
		assertTrue(df + " / " + java, Math.abs(df - java) < java / 100 + 10000000L);
		AppFixture.waitFor(() -> String.valueOf(statusLine(left)).endsWith(Messages2.getString("text.free")));
		assertTrue(statusLine(left), statusLine(left).startsWith(Messages2.getString("text.files") + ": 3, "));
		List<String> tips = new ArrayList<>();
		onEdt(() -> {
			for (Component c : find(left, ColorBarPanel.class).getComponents())
				tips.add(((AbstractButton) c).getToolTipText());
		});
		assertTrue(tips.toString(), tips.contains(Messages2.getString("text.smallest.file") + " f1.txt 3 B"));
		assertTrue(tips.toString(), tips.contains(Messages2.getString("text.biggest.file") + " big.bin 5000 B"));
	}

	/** Job 40: files dropped on the other panel are copied into its folder, or into the folder dropped on. */
	@Test
	public void dragAndDropCopies() throws Exception {
		File root = tree();
		new File(root, "b/into").mkdir();
		FileManagerPanel left = open(0, new File(root, "a")), right = open(1, new File(root, "b"));
		activate(left);
		select(left, "f2.txt");
		final Transferable[] dragged = new Transferable[1];
		onEdt(() -> dragged[0] = ((ImageTransferHandler) left.getTable().getTransferHandler()).createTransferable(left.getTable()));
		// dragged over the other panel, the row under the mouse is selected
		activate(right);
		select(right, "f1.txt");
		SwingUtilities.invokeLater(() -> right.getTable().getTransferHandler().importData(right.getTable(), dragged[0]));
		answer("button.ok");
		AppFixture.waitFor(() -> new File(root, "b/f2.txt").exists());
		// files of another application, dropped on a folder
		assertEquals(Arrays.asList(new File(root, "a/f2.txt")), dragged[0].getTransferData(DataFlavor.javaFileListFlavor));
		select(right, "into");
		SwingUtilities.invokeLater(() -> right.getTable().getTransferHandler()
				.importData(right.getTable(), new FileListTransferable(new File[] { new File(root, "a/f1.txt") })));
		answer("button.ok");
		AppFixture.waitFor(() -> new File(root, "b/into/f1.txt").exists());
	}

	/** Job 41: Ctrl+Q shows the picture in a window of its own. */
	@Test
	public void previewShowsThePicture() throws Exception {
		File root = tree();
		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
		javax.imageio.ImageIO.write(image, "png", new File(root, "a/pic.png"));
		FileManagerPanel left = open(0, new File(root, "a"));
		activate(left);
		select(left, "pic.png");
		key("control pressed Q");
		final ImageViewerFrame[] viewer = new ImageViewerFrame[1];
		AppFixture.waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof ImageViewerFrame && w.isShowing())
					viewer[0] = (ImageViewerFrame) w;
			return viewer[0] != null;
		});
		assertTrue(viewer[0].getTitle(), viewer[0].getTitle().contains("pic.png (40x30)"));
		onEdt(() -> viewer[0].dispose());
	}

	/** Job 42: with a search panel beside it, F5 hands the marked files to the places it searches. */
	@Test
	public void filesHandedToTheSearchPanel() throws Exception {
		File root = tree();
		FileManagerPanel left = open(0, new File(root, "a"));
		FileManagerPanel right = open(1, new File(root, "b"));
		activate(left);
		select(left, "..");
		key("alt pressed F7");
		AppFixture.waitFor(() -> app().getSelectedPanelAt(0) instanceof PageHost
				&& ((PageHost) app().getSelectedPanelAt(0)).currentPage instanceof FileSearchPanel);
		PageHost host = (PageHost) app().getSelectedPanelAt(0);
		FileSearchPanel search = (FileSearchPanel) host.currentPage;
		// the new panel takes the keyboard focus first
		Thread.sleep(1000);
		try {
			onEdt(() -> host.activate());
			activate(right);
			mark(right, "f1.txt");
			AppFixture.waitFor(() -> String.valueOf(optionsUrl()).endsWith("fmasearch"));
			key("pressed F5");
			AppFixture.waitFor(() -> places(search).equals(Arrays.asList("a", "f1.txt")));
		} finally {
			onEdt(() -> host.activate());
			key("control pressed W");
			AppFixture.waitFor(() -> app().getSelectedPanelAt(0) instanceof FileManagerPanel);
		}
	}

	// helpers

	/** The entries of the search panel's list of places to search in. */
	static List<String> places(FileSearchPanel search) {
		List<String> places = new ArrayList<>();
		edt(() -> {
			List<JList> lists = new ArrayList<>();
			lists(search, lists);
			for (JList list : lists)
				if (list.getModel().getSize() > 0 && "a".equals(list.getModel().getElementAt(0).toString()))
					for (int i = 0; i < list.getModel().getSize(); i++)
						places.add(list.getModel().getElementAt(i).toString());
		});
		return places;
	}

	private static void lists(Container root, List<JList> lists) {
		for (Component c : root.getComponents()) {
			if (c instanceof JList)
				lists.add((JList) c);
			if (c instanceof Container)
				lists((Container) c, lists);
		}
	}

	/** A folder with a/ (f1.txt "one", f2.txt "two", sub/deep/x.txt) and b/ (f1.txt "old"). */
	static File tree() throws Exception {
		File root = Files.createTempDirectory("mitetec-fileop").toFile();
		new File(root, "a/sub/deep").mkdirs();
		new File(root, "b").mkdirs();
		Files.write(new File(root, "a/f1.txt").toPath(), "one".getBytes());
		Files.write(new File(root, "a/f2.txt").toPath(), "two".getBytes());
		Files.write(new File(root, "a/sub/deep/x.txt").toPath(), "x".getBytes());
		Files.write(new File(root, "b/f1.txt").toPath(), "old".getBytes());
		return root;
	}

	/** Opens the folder in the file panel of a side (0 left, 1 right), sorted by name. */
	static FileManagerPanel open(int side, File folder) throws Exception {
		FileManagerPanel panel = (FileManagerPanel) AppFixture.app().getSelectedPanelAt(side);
		onEdt(() -> panel.refreshPath(folder.getPath(), (byte) 8));
		AppFixture.waitFor(() -> new File(panel.fileSystem.getCurrentPath()).equals(folder) && names(panel).size() > 0);
		while (panel.getSortColumn() != 0 || !((Table) panel.getTable().getModel()).ascending) {
			activate(panel);
			key("control pressed F3");
		}
		return panel;
	}

	/** Makes the panel the active one, as a click into it does. */
	static void activate(FileManagerPanel panel) throws Exception {
		WorkspaceController app = AppFixture.app();
		final boolean[] active = new boolean[1];
		for (int i = 0; i < 30 && !active[0]; i++) {
			onEdt(() -> {
				if (app.getActivePanel() != panel || !panel.active)
					panel.activate();
			});
			Thread.sleep(100);
			onEdt(() -> active[0] = app.getActivePanel() == panel && panel.active);
		}
		assertTrue(active[0]);
	}

	static void key(String stroke) throws Exception {
		onEdt(() -> dispatch(stroke));
	}

	static void keyLater(String stroke) {
		SwingUtilities.invokeLater(() -> dispatch(stroke));
	}

	private static void dispatch(String stroke) {
		try {
			WorkspaceController app = AppFixture.app();
			KeyStroke k = KeyStroke.getKeyStroke(stroke);
			app.dispatchKeyEvent(new KeyEvent(app.frame, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), k.getModifiers(),
					k.getKeyCode(), KeyEvent.CHAR_UNDEFINED), 101);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Puts the cursor on the entry. */
	static void select(FileManagerPanel panel, String name) throws Exception {
		AppFixture.waitFor(() -> names(panel).contains(name));
		onEdt(() -> assertTrue(name, panel.selectByName(name, 0)));
	}

	/** Marks the entries with Insert, as a user does, after clearing the marks. */
	static void mark(FileManagerPanel panel, String... names) throws Exception {
		AppFixture.waitFor(() -> names(panel).containsAll(Arrays.asList(names)));
		// a panel lists its folder again at most every 800 ms: the next operation's refresh must not fall in
		Thread.sleep(900);
		activate(panel);
		onEdt(() -> panel.clearSelection());
		for (String name : names) {
			select(panel, name);
			key("pressed INSERT");
		}
		for (String name : names)
			assertTrue(name, panel.isSelected(row(panel, name)));
	}

	static int row(FileManagerPanel panel, String name) {
		return names(panel).indexOf(name);
	}

	static List<String> names(FileManagerPanel panel) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < panel.getEntryCount(); i++)
			names.add(panel.getEntry(i).getName());
		return names;
	}

	static String cursor(FileManagerPanel panel) {
		FileEntry2 entry = panel.getSelectedEntry();
		return entry == null ? null : entry.getName();
	}

	/** Copies f1.txt to the other panel, where it exists, and answers the question with the button. */
	private static void copyExisting(FileManagerPanel left, String button) throws Exception {
		mark(left, "f1.txt");
		keyLater("pressed F5");
		answer("button.ok");
		AppFixture.waitFor(() -> label(dialog(), Messages2.getString("dialog.overwrite.file")) != null);
		answer(button);
		Thread.sleep(500);
	}

	/** Waits for a dialog, types the texts into its fields in order, presses the button and waits until it closes. */
	static void answer(String buttonKey, String... texts) throws Exception {
		AppFixture.waitFor(() -> dialog() != null && AppFixture.find(dialog(), AbstractButton.class, Messages2.getString(buttonKey)) != null);
		final JDialog dialog = dialog();
		Thread.sleep(200);
		if (texts.length > 0)
			onEdt(() -> {
				List<JTextComponent> fields = new ArrayList<>();
				collect(dialog, fields);
				for (int i = 0; i < texts.length; i++)
					fields.get(i).setText(texts[i]);
			});
		final AbstractButton button = AppFixture.find(dialog, AbstractButton.class, Messages2.getString(buttonKey));
		SwingUtilities.invokeLater(button::doClick);
		AppFixture.waitFor(() -> !dialog.isShowing());
	}

	private static void collect(Container root, List<JTextComponent> fields) {
		for (Component c : root.getComponents()) {
			if (c instanceof JTextComponent && ((JTextComponent) c).isEditable())
				fields.add((JTextComponent) c);
			else if (c instanceof Container)
				collect((Container) c, fields);
		}
	}

	static JDialog dialog() {
		for (Window w : Window.getWindows())
			if (w.isShowing() && w instanceof JDialog)
				return (JDialog) w;
		return null;
	}

	/** The label or text pane of the container whose text contains this, if any. */
	static Component label(Container root, String text) {
		if (root == null)
			return null;
		for (Component c : root.getComponents()) {
			String t = c instanceof JLabel ? ((JLabel) c).getText() : c instanceof JTextComponent ? ((JTextComponent) c).getText() : null;
			if (t != null && t.contains(text))
				return c;
			Component l = c instanceof Container ? label((Container) c, text) : null;
			if (l != null)
				return l;
		}
		return null;
	}

	static <T extends Component> T find(Container root, Class<T> type) {
		return AppFixture.find(root, type, null);
	}

	/** The toolbar button of the panel with the tooltip of this message key. */
	static AbstractButton button(FileManagerPanel panel, String tipKey) {
		List<AbstractButton> all = new ArrayList<>();
		buttons(SwingUtilities.getAncestorOfClass(MaximizableWindow.class, panel.getTable()), all);
		for (AbstractButton b : all)
			if (Messages2.getString(tipKey).equals(b.getToolTipText()))
				return b;
		throw new AssertionError("no button " + tipKey);
	}

	private static void buttons(Container root, List<AbstractButton> all) {
		for (Component c : root.getComponents()) {
			if (c instanceof AbstractButton)
				all.add((AbstractButton) c);
			if (c instanceof Container)
				buttons((Container) c, all);
		}
	}

	/** Two clicks on the cell of the entry in the column, as a double click; runs later (a dialog follows). */
	static void doubleClickLater(FileManagerPanel panel, String name, int column) throws Exception {
		final JTable table = panel.getTable();
		final int row = row(panel, name);
		SwingUtilities.invokeLater(() -> {
			Rectangle r = table.getCellRect(row, table.convertColumnIndexToView(column), true);
			long now = System.currentTimeMillis();
			for (int i = 0; i < 2; i++)
				table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, now + i * 100, 0, r.x + 5, r.y + 5, 1, false,
						MouseEvent.BUTTON1));
		});
	}

	/** Chooses the item of the file-panel popup of the cursor entry, or of the folder (a click beside the entries). */
	static void popup(String text, boolean entry) throws Exception {
		onEdt(() -> AppFixture.release(AppFixture.find(ContextMenuBuilder.buildContextMenu(AppFixture.app(), entry),
				javax.swing.JMenuItem.class, text)));
	}

	static void popupLater(String key) {
		SwingUtilities.invokeLater(() -> {
			try {
				AppFixture.release(AppFixture.find(ContextMenuBuilder.buildContextMenu(AppFixture.app(), true),
						javax.swing.JMenuItem.class, Messages2.getString(key)));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}

	static String clipboardText() {
		try {
			return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		} catch (Exception e) {
			return null;
		}
	}

	static String statusLine(FileManagerPanel panel) {
		final Component[] found = new Component[1];
		edt(() -> found[0] = label(panel, Messages2.getString("text.files") + ": "));
		return found[0] instanceof JLabel ? ((JLabel) found[0]).getText() : null;
	}

	/** The key bar resource the program shows for the pair of panels. */
	static Object optionsUrl() {
		try {
			Field f = WorkspaceController.class.getDeclaredField("optionsUrl");
			f.setAccessible(true);
			return f.get(app());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static WorkspaceController app() {
		try {
			return AppFixture.app();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** onEdt for the conditions of waitFor. */
	static void edt(Action action) {
		try {
			onEdt(action);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String perms(File file) {
		try {
			return java.nio.file.attribute.PosixFilePermissions.toString(Files.getPosixFilePermissions(file.toPath()));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String read(File file) {
		try {
			return new String(Files.readAllBytes(file.toPath()), "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	/** Runs the action with an o1 command template of this system replaced. */
	static void withTemplate(String name, String template, Action action) throws Exception {
		Properties templates = templates();
		String key = name + ".os." + PlatformInfo.osKey;
		Object before = templates.get(key);
		templates.put(key, template);
		try {
			action.run();
		} finally {
			if (before == null)
				templates.remove(key);
			else
				templates.put(key, before);
		}
	}

	static String windowsTemplate(String name) throws Exception {
		return templates().getProperty(name + ".os.windows");
	}

	private static Properties templates() throws Exception {
		Field field = MessageBundle.class.getDeclaredField("properties");
		field.setAccessible(true);
		return (Properties) field.get(MessageBundle.getInstance());
	}

	static void onEdt(Action action) throws Exception {
		final Exception[] failure = new Exception[1];
		final Error[] error = new Error[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				action.run();
			} catch (Exception e) {
				failure[0] = e;
			} catch (Error e) {
				error[0] = e;
			}
		});
		if (failure[0] != null)
			throw failure[0];
		if (error[0] != null)
			throw error[0];
	}
}
