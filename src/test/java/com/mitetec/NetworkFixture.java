package com.mitetec;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/** Helpers of the network and virtual-folder tests: dialogs, panels, keys. */
final class NetworkFixture {

	private NetworkFixture() {
	}

	static WorkspaceController app() {
		try {
			return AppFixture.app();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String msg(String key) {
		return Messages2.getString(key);
	}

	/** Clicks a menu item of the menu bar (texts as shown: menu, submenus, item); its handler runs later. */
	static void menu(String... texts) throws Exception {
		onEdt(() -> {
			javax.swing.JMenuBar bar = app().frame.getJMenuBar();
			for (int i = 0; i < bar.getMenuCount(); i++)
				if (bar.getMenu(i) != null && texts[0].equals(bar.getMenu(i).getText())) {
					Component c = bar.getMenu(i).getPopupMenu();
					for (int k = 1; k < texts.length; k++) {
						javax.swing.JMenuItem item = AppFixture.find((Container) c, javax.swing.JMenuItem.class, texts[k]);
						c = item instanceof JMenu ? ((JMenu) item).getPopupMenu() : item;
					}
					AppFixture.release(c);
					return;
				}
			throw new IllegalStateException("no menu " + texts[0]);
		});
	}

	/** Puts a text into the system clipboard and clicks File > Paste > the item of this message key. */
	static void paste(String itemKey, String text) throws Exception {
		onEdt(() -> java.awt.Toolkit.getDefaultToolkit().getSystemClipboard()
				.setContents(new java.awt.datatransfer.StringSelection(text), null));
		menu(msg("menu.file"), msg("menuitem.paste"), msg(itemKey));
	}

	/** Waits for a showing dialog that has a button with this text. */
	static JDialog dialog(String button) throws Exception {
		final JDialog[] found = new JDialog[1];
		AppFixture.waitFor(() -> {
			onEdt(() -> {
				for (Window w : Window.getWindows())
					if (w.isShowing() && w instanceof JDialog && AppFixture.find(w, AbstractButton.class, button) != null)
						found[0] = (JDialog) w;
			});
			return found[0] != null;
		});
		return found[0];
	}

	/** The editable (and enabled) text fields of a dialog, in layout order. */
	static List<JTextComponent> fields(Container root) {
		List<JTextComponent> list = new ArrayList<>();
		for (Component c : root.getComponents()) {
			if (c instanceof JTextComponent && ((JTextComponent) c).isEditable() && c.isEnabled())
				list.add((JTextComponent) c);
			else if (c instanceof Container)
				list.addAll(fields((Container) c));
		}
		return list;
	}

	/** Types the texts into the first fields of the dialog with an OK button (null skips a field), then presses OK. */
	static void fillAndOk(String... texts) throws Exception {
		JDialog d = dialog(msg("button.ok"));
		onEdt(() -> {
			List<JTextComponent> f = fields(d);
			for (int i = 0; i < texts.length; i++)
				if (texts[i] != null)
					f.get(i).setText(texts[i]);
		});
		ok();
	}

	/** Presses OK in the dialog that shows one and waits for that dialog to close. */
	static void ok() throws Exception {
		press(msg("button.ok"));
	}

	static void press(String button) throws Exception {
		JDialog d = dialog(button);
		Thread.sleep(200); // the dialog finishes opening
		SwingUtilities.invokeLater(() -> AppFixture.find(d, AbstractButton.class, button).doClick());
		try {
			AppFixture.waitFor(() -> !d.isShowing());
		} catch (AssertionError e) {
			throw new AssertionError("a dialog stays open: " + new NetworkFtpTest.JDialogText(d).text.replace('\n', ' '));
		}
	}

	/** The texts of the items of a menu of the menu bar. */
	static List<String> menuItems(String menu) {
		List<String> texts = new ArrayList<>();
		onEdt(() -> {
			JMenu m = AppFixture.find(app().frame.getJMenuBar(), JMenu.class, menu);
			for (Component c : m.getMenuComponents())
				if (c instanceof AbstractButton)
					texts.add(((AbstractButton) c).getText() + (c.isEnabled() ? "" : " (disabled)"));
		});
		return texts;
	}

	/** Waits for the (one) remote panel of the tabs to have opened its folder; returns it. */
	static FileManagerPanel remotePanel() throws Exception {
		final FileManagerPanel[] found = new FileManagerPanel[1];
		AppFixture.waitFor(() -> {
			onEdt(() -> {
				for (int side = 0; side < app().getTabbedPaneCount(); side++)
					for (int i = 0; i < app().getTabCount2(side); i++)
						if (app().getTabComponent(side, i).content instanceof FileManagerPanel
								&& ((FileManagerPanel) app().getTabComponent(side, i).content).fileSystem instanceof VfsBrowser)
							found[0] = (FileManagerPanel) app().getTabComponent(side, i).content;
			});
			return found[0] != null && found[0].fileSystem.getCurrentPath() != null;
		});
		return found[0];
	}

	/** The number of entries of the remote panels of both sides (an empty panel counts 0), e.g. [0]. */
	static List<Integer> remotePanels() {
		List<Integer> counts = new ArrayList<>();
		onEdt(() -> {
			for (int side = 0; side < app().getTabbedPaneCount(); side++)
				for (int i = 0; i < app().getTabCount2(side); i++)
					if (app().getTabComponent(side, i).content instanceof FileManagerPanel
							&& ((FileManagerPanel) app().getTabComponent(side, i).content).fileSystem instanceof VfsBrowser)
						counts.add(((FileManagerPanel) app().getTabComponent(side, i).content).getEntryCount());
		});
		return counts;
	}

	/** The names of the entries a panel shows (without the parent entry). */
	static TreeSet<String> names(FileManagerPanel panel) {
		TreeSet<String> names = new TreeSet<>();
		onEdt(() -> {
			for (int i = 0; i < panel.getEntryCount(); i++)
				if (!panel.isParentEntry(panel.getEntry(i)))
					names.add(panel.getEntry(i).getName());
		});
		return names;
	}

	/** Marks the rows of these names in a panel and makes it the active one. */
	static void mark(FileManagerPanel panel, String... names) {
		onEdt(() -> {
			for (int i = 0; i < panel.getEntryCount(); i++)
				panel.setItemState(i, java.util.Arrays.asList(names).contains(panel.getEntry(i).getName()));
			app().focusPanel(panel, true);
		});
	}

	/** Selects the row of this name in a panel and makes it the active one. */
	static void select(FileManagerPanel panel, String name) {
		onEdt(() -> app().focusPanel(panel, true));
		onEdt(() -> {
			for (int i = 0; i < panel.getEntryCount(); i++)
				if (panel.getEntry(i).getName().equals(name))
					panel.selectRow(i);
		});
	}

	/** Presses a button of the bottom options bar (the option name of the key binding, e.g. "Copy"). */
	static void option(String name) {
		onEdt(() -> { });
		SwingUtilities.invokeLater(() -> app().getOptionButton(name).doClick());
	}

	/** A key press dispatched as the program's key listener does it. */
	static void key(int code, int modifiers) {
		WorkspaceController app = app();
		SwingUtilities.invokeLater(() -> app.dispatchKeyEvent(new KeyEvent(app.frame, KeyEvent.KEY_PRESSED,
				System.currentTimeMillis(), modifiers, code, KeyEvent.CHAR_UNDEFINED), 101));
	}

	/** Opens a local folder in a panel. */
	static void open(FileManagerPanel panel, File folder) throws Exception {
		onEdt(() -> {
			try {
				panel.refreshPath(folder.getPath(), (byte) 8);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		AppFixture.waitFor(() -> new File(panel.fileSystem.getCurrentPath()).equals(folder));
	}

	/** A new folder holding text files of these names (a name ending in / is a folder). */
	static File folderWith(String... names) throws Exception {
		File folder = Files.createTempDirectory("mitetec-net").toFile();
		for (String name : names)
			if (name.endsWith("/"))
				new File(folder, name).mkdirs();
			else
				Files.write(new File(folder, name).toPath(), ("content of " + name).getBytes("UTF-8"));
		return folder;
	}

	static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	/** Closes every panel but the first of each side, and shows file panels on both sides. */
	static void closeExtraPanels() throws Exception {
		WorkspaceController app = app();
		onEdt(() -> {
			for (int side = 0; side < app.getTabbedPaneCount(); side++)
				for (int i = app.getTabCount2(side) - 1; i > 0; i--)
					app.removePanel(app.getTabComponent(side, i).content);
			app.focusPanel(app.getTabComponent(0, 0).content, true); // as Close tab leaves a panel active
		});
	}

	/** The profile files of a connection kind ("ftp", "sftp", "network") or of the virtual drive ("virtf"). */
	static File[] profiles(String kind) {
		File[] files = new File(AppPaths.configDirectory, kind).listFiles((dir, name) -> name.endsWith(".MiteTec.config.mitetec"));
		return files == null ? new File[0] : files;
	}

	static void onEdt(Runnable r) {
		SearchTest.onEdt(r);
	}
}
