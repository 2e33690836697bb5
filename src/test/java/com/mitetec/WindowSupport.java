package com.mitetec;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Helpers of the configuration, task, window, help and licence tests: menu items found by their
 * path from the menu bar (a top menu first, so "Configuration" is the menu, not an item of the same
 * name), dialogs found by title, components of a type, key strokes through the program's key
 * dispatch, folders opened in a panel.
 */
final class WindowSupport {

	private WindowSupport() {
	}

	/** The menu item reached from the menu bar by these texts, each one a direct child of the last. */
	static JMenuItem item(WorkspaceController app, String... texts) throws Exception {
		final JMenuItem[] found = new JMenuItem[1];
		SwingUtilities.invokeAndWait(() -> {
			MenuElement level = app.frame.getJMenuBar();
			for (String text : texts) {
				found[0] = null;
				for (MenuElement e : level.getSubElements()) {
					MenuElement[] items = e instanceof JPopupMenu ? e.getSubElements() : new MenuElement[] { e };
					for (MenuElement i : items)
						if (i instanceof JMenuItem && text.equals(((JMenuItem) i).getText()))
							found[0] = (JMenuItem) i;
				}
				if (found[0] == null)
					throw new IllegalStateException("no menu item " + text);
				level = found[0];
			}
		});
		return found[0];
	}

	/** Chooses a menu item as a user does (mouse release), off the test thread: it may open a modal dialog. */
	static void choose(WorkspaceController app, String... texts) throws Exception {
		final JMenuItem item = item(app, texts);
		SwingUtilities.invokeLater(() -> AppFixture.release(item));
	}

	/** Runs this on the event thread and waits. */
	static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** Waits for a showing dialog with this title. */
	static Dialog dialog(String title) throws Exception {
		final Dialog[] found = new Dialog[1];
		AppFixture.waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog) w).getTitle()))
					found[0] = (Dialog) w;
			return found[0] != null;
		});
		return found[0];
	}

	/** True while a dialog with this title shows. */
	static boolean showing(String title) {
		for (Window w : Window.getWindows())
			if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog) w).getTitle()))
				return true;
		return false;
	}

	/** Presses the button of this text in the window, later on the event thread (it may open a modal dialog). */
	static void press(Container window, String text) throws Exception {
		final AbstractButton[] b = new AbstractButton[1];
		edt(() -> b[0] = AppFixture.find(window, AbstractButton.class, text));
		if (b[0] == null)
			throw new IllegalStateException("no button " + text);
		SwingUtilities.invokeLater(b[0]::doClick);
	}

	/** The showing components of a type under a container, in order. */
	static <T extends Component> List<T> all(Container root, Class<T> type) {
		List<T> list = new ArrayList<>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && c.isShowing())
				list.add(type.cast(c));
			if (c instanceof Container)
				list.addAll(all((Container) c, type));
		}
		return list;
	}

	static List<JComboBox> combos(Container root) {
		return all(root, JComboBox.class);
	}

	static List<JTextComponent> fields(Container root) {
		return all(root, JTextComponent.class);
	}

	/** A key pressed in the active panel, handed to the program's key dispatch as its focus listener does. */
	static void key(WorkspaceController app, int modifiers, int code) throws Exception {
		SwingUtilities.invokeLater(() -> {
			Component c = app.getActivePanel().getContentComponent();
			app.dispatchKeyEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, code,
					KeyEvent.CHAR_UNDEFINED), 101);
		});
		edt(() -> { });
	}

	/** Opens a folder in a file panel and waits until its entries are listed. */
	static void open(FileManagerPanel panel, File dir) throws Exception {
		edt(() -> {
			try {
				panel.refreshPath(dir.getPath(), (byte) 8);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		final int count = dir.list().length + 1;
		AppFixture.waitFor(() -> new File(panel.fileSystem.getCurrentPath()).equals(dir) && panel.getEntryCount() == count);
		edt(() -> { });
	}

	/** A new folder with these files (name, content). */
	static File folder(String... namesAndContents) throws Exception {
		File dir = Files.createTempDirectory("mitetec-v8").toFile();
		for (int i = 0; i < namesAndContents.length; i += 2)
			Files.write(new File(dir, namesAndContents[i]).toPath(), namesAndContents[i + 1].getBytes("UTF-8"));
		return dir;
	}

	static String read(String file) throws Exception {
		return new String(Files.readAllBytes(new File(file).toPath()), "UTF-8");
	}
}
