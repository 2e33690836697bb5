package com.mitetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

/** Jobs 112-117: backup profiles, quick backups, backup versions (plain and Blowfish) and restoring them. */
public class BackupTest {

	/** Each test starts with file panels only, the first side active, and no profiles (one run again finds its own by name). */
	@Before
	public void showFilePanels() throws Exception {
		WorkspaceController app = AppFixture.app();
		File profiles = new File(new BackupMenuAction().getBackupDirectory());
		if (profiles.exists())
			try (java.util.stream.Stream<java.nio.file.Path> paths = Files.walk(profiles.toPath())) {
				paths.sorted(java.util.Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
		SwingUtilities.invokeAndWait(() -> {
			WorkspaceController.mainPanelRegistry.runCommandAlt(MenuManager.normalizePath("NewBackup"));
			for (int side = 0; side < app.getTabbedPaneCount(); side++)
				for (int i = app.getTabCount2(side) - 1; i >= 0; i--)
					if (app.getTabComponent(side, i).content instanceof BackupPanel)
						app.removePanel(app.getTabComponent(side, i).content);
			for (int side = 0; side < app.getTabbedPaneCount(); side++)
				for (int i = app.getTabCount2(side) - 1; i >= 0; i--)
					if (app.getTabComponent(side, i).content instanceof FileManagerPanel)
						app.selectTabAt(side, i);
		});
		EmailTest.focus(app, app.getSelectedPanelAt(0));
	}

	/** Job 112: Backup > New backup writes a profile with the values of its page; Cancel writes none. */
	@Test
	public void defineProfile() throws Exception {
		WorkspaceController app = AppFixture.app();
		File destination = Files.createTempDirectory("mitetec-dest").toFile();
		int before = new BackupMenuAction().listBackupFiles().size();
		clickMenuLater(app, Messages2.getString("menu.backup"), Messages2.getString("menu.new.backup"));
		EmailTest.press(Messages2.getString("button.cancel"));
		assertEquals(before, new BackupMenuAction().listBackupFiles().size());

		clickMenuLater(app, Messages2.getString("menu.backup"), Messages2.getString("menu.new.backup"));
		AppFixture.waitFor(() -> EmailTest.fields().size() >= 3);
		SwingUtilities.invokeAndWait(() -> {
			JComboBox<?>[] boxes = combos();
			boxes[0].setSelectedItem("2");
			boxes[1].setSelectedIndex(1);
			EmailTest.fields().get(0).setText("Letters");
			EmailTest.fields().get(1).setText("*.txt");
			EmailTest.fields().get(2).setText(destination.getPath());
			EmailTest.fields().get(3).setText("secret");
		});
		EmailTest.press(Messages2.getString("button.ok"));
		AppFixture.waitFor(() -> new BackupMenuAction().listBackupFiles().size() == before + 1);
		Map<?, ?> values = profile("Letters");
		assertEquals("2", values.get("backup/files"));
		assertEquals("*.txt", values.get("backup/pattern_file"));
		assertEquals(destination.getPath(), values.get("backup/destination_path"));
		assertEquals("text.blowfish", values.get("backup/algorithm"));
		assertEquals("secret", values.get("backup/password"));
		AppFixture.waitFor(() -> profileMenu(app, "Letters") != null);
		assertEquals("Letters " + Messages2.getString("backup.zero.version"), profileMenu(app, "Letters").getText());
		// the last item, after the profiles, imports a configuration (profiles with it)
		clickMenuLater(app, Messages2.getString("menu.backup"), Messages2.getString("menu.configuration.import"));
		AppFixture.waitFor(() -> EmailTest.topDialog() != null);
		assertEquals(Messages2.getString("title.window.import_configuration"), ((JDialog) EmailTest.topDialog()).getTitle());
		EmailTest.press(Messages2.getString("button.cancel"));
	}

	/**
	 * Jobs 117 and 114: the profile's "Create a backup" opens its backup panel, F5 (Add) in the file panel beside it adds the
	 * marked files to the sources, the panel's button makes backup version 1.0 with the description entered.
	 */
	@Test
	public void addSourcesAndCreateVersion() throws Exception {
		WorkspaceController app = AppFixture.app();
		File sources = folderWith("a.txt", "b.txt", "c.log");
		File destination = Files.createTempDirectory("mitetec-dest").toFile();
		String path = writeProfile("Sources", destination, 5, "text.no.protection", "");
		BackupPanel backup = openBackupPanel(app, "Sources");
		FileManagerPanel files = (FileManagerPanel) app.getSecondaryPanel();
		EmailTest.open(files, sources);
		SwingUtilities.invokeAndWait(() -> {
			files.setItemState(1, true);
			files.setItemState(2, true);
		});
		EmailTest.focus(app, files);
		EmailTest.clickOption(app, "Add");
		AppFixture.waitFor(() -> BackupPanel2.getSourceList(panel2(backup)).getModel().getSize() == 2);
		String list = new String(Files.readAllBytes(new File(new BackupConfig().getBackupNameFromPath(path)).toPath()), "UTF-8");
		assertTrue(list, list.contains(new File(sources, "a.txt").getPath()) && list.contains(new File(sources, "b.txt").getPath()));

		SwingUtilities.invokeLater(() -> AppFixture.find((java.awt.Container) backup.createComponent(), javax.swing.AbstractButton.class, null).doClick());
		EmailTest.typeAndConfirm("first version");
		File config = new File(destination, "Sources.MiteTec.backup.config");
		AppFixture.waitFor(() -> text(config).matches("(?s).*<backup [^>]*state=\"true\"[^>]*>first version</backup>.*"));
		waitForTasks(app);
		assertTrue(text(config).contains("<backup version=\"1.0\""));
		assertEquals(2, destination.list().length);
	}

	/** A folder added to the sources takes the place of the sources inside it, not of those in a folder whose name begins with its own. */
	@Test
	public void addedFolderKeepsSourcesOfFoldersStartingWithItsName() throws Exception {
		WorkspaceController app = AppFixture.app();
		File sources = folderWith("ab/x.txt", "a/y.txt");
		writeProfile("Folders", Files.createTempDirectory("mitetec-dest").toFile(), 5, "text.no.protection", "");
		BackupPanel backup = openBackupPanel(app, "Folders");
		FileManagerPanel files = (FileManagerPanel) app.getSecondaryPanel();
		File[] folders = { new File(sources, "ab"), sources };
		for (int i = 0; i < folders.length; i++) {
			EmailTest.open(files, folders[i]);
			SwingUtilities.invokeAndWait(() -> files.setItemState(1, true));
			EmailTest.focus(app, files);
			EmailTest.clickOption(app, "Add");
			int count = i + 1;
			AppFixture.waitFor(() -> BackupPanel2.getSourceList(panel2(backup)).getModel().getSize() == count);
		}
	}

	/**
	 * Job 115: a Blowfish backup version, chosen under "Restore backup" of the file popup on the backup's .config file, is
	 * decrypted with the password and unpacked into the folder of the other panel.
	 */
	@Test
	public void restoreEncryptedVersion() throws Exception {
		WorkspaceController app = AppFixture.app();
		File sources = folderWith("notes/a.txt", "notes/b.txt");
		File destination = Files.createTempDirectory("mitetec-dest").toFile();
		String path = writeProfile("Secret", destination, 5, "text.blowfish", "pass word");
		new BackupConfig().saveFileList(Arrays.asList(new File(sources, "notes").getPath()), path);
		createVersion(app, path, destination, "Secret", "encrypted");
		assertTrue(!text(new File(destination, destination.list((d, n) -> n.endsWith(".MiteTec.backup"))[0])).contains("content of"));

		File target = Files.createTempDirectory("mitetec-restore").toFile();
		FileManagerPanel files = (FileManagerPanel) app.getActivePanel();
		EmailTest.open((FileManagerPanel) app.getSecondaryPanel(), target);
		EmailTest.open(files, destination);
		SwingUtilities.invokeAndWait(() -> files.selectByName("Secret.MiteTec.backup.config", 0));
		final JPopupMenu[] popup = new JPopupMenu[1];
		SwingUtilities.invokeAndWait(() -> popup[0] = ContextMenuBuilder.buildContextMenu(app, true));
		JMenu restore = AppFixture.find(popup[0], JMenu.class, Messages2.getString("menu.restore.backup"));
		assertEquals(1, restore.getMenuComponentCount());
		for (String password : new String[] { "wrong", "pass word" }) {
			SwingUtilities.invokeLater(((JMenuItem) restore.getMenuComponent(0))::doClick);
			EmailTest.press(Messages2.getString("button.yes"));
			EmailTest.typeAndConfirm(password);
		}
		File restored = new File(target, "notes/b.txt");
		AppFixture.waitFor(() -> text(restored).equals("content of notes/b.txt"));
		assertEquals("content of notes/a.txt", text(new File(target, "notes/a.txt")));
		assertEquals(Arrays.asList("notes"), Arrays.asList(target.list()));
		assertEquals(Arrays.asList("a.txt", "b.txt"), Arrays.asList(sorted(new File(target, "notes").list())));
	}

	/**
	 * The rules of job 114 and the plain branch of job 115: only the newest "number of versions" backups are kept, only files
	 * matching the pattern are backed up, and an unencrypted version is restored as it is.
	 */
	@Test
	public void versionsPatternAndPlainRestore() throws Exception {
		WorkspaceController app = AppFixture.app();
		File sources = folderWith("work/a.txt", "work/c.log");
		File destination = Files.createTempDirectory("mitetec-dest").toFile();
		String path = writeProfile("Kept", destination, 2, "*.txt", "text.no.protection", "");
		new BackupConfig().saveFileList(Arrays.asList(new File(sources, "work").getPath()), path);
		for (String description : new String[] { "one", "two", "three" })
			createVersion(app, path, destination, "Kept", description);
		String versions = text(new File(destination, "Kept.MiteTec.backup.config"));
		assertTrue(versions, !versions.contains(">one<") && versions.contains("version=\"2.0\"") && versions.contains("version=\"3.0\""));
		assertEquals(2, destination.list((d, n) -> n.endsWith(".MiteTec.backup")).length);

		File target = Files.createTempDirectory("mitetec-restore").toFile();
		FileManagerPanel files = (FileManagerPanel) app.getActivePanel();
		EmailTest.open(files, target);
		clickProfileItem(app, "Kept", Messages2.getString("menu.restore.backup"), "(3.0 - ");
		EmailTest.press(Messages2.getString("button.yes"));
		AppFixture.waitFor(() -> text(new File(target, "work/a.txt")).equals("content of work/a.txt"));
		assertEquals(Arrays.asList("a.txt"), Arrays.asList(new File(target, "work").list()));
	}

	/**
	 * Job 113: Ctrl+B on a file asks, makes the profile "Auto (file)" with the file as its source and opens its backup panel;
	 * Ctrl+B on the same file again opens that panel without asking; on ".." it does nothing.
	 */
	@Test
	public void quickBackupOfSelectedFile() throws Exception {
		WorkspaceController app = AppFixture.app();
		File folder = folderWith("report.txt");
		FileManagerPanel files = (FileManagerPanel) app.getActivePanel();
		EmailTest.open(files, folder);
		EmailTest.focus(app, files);
		SwingUtilities.invokeAndWait(() -> files.selectRow(0));
		int profiles = new BackupMenuAction().listBackupFiles().size();
		controlB(files);
		Thread.sleep(500);
		assertEquals(null, EmailTest.topDialog());

		EmailTest.focus(app, files);
		SwingUtilities.invokeAndWait(() -> files.selectByName("report.txt", 0));
		controlB(files);
		EmailTest.press(Messages2.getString("button.yes"));
		AppFixture.waitFor(() -> app.getActivePanel() instanceof BackupPanel);
		assertEquals(profiles + 1, new BackupMenuAction().listBackupFiles().size());
		Map<?, ?> values = profile("Auto (report.txt)");
		assertEquals(PrefKeys.fullTitle + "Auto_Backup_MiteTec" + File.separator, values.get("backup/destination_path"));
		BackupPanel backup = (BackupPanel) app.getActivePanel();
		AppFixture.waitFor(() -> BackupPanel2.getSourceList(panel2(backup)).getModel().getSize() == 1);
		assertEquals("report.txt", ((FileEntry) BackupPanel2.getSourceList(panel2(backup)).getModel().getElementAt(0)).path.getName());

		EmailTest.focus(app, files);
		SwingUtilities.invokeAndWait(() -> files.selectByName("report.txt", 0));
		controlB(files);
		AppFixture.waitFor(() -> app.getActivePanel() instanceof BackupPanel && app.getActivePanel() != backup);
		assertEquals(profiles + 1, new BackupMenuAction().listBackupFiles().size());
	}

	/** Job 116: the profile's Configuration shows its values and writes the changed ones; "Find the configuration file" shows it. */
	@Test
	public void editProfileAndLocateItsFile() throws Exception {
		WorkspaceController app = AppFixture.app();
		File destination = Files.createTempDirectory("mitetec-dest").toFile();
		String path = writeProfile("Photos", destination, 5, "text.no.protection", "");
		clickProfileItem(app, "Photos", Messages2.getString("menu.configure.backup"));
		AppFixture.waitFor(() -> EmailTest.fields().size() >= 3 && EmailTest.fields().get(0).getText().equals("Photos"));
		assertEquals(destination.getPath(), EmailTest.fields().get(2).getText());
		SwingUtilities.invokeAndWait(() -> {
			EmailTest.fields().get(0).setText("Pictures");
			EmailTest.fields().get(1).setText("*.jpg");
		});
		EmailTest.press(Messages2.getString("button.ok"));
		AppFixture.waitFor(() -> text(new File(path)).contains("<name>Pictures</name>"));
		assertTrue(text(new File(path)).contains("<pattern_file>*.jpg</pattern_file>"));
		AppFixture.waitFor(() -> profileMenu(app, "Pictures") != null);

		clickProfileItem(app, "Pictures", Messages2.getString("menu.find.backup.config.file"));
		FileManagerPanel files = (FileManagerPanel) app.getActivePanel();
		AppFixture.waitFor(() -> new File(path).getParentFile().equals(new File(files.fileSystem.getCurrentPath()))
				&& files.getSelectedEntry() != null && files.getSelectedEntry().getName().equals(new File(path).getName()));
	}

	// --- helpers -------------------------------------------------------------------------------------------------

	/** Presses Ctrl+B in the file panel. */
	static void controlB(FileManagerPanel files) throws Exception {
		SwingUtilities.invokeLater(() -> files.getTable().dispatchEvent(new java.awt.event.KeyEvent(files.getTable(), java.awt.event.KeyEvent.KEY_PRESSED,
				System.currentTimeMillis(), java.awt.event.InputEvent.CTRL_DOWN_MASK, java.awt.event.KeyEvent.VK_B, java.awt.event.KeyEvent.CHAR_UNDEFINED)));
	}

	/** Makes a backup version of the profile as its backup panel's button does, with this description. */
	static void createVersion(WorkspaceController app, String path, File destination, String name, String description) throws Exception {
		File config = new File(destination, name + ".MiteTec.backup.config");
		SwingUtilities.invokeLater(() -> new BackupCreator(app, path, WorkspaceController.mainPanelRegistry));
		EmailTest.typeAndConfirm(description);
		AppFixture.waitFor(() -> text(config).matches("(?s).*<backup [^>]*state=\"true\"[^>]*>" + description + "</backup>.*"));
		waitForTasks(app);
	}

	/** The backup task still re-reads the panels that show its folders: a folder opened before it ends would race with that. */
	static void waitForTasks(WorkspaceController app) throws Exception {
		TaskManagerPanel2 tasks = (TaskManagerPanel2) ConfigurationTest.field(app, "windowManager");
		AppFixture.waitFor(() -> tasks.countRunning() == 0);
	}

	/** Writes a backup profile as the New backup page does and rebuilds the Backup menu; returns its file. */
	static String writeProfile(String name, File destination, int versions, String method, String password) throws Exception {
		return writeProfile(name, destination, versions, "*", method, password);
	}

	static String writeProfile(String name, File destination, int versions, String pattern, String method, String password) throws Exception {
		String path = AppPaths.createUniqueFileName(new BackupMenuAction().getBackupDirectory(), new BackupMenuAction().getBackupPrefix(), ConfigSection.SUFFIX);
		String xml = "<configuration><backup><name>" + name + "</name><files>" + versions + "</files><pattern_file>" + pattern + "</pattern_file><destination_path>"
				+ destination.getPath() + "</destination_path><algorithm>" + method + "</algorithm><password>" + password + "</password></backup></configuration>";
		new File(path).getParentFile().mkdirs();
		Files.write(new File(path).toPath(), xml.getBytes("UTF-8"));
		SwingUtilities.invokeAndWait(() -> WorkspaceController.mainPanelRegistry.runCommandAlt(MenuManager.normalizePath("NewBackup")));
		return path;
	}

	/**
	 * Backup > profile > Create a backup: the backup panel of the profile opens on the active side. It is active before it
	 * has read its profile (on a thread of its own) and takes the focus after that: wait until its tab names the profile.
	 */
	static BackupPanel openBackupPanel(WorkspaceController app, String name) throws Exception {
		clickProfileItem(app, name, Messages2.getString("menu.create.backup"));
		AppFixture.waitFor(() -> app.getActivePanel() instanceof BackupPanel);
		BackupPanel backup = (BackupPanel) app.getActivePanel();
		AppFixture.waitFor(() -> {
			int[] tab = app.findTabPosition(backup);
			return (Messages2.getString("menu.backup") + " - " + name).equals(app.getTabbedPane(tab[0]).getToolTipTextAt(tab[1]));
		});
		return backup;
	}

	static BackupPanel2 panel2(BackupPanel backup) {
		return (BackupPanel2) backup.getValue(BackupPanel2.class.getName());
	}

	static String text(File file) {
		try {
			return new String(Files.readAllBytes(file.toPath()), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	/** The values of the profile with this name. */
	static Map<?, ?> profile(String name) throws Exception {
		for (Object path : new BackupMenuAction().listBackupFiles()) {
			Map<?, ?> values = new ConfigXmlHelper().readValuesFromFile((String) path, BackupOptions.KEYS);
			if (name.equals(values.get("backup/name")))
				return values;
		}
		return null;
	}

	/** The combo boxes of the newest dialog, in order. */
	static JComboBox<?>[] combos() {
		java.util.List<JComboBox<?>> list = new java.util.ArrayList<>();
		collect(EmailTest.topDialog(), list);
		return list.toArray(new JComboBox<?>[0]);
	}

	private static void collect(java.awt.Container c, java.util.List<JComboBox<?>> list) {
		for (java.awt.Component child : c.getComponents()) {
			if (child instanceof JComboBox)
				list.add((JComboBox<?>) child);
			else if (child instanceof java.awt.Container)
				collect((java.awt.Container) child, list);
		}
	}

	/** The submenu of the Backup menu for the profile with this name, or null. */
	static JMenu profileMenu(WorkspaceController app, String name) {
		JMenu backup = AppFixture.find(app.frame.getJMenuBar(), JMenu.class, Messages2.getString("menu.backup"));
		for (java.awt.Component c : backup.getPopupMenu().getComponents())
			if (c instanceof JMenu && ((JMenu) c).getText().startsWith(name + " "))
				return (JMenu) c;
		return null;
	}

	/** Chooses the item of the main menu bar reached by these texts later on the event thread (it may open a dialog). */
	static void clickMenuLater(WorkspaceController app, String... texts) throws Exception {
		SwingUtilities.invokeAndWait(() -> { });
		SwingUtilities.invokeLater(() -> {
			java.awt.Component c = app.frame.getJMenuBar();
			for (String text : texts) {
				JMenuItem next = AppFixture.find((java.awt.Container) c, JMenuItem.class, text);
				if (next == null)
					throw new IllegalStateException("no menu item " + text);
				c = next instanceof JMenu ? ((JMenu) next).getPopupMenu() : next;
				if (!(next instanceof JMenu))
					AppFixture.release(next);
			}
		});
	}

	/** Chooses an item (by the start of its text) of a profile's submenu of the Backup menu later on the event thread. */
	static void clickProfileItem(WorkspaceController app, String name, String... texts) throws Exception {
		AppFixture.waitFor(() -> profileMenu(app, name) != null);
		SwingUtilities.invokeAndWait(() -> { });
		SwingUtilities.invokeLater(() -> {
			JPopupMenu popup = profileMenu(app, name).getPopupMenu();
			JMenuItem item = null;
			for (String text : texts) {
				for (java.awt.Component c : popup.getComponents())
					if (c instanceof JMenuItem && ((JMenuItem) c).getText().trim().startsWith(text))
						item = (JMenuItem) c;
				if (item instanceof JMenu)
					popup = ((JMenu) item).getPopupMenu();
			}
			if (item instanceof IconMenuItem && ((IconMenuItem) item).userData instanceof BackupArgs)
				item.doClick();
			else
				AppFixture.release(item);
		});
	}

	static File folderWith(String... names) throws Exception {
		File folder = Files.createTempDirectory("mitetec-backup").toFile();
		for (String name : names) {
			File file = new File(folder, name);
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), ("content of " + name).getBytes("UTF-8"));
		}
		return folder;
	}

	static String[] sorted(String[] names) {
		Arrays.sort(names);
		return names;
	}
}
