package com.mitetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.apache.tools.bzip2.CBZip2InputStream;
import org.apache.tools.bzip2.CBZip2OutputStream;
import org.apache.tools.tar.TarEntry;
import org.apache.tools.tar.TarInputStream;
import org.apache.tools.tar.TarOutputStream;
import org.junit.Assume;
import org.junit.Test;

/**
 * Jobs 43-52: archives browsed as folders, entries extracted to the other panel, archives unpacked
 * (Alt+F9, Ctrl+Alt+F9), the selection or the internal clipboard packed (popup Archive, Alt+F5),
 * archives tested (Shift+Alt+F9); run through the key bindings and the file-panel popup.
 */
public class ArchiveJobTest {

	static final String[][] TREE = { { "a.txt", "alpha\n" }, { "sub/c.txt", "gamma gamma gamma\n" } };

	@Test
	public void browseArchivesAsFolders() throws Exception {
		for (String name : new String[] { "t.zip", "t.jar", "t.MiteTec.backup", "t.tar", "t.tgz", "t.tar.bz2" }) {
			FileManagerPanel panel = open(archiveFolder(name));
			enter(panel, name);
			assertEquals(name, "[.., sub, a.txt]", listed(panel));
			enter(panel, "sub");
			assertEquals(name, "[.., c.txt]", listed(panel));
		}
		File folder = folder();
		gzip(new File(folder, "c.txt.gz"), false);
		gzip(new File(folder, "a.txt.bz2"), true);
		FileManagerPanel panel = open(folder);
		enter(panel, "c.txt.gz");
		assertEquals("[.., c.txt]", listed(panel));
		open(folder);
		enter(panel, "a.txt.bz2");
		assertEquals("[.., a.txt]", listed(panel));
	}

	@Test
	public void damagedArchiveIsReportedAndThePanelStays() throws Exception {
		File folder = folder();
		File good = new File(folder, "good.zip");
		zip(good);
		File bad = new File(folder, "bad.zip");
		Files.write(bad.toPath(), Arrays.copyOf(Files.readAllBytes(good.toPath()), 60));
		FileManagerPanel panel = open(folder);
		select(panel, "bad.zip");
		key(KeyEvent.VK_ENTER, 0);
		answer("error.read.from.file.or.directory", "button.ok");
		AppFixture.waitFor(() -> new File(panel.fileSystem.getCurrentPath()).equals(folder));
		// unpacking it (Alt+F9) says so too
		AppFixture.waitFor(() -> EmailTest.topDialog() == null);
		select(panel, "bad.zip");
		key(KeyEvent.VK_F9, InputEvent.ALT_DOWN_MASK);
		answer("error.read.from.file.or.directory", "button.ok");
	}

	@Test
	public void extractSelectedEntriesToTheOtherPanel() throws Exception {
		File target = folder();
		FileManagerPanel other = (FileManagerPanel) AppFixture.app().getSecondaryPanel();
		onEdt(() -> other.refreshPath(target.getPath(), (byte) 8));
		FileManagerPanel panel = open(archiveFolder("t.tar"));
		enter(panel, "t.tar");
		mark(panel, "sub", "a.txt");
		key(KeyEvent.VK_F5, 0);
		AppFixture.waitFor(() -> pressed("button.ok"));
		assertTree(target);
		// an entry that cannot be written (a folder has its name) is reported, not passed over
		File blocked = folder();
		new File(blocked, "a.txt").mkdir();
		onEdt(() -> other.refreshPath(blocked.getPath(), (byte) 8));
		mark(panel, "a.txt");
		key(KeyEvent.VK_F5, 0);
		AppFixture.waitFor(() -> pressed("button.ok"));
		AppFixture.waitFor(() -> pressed("button.overwrite"));
		assertTrue(answer("error.create.outputstream", "button.skip").contains(Messages2.getString("text.copy.file")));
	}

	@Test
	public void unpackIntoFolderNamedAfterTheArchive() throws Exception {
		File folder = archiveFolder("t.tar.bz2");
		gzip(new File(folder, "c.txt.gz"), false);
		FileManagerPanel panel = open(folder);
		select(panel, "t.tar.bz2");
		key(KeyEvent.VK_F9, InputEvent.ALT_DOWN_MASK);
		assertTree(new File(folder, "t.tar"));
		select(panel, "c.txt.gz");
		key(KeyEvent.VK_F9, InputEvent.ALT_DOWN_MASK);
		AppFixture.waitFor(() -> new File(folder, "c.txt/c.txt").length() == TREE[1][1].length());
	}

	/** Job 45 on a 7z archive: 7-Zip (bin/7za of the configuration, installed by .ci/run) unpacks it without an error. */
	@Test
	public void unpackSevenZipArchive() throws Exception {
		File sevenZip = new File("/usr/lib/p7zip/7za");
		assertTrue("no 7-Zip: apt-get install p7zip-full", sevenZip.canExecute());
		AppFixture.app();
		File bin = new File(AppPaths.configDirectory, "bin/7za");
		bin.getParentFile().mkdirs();
		Files.copy(sevenZip.toPath(), bin.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		File tree = archiveFolder("t.zip"), folder = folder();
		new ProcessBuilder(sevenZip.getPath(), "x", "t.zip").directory(tree).start().waitFor();
		new ProcessBuilder(sevenZip.getPath(), "a", new File(folder, "t.7z").getPath(), "a.txt", "sub").directory(tree).start().waitFor();
		FileManagerPanel panel = open(folder);
		select(panel, "t.7z");
		key(KeyEvent.VK_F9, InputEvent.ALT_DOWN_MASK);
		assertTree(new File(folder, "t"));
		// the task ends: no "operation failed" message holds it
		BackupTest.waitForTasks(AppFixture.app());
	}

	@Test
	public void unpackIntoCurrentFolderAndIgnoreExistingFiles() throws Exception {
		File folder = archiveFolder("t.zip");
		FileManagerPanel panel = open(folder);
		select(panel, "t.zip");
		key(KeyEvent.VK_F9, InputEvent.ALT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK);
		assertTree(folder);
		// unpacked again over changed files: "Ignore all" keeps them
		Files.write(new File(folder, "a.txt").toPath(), "changed".getBytes());
		Files.write(new File(folder, "sub/c.txt").toPath(), "changed too".getBytes());
		select(panel, "t.zip");
		key(KeyEvent.VK_F9, InputEvent.ALT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK);
		AppFixture.waitFor(() -> pressed("button.ignore_all"));
		Thread.sleep(1000);
		assertEquals("changed", read(new File(folder, "a.txt")));
		assertEquals("changed too", read(new File(folder, "sub/c.txt")));
	}

	@Test
	public void rarIsUnpackedByTheUnpackerOfTheO1Template() throws Exception {
		Assume.assumeTrue(new File("/bin/sh").canExecute());
		File unrar = new File(ArchiveEntry.resolveMessage("unpack_rar", null));
		unrar.getParentFile().mkdirs();
		// stands in for unrar: writes its arguments into the target folder and answers as unrar does
		Files.write(unrar.toPath(), "#!/bin/sh\nmkdir -p \"$6\"\necho \"$*\" > \"$6args.txt\"\necho \"All OK\"\n".getBytes());
		try {
			File folder = folder();
			Files.write(new File(folder, "x.rar").toPath(), "Rar!\u001a\u0007\u0000rest".getBytes("ISO-8859-1"));
			FileManagerPanel panel = open(folder);
			select(panel, "x.rar");
			key(KeyEvent.VK_F9, InputEvent.ALT_DOWN_MASK);
			File args = new File(folder, "x/args.txt");
			AppFixture.waitFor(() -> args.length() > 0);
			assertEquals("x -r -y -o+ " + new File(folder, "x.rar") + " " + new File(folder, "x") + "/", read(args).trim());
		} finally {
			unrar.delete();
		}
	}

	@Test
	public void packSelectionIntoZip() throws Exception {
		File archive = packViaPopup(".zip");
		eventually(() -> assertEquals("[docs/, docs/one.txt=one, x.txt=x]", zipEntries(archive)));
	}

	@Test
	public void packSelectionIntoTarGz() throws Exception {
		File archive = packViaPopup(".tar.gz");
		eventually(() -> assertEquals("[docs/, docs/one.txt=one, x.txt=x]", tarEntries(new GZIPInputStream(new FileInputStream(archive)))));
	}

	@Test
	public void packSelectionIntoTarBz2() throws Exception {
		File archive = packViaPopup(".tar.bz2");
		eventually(() -> assertEquals("[docs/, docs/one.txt=one, x.txt=x]", tarEntries(bzip2(archive))));
	}

	@Test
	public void packWithChosenNameAndFormat() throws Exception {
		File folder = packFolder();
		FileManagerPanel panel = open(folder);
		mark(panel, "docs", "x.txt");
		key(KeyEvent.VK_F5, InputEvent.ALT_DOWN_MASK);
		JDialog dialog = dialog("button.cancel");
		onEdt(() -> AppFixture.find(dialog, JTextComponent.class, null).setText("dropped.zip"));
		assertTrue(pressed("button.cancel"));
		mark(panel, "docs", "x.txt");
		key(KeyEvent.VK_F5, InputEvent.ALT_DOWN_MASK);
		JDialog again = dialog("button.ok");
		onEdt(() -> {
			AppFixture.find(again, JTextComponent.class, null).setText("chosen.tgz");
			AppFixture.find(again, JComboBox.class, null).setSelectedItem("tar.gz");
		});
		assertTrue(pressed("button.ok"));
		File archive = new File(folder, "chosen.tgz");
		eventually(() -> assertEquals("[docs/, docs/one.txt=one, x.txt=x]", tarEntries(new GZIPInputStream(new FileInputStream(archive)))));
		assertFalse(new File(folder, "dropped.zip").exists());
	}

	@Test
	public void testArchiveIntegrity() throws Exception {
		File folder = archiveFolder("t.tar.bz2");
		// a zip whose packed data is damaged in the middle
		File damaged = new File(folder, "crc.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(damaged));
		out.putNextEntry(new ZipEntry("numbers.txt"));
		for (int i = 0; i < 3000; i++)
			out.write((i + "\n").getBytes());
		out.close();
		byte[] data = Files.readAllBytes(damaged.toPath());
		for (int i = data.length / 2; i < data.length / 2 + 20; i++)
			data[i] ^= 0x55;
		Files.write(damaged.toPath(), data);
		FileManagerPanel panel = open(folder);
		select(panel, "t.tar.bz2");
		key(KeyEvent.VK_F9, InputEvent.ALT_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
		answer("text.test.archive.pass", "button.ok");
		select(panel, "crc.zip");
		key(KeyEvent.VK_F9, InputEvent.ALT_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
		answer("error.test.archive", "button.ok");
	}

	@Test
	public void packInternalClipboardContents() throws Exception {
		File source = packFolder();
		FileManagerPanel panel = open(source);
		select(panel, "x.txt");
		releaseInPopup(panel, Messages2.getString("menu.clear.internal.clipboard"));
		mark(panel, "docs", "x.txt");
		releaseInPopup(panel, Messages2.getString("menu.add.to.internal.clipboard"));
		File target = folder();
		Files.write(new File(target, "here.txt").toPath(), "here".getBytes());
		open(target);
		for (String extension : new String[] { ".zip", ".tar.gz", ".tar.bz2" }) {
			select(panel, "here.txt");
			releaseInPopup(panel, Messages2.getString("menu.add.to.archive") + " \"clipboard" + extension + "\"");
		}
		eventually(() -> {
			assertEquals("[docs/, docs/one.txt=one, x.txt=x]", zipEntries(new File(target, "clipboard.zip")));
			assertEquals("[docs/, docs/one.txt=one, x.txt=x]",
					tarEntries(new GZIPInputStream(new FileInputStream(new File(target, "clipboard.tar.gz")))));
			assertEquals("[docs/, docs/one.txt=one, x.txt=x]", tarEntries(bzip2(new File(target, "clipboard.tar.bz2"))));
		});
		// the clipboard holds its panel until it is cleared
		releaseInPopup(panel, Messages2.getString("menu.clear.internal.clipboard"));
	}

	// ---------------------------------------------------------------- helpers (also used by ChecksumJobTest)

	interface Action {
		void run() throws Exception;
	}

	static void onEdt(Action action) throws Exception {
		final Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				action.run();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		if (failure[0] != null)
			throw failure[0];
	}

	static File folder() throws Exception {
		return Files.createTempDirectory("mitetec-archive").toFile().getCanonicalFile();
	}

	/** A new folder holding one archive of the TREE files, in the format its name tells. */
	static File archiveFolder(String name) throws Exception {
		File folder = folder();
		File archive = new File(folder, name);
		if (name.endsWith(".tar") || name.endsWith(".tgz") || name.endsWith(".tar.bz2"))
			tar(archive);
		else
			zip(archive);
		return folder;
	}

	static void zip(File file) throws Exception {
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
		out.putNextEntry(new ZipEntry("sub/"));
		for (String[] entry : TREE) {
			out.putNextEntry(new ZipEntry(entry[0]));
			out.write(entry[1].getBytes());
		}
		out.close();
	}

	static void tar(File file) throws Exception {
		OutputStream raw = new FileOutputStream(file);
		if (file.getName().endsWith(".bz2")) {
			raw.write('B');
			raw.write('Z');
			raw = new CBZip2OutputStream(raw);
		} else if (!file.getName().endsWith(".tar")) {
			raw = new GZIPOutputStream(raw);
		}
		TarOutputStream out = new TarOutputStream(raw);
		out.putNextEntry(new TarEntry("sub/"));
		out.closeEntry();
		for (String[] entry : TREE) {
			TarEntry tarEntry = new TarEntry(entry[0]);
			tarEntry.setSize(entry[1].length());
			out.putNextEntry(tarEntry);
			out.write(entry[1].getBytes());
			out.closeEntry();
		}
		out.close();
	}

	/** A single file compressed with gzip or bzip2: the content of sub/c.txt or a.txt. */
	static void gzip(File file, boolean bzip2) throws Exception {
		OutputStream out = new FileOutputStream(file);
		if (bzip2) {
			out.write('B');
			out.write('Z');
			out = new CBZip2OutputStream(out);
		} else {
			out = new GZIPOutputStream(out);
		}
		out.write((bzip2 ? TREE[0][1] : TREE[1][1]).getBytes());
		out.close();
	}

	/** The folder to pack: docs/one.txt, x.txt and y.txt. */
	static File packFolder() throws Exception {
		File folder = folder();
		new File(folder, "docs").mkdir();
		Files.write(new File(folder, "docs/one.txt").toPath(), "one".getBytes());
		Files.write(new File(folder, "x.txt").toPath(), "x".getBytes());
		Files.write(new File(folder, "y.txt").toPath(), "y".getBytes());
		return folder;
	}

	/** Packs docs and x.txt with the popup item Archive > Add to archive "x&lt;extension&gt;". */
	static File packViaPopup(String extension) throws Exception {
		File folder = packFolder();
		FileManagerPanel panel = open(folder);
		mark(panel, "docs", "x.txt");
		releaseInPopup(panel, Messages2.getString("menu.add.to.archive") + " \"x" + extension + "\"");
		return new File(folder, "x" + extension);
	}

	/** The entries of a zip file: directories as names, files as name=content, sorted. */
	static String zipEntries(File file) throws Exception {
		ZipFile zip = new ZipFile(file);
		TreeSet<String> entries = new TreeSet<>();
		for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
			ZipEntry entry = e.nextElement();
			entries.add(entry.isDirectory() ? entry.getName() : entry.getName() + "=" + read(zip.getInputStream(entry)));
		}
		zip.close();
		return entries.toString();
	}

	/** The data of a .bz2 file (after its "BZ" signature). */
	static InputStream bzip2(File file) throws Exception {
		InputStream in = new FileInputStream(file);
		assertEquals('B', in.read());
		assertEquals('Z', in.read());
		return new CBZip2InputStream(in);
	}

	/** The entries of a tar stream: directories as names, files as name=content, sorted. */
	static String tarEntries(InputStream in) throws Exception {
		TarInputStream tar = new TarInputStream(in);
		TreeSet<String> entries = new TreeSet<>();
		for (TarEntry e; (e = tar.getNextEntry()) != null;)
			entries.add(e.isDirectory() ? e.getName() : e.getName() + "=" + read(tar));
		tar.close();
		return entries.toString();
	}

	static void assertTree(File folder) throws Exception {
		for (String[] entry : TREE)
			assertFile(folder, entry[0], entry[1]);
	}

	/** Waits until the file has the length of the content, then compares them. */
	static void assertFile(File folder, String name, String content) throws Exception {
		File file = new File(folder, name);
		AppFixture.waitFor(() -> file.length() == content.length());
		assertEquals(content, read(file));
	}

	static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()));
	}

	static String read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		return out.toString();
	}

	/** Opens the folder in the active panel. */
	static FileManagerPanel open(File folder) throws Exception {
		FileManagerPanel panel = (FileManagerPanel) AppFixture.app().getActivePanel();
		onEdt(() -> panel.refreshPath(folder.getPath(), (byte) 8));
		AppFixture.waitFor(() -> new File(panel.fileSystem.getCurrentPath()).equals(folder));
		return panel;
	}

	/** The names of the panel's entries, as listed (on the event thread). */
	static List<String> names(FileManagerPanel panel) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < panel.getEntryCount(); i++)
			names.add(i == 0 ? ".." : panel.getEntry(i).getName());
		return names;
	}

	static String listed(FileManagerPanel panel) throws Exception {
		final String[] text = new String[1];
		onEdt(() -> text[0] = names(panel).toString());
		return text[0];
	}

	/** Puts the cursor on the entry with this name. */
	static void select(FileManagerPanel panel, String name) throws Exception {
		onEdt(() -> {
			panel.resetSelection();
			panel.selectRow(names(panel).indexOf(name));
		});
	}

	/** Marks the entries with these names, the cursor on the last. */
	static void mark(FileManagerPanel panel, String... names) throws Exception {
		select(panel, names[names.length - 1]);
		onEdt(() -> {
			for (String name : names)
				panel.setItemState(names(panel).indexOf(name), true);
		});
	}

	/** Enter on the entry with this name: opens it, as a folder when it is an archive or a folder. */
	static void enter(FileManagerPanel panel, String name) throws Exception {
		String before = panel.fileSystem.getCurrentPath();
		select(panel, name);
		key(KeyEvent.VK_ENTER, 0);
		AppFixture.waitFor(() -> !before.equals(panel.fileSystem.getCurrentPath()));
	}

	/** A key press dispatched as the program's key listener does it. */
	static void key(int code, int modifiers) throws Exception {
		WorkspaceController app = AppFixture.app();
		SwingUtilities.invokeLater(() -> app.dispatchKeyEvent(new KeyEvent(app.frame, KeyEvent.KEY_PRESSED,
				System.currentTimeMillis(), modifiers, code, KeyEvent.CHAR_UNDEFINED), 101));
	}

	/** Builds the file-panel popup for the cursor entry and chooses the item with this text. */
	static void releaseInPopup(FileManagerPanel panel, String text) throws Exception {
		WorkspaceController app = AppFixture.app();
		final JMenuItem[] item = new JMenuItem[1];
		onEdt(() -> item[0] = AppFixture.find(ContextMenuBuilder.buildContextMenu(app, true), JMenuItem.class, text));
		assertTrue(text, item[0] != null);
		// the item and the submenus that lead to it are shown
		for (Component c = item[0]; c != null; c = c instanceof JPopupMenu ? ((JPopupMenu) c).getInvoker() : c.getParent())
			assertTrue(text, c.isVisible() || c instanceof JPopupMenu);
		SwingUtilities.invokeLater(() -> AppFixture.release(item[0]));
		Thread.sleep(300);
	}

	/** Runs the check until it passes, up to 20 s: for results that a task writes. */
	static void eventually(Action check) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			try {
				check.run();
				return;
			} catch (Exception | AssertionError e) {
				if (System.currentTimeMillis() > end)
					throw e;
				Thread.sleep(200);
			}
		}
	}

	/** The showing dialog with a button of this message key. */
	static JDialog dialog(String buttonKey) throws Exception {
		final JDialog[] found = new JDialog[1];
		AppFixture.waitFor(() -> {
			try {
				onEdt(() -> {
					for (Window w : Window.getWindows())
						if (w.isShowing() && w instanceof JDialog
								&& AppFixture.find(w, javax.swing.AbstractButton.class, Messages2.getString(buttonKey)) != null)
							found[0] = (JDialog) w;
				});
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			return found[0] != null;
		});
		return found[0];
	}

	static boolean pressed(String buttonKey) {
		try {
			return AppFixture.pressButton(Messages2.getString(buttonKey));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Waits for a message box that says the message of this key, and answers it with the button. */
	static String answer(String messageKey, String buttonKey) throws Exception {
		final String message = Messages2.getString(messageKey);
		final String[] said = new String[1];
		AppFixture.waitFor(() -> {
			try {
				onEdt(() -> {
					for (Window w : Window.getWindows())
						if (w.isShowing() && w instanceof JDialog && text(w).contains(message))
							said[0] = text(w);
				});
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			return said[0] != null;
		});
		AppFixture.waitFor(() -> pressed(buttonKey));
		return said[0];
	}

	/** The texts shown in the text components under a container. */
	static String text(Container root) throws Exception {
		StringBuilder text = new StringBuilder();
		for (Component c : root.getComponents()) {
			if (c instanceof JTextComponent)
				text.append(((JTextComponent) c).getDocument().getText(0, ((JTextComponent) c).getDocument().getLength())).append('\n');
			if (c instanceof Container)
				text.append(text((Container) c));
		}
		return text.toString();
	}
}
