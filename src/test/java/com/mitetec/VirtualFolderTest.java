package com.mitetec;

import static com.mitetec.NetworkFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JDialog;
import javax.swing.JTable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 65 (create a virtual folder: File > New, as Virtual folder > New is off while unregistered; the menu shows
 * two folders then), 66 (open one), 67 (add folders to it, open an entry, remove an entry) and 68 (list all virtual
 * folders with Ctrl+Shift+V; the virtual drive's configuration is off while unregistered).
 */
public class VirtualFolderTest {

	@BeforeClass
	public static void start() {
		app();
	}

	@Before
	public void onlyFilePanels() throws Exception {
		closeExtraPanels();
	}

	/** Job 65: virtual folders made with File > New; unregistered, the menu lists the first two and New is off. */
	@Test
	public void createFoldersWithinTheTrialLimit() throws Exception {
		while (profiles("virtf").length < 3)
			create("Folder " + System.nanoTime());
		List<String> items = menuItems(msg("menu.virtual_folder"));
		assertTrue(items.toString(), items.contains(msg("menu.new.virtual_folder") + " (disabled)"));
		assertTrue(items.toString(), items.contains(msg("menu.configuration") + " (disabled)"));
		assertEquals(items.toString(), 2, folderItems().size());
		String saved = read(NetworkFtpTest.newest(profiles("virtf")));
		assertTrue(saved, saved.matches("(?s).*<virtf><text>[^<]+</text></virtf>.*"));
	}

	/** Jobs 66 and 67: the folder opens in a panel; Add keeps the marked folders (not files); Enter opens one; Remove drops it. */
	@Test
	public void openAddEnterAndRemove() throws Exception {
		VirtualFolderBrowser virtual = openFirstFolder();
		FileManagerPanel local = (FileManagerPanel) app().getSecondaryPanel();
		File folder = folderWith("docs/", "docs/inside.txt", "photos/", "single.txt");
		open(local, folder);
		AppFixture.waitFor(() -> names(local).size() == 3);
		mark(local, "docs", "photos", "single.txt");
		option("Add");
		AppFixture.waitFor(() -> names(virtual).size() == 2);
		String data = read(dataFile(virtual));
		assertTrue(data, data.contains(new File(folder, "docs").getPath()) && data.contains(new File(folder, "photos").getPath())
				&& !data.contains("single.txt"));

		// at once, as a user does: a changed list is listed again, though the panel listed it less than 0.8 s ago
		select(virtual, entry(virtual, "photos"));
		option("Remove");
		AppFixture.waitFor(() -> names(virtual).size() == 1);
		assertFalse(read(dataFile(virtual)).contains("photos"));

		select(virtual, entry(virtual, "docs"));
		key(KeyEvent.VK_ENTER, 0);
		AppFixture.waitFor(() -> names(virtual).equals(new TreeSet<>(Arrays.asList("inside.txt"))));
	}

	/** Job 68: Ctrl+Shift+V lists the virtual folders; the checked one opens. */
	@Test
	public void listAllAndOpen() throws Exception {
		if (profiles("virtf").length == 0)
			create("Listed " + System.nanoTime());
		key(KeyEvent.VK_V, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
		JDialog list = dialog(msg("button.ok"));
		final String[] first = new String[1];
		onEdt(() -> {
			JTable table = AppFixture.find(list, JTable.class, null);
			assertEquals(folderItems().size(), table.getRowCount());
			LabeledCheckPanel row = (LabeledCheckPanel) table.getValueAt(0, 0);
			first[0] = row.label.getText();
			table.setValueAt(Boolean.TRUE, 0, 0);
		});
		ok();
		AppFixture.waitFor(() -> app().getActivePanel() instanceof VirtualFolderBrowser);
		assertEquals(msg("menu.virtual_folder") + ": " + first[0], ((FileManagerPanel) app().getActivePanel()).displayPath("VSP"));
	}

	/** File > New > New virtual folder, named. */
	static void create(String name) throws Exception {
		int count = profiles("virtf").length;
		menu(msg("menu.file"), msg("action.make.new"), msg("menu.new.virtual_folder"));
		fillAndOk(name);
		AppFixture.waitFor(() -> profiles("virtf").length == count + 1);
	}

	/** The virtual folders the Virtual folder menu lists. */
	static List<String> folderItems() {
		List<String> items = new ArrayList<>(menuItems(msg("menu.virtual_folder")));
		items.removeIf(t -> t.startsWith(msg("menu.new.virtual_folder")) || t.startsWith(msg("menu.configuration"))
				|| t.equals(msg("menu.virtual_folder.list")));
		return items;
	}

	/** Opens the first folder of the Virtual folder menu; returns its panel. */
	static VirtualFolderBrowser openFirstFolder() throws Exception {
		if (profiles("virtf").length == 0)
			create("Opened " + System.nanoTime());
		String name = folderItems().get(0);
		menu(msg("menu.virtual_folder"), name);
		// the panel shows its name once it has listed the folder
		AppFixture.waitFor(() -> app().getActivePanel() instanceof VirtualFolderBrowser
				&& (msg("menu.virtual_folder") + ": " + name).equals(((FileManagerPanel) app().getActivePanel()).fileSystem.getCurrentPath()));
		return (VirtualFolderBrowser) app().getActivePanel();
	}

	/** The name of the entry of the virtual panel that ends with this folder name. */
	static String entry(FileManagerPanel panel, String folder) {
		for (String name : names(panel))
			if (name.endsWith("/" + folder) || name.endsWith("/" + folder + "/"))
				return name;
		throw new AssertionError(folder + " not in " + names(panel));
	}

	/** The list of entries of a virtual folder (virtf/data/virtf_N_files...), the one written last. */
	static File dataFile(VirtualFolderBrowser panel) {
		return NetworkFtpTest.newest(profiles("virtf" + File.separator + "data"));
	}
}
