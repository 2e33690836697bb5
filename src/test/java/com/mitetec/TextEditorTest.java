package com.mitetec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.Before;
import org.junit.Test;

/**
 * Jobs 94-101: the text editor panel (File > New > Editor) opens local, archived and remote files with the
 * syntax colours of their type, saves them (line ends and encoding as chosen), and edits through its text
 * popup (registry keys UndoText ... SentencizeCaseText) and its keys.
 */
public class TextEditorTest {

	private WorkspaceController app;
	private FileEditorPanel editor;
	private ActionSource area;
	private File folder;

	@Before
	public void openEditor() throws Exception {
		app = AppFixture.app();
		folder = Files.createTempDirectory("mitetec-editor").toFile();
		onEdt(() -> {
			for (int side = 0; side < app.getTabbedPaneCount(); side++)
				for (int i = app.getTabCount2(side) - 1; i > 0; i--)
					app.removePanel(app.getTabComponent(side, i).content);
		});
		// the closed tabs hand the focus on later: the new editor opens once the left file panel holds it
		FileObject2 files = app.getTabComponent(0, 0).content;
		AppFixture.holdFocus(app, files, files.getContentComponent());
		FileObject2 before = app.getActivePanel();
		AppFixture.clickMenu(app, "File", "New", "Editor");
		AppFixture.waitFor(() -> {
			FileObject2 active = app.getActivePanel();
			if (active instanceof FileEditorPanel && active != before && app.hasPanel(active))
				editor = (FileEditorPanel) active;
			return editor != null;
		});
		area = ((TextEditorPanel) editor.getContentComponent()).editor;
	}

	@org.junit.After
	public void closeDialogs() throws Exception {
		SearchTest.closeAllDialogs();
	}

	/** Job 94: Ctrl+O opens a local file; F4 in the file panel beside hands a file inside a ZIP archive to the editor. */
	@Test
	public void openLocalAndArchivedFiles() throws Exception {
		File java = write("Hello.java", "public class Hello {\n}\n");
		command("fileditor", "OpenFileditor");
		choose(java);
		AppFixture.waitFor(() -> editor.getText().startsWith("public class"));
		assertTrue(area.getTokenMarker() instanceof JavaTokenMarker);

		File zip = new File(folder, "pack.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		out.putNextEntry(new ZipEntry("query.sql"));
		out.write("SELECT 1;\n".getBytes("US-ASCII"));
		out.close();
		FileManagerPanel files = (FileManagerPanel) app.getTabComponent(1, 0).content;
		Thread.sleep(900); // a panel drops a reading (type 3) within 800 ms of its last one
		onEdt(() -> {
			try {
				app.focusPanel(files, true);
				files.refreshPath(folder.getPath(), (byte) 3); // read anew (Ctrl+R): a listing of the folder may be cached
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		AppFixture.waitFor(() -> new File(files.fileSystem.getCurrentPath()).equals(folder));
		onEdt(() -> {
			files.selectByName("pack.zip", 0);
			files.openSelectedKey();
		});
		AppFixture.waitFor(() -> files.fileSystem.getCurrentPath().endsWith("pack.zip>"));
		onEdt(() -> files.selectByName("query.sql", 0));
		command("fm", "GetterSetterToFileditor");
		AppFixture.waitFor(() -> editor.getFileList().getModel().getSize() == 1);
		onEdt(() -> {
			app.focusPanel(editor, true);
			editor.getFileList().setSelectedIndex(0);
		});
		command("fileditor", "OpenFileEditorFastView");
		AppFixture.waitFor(() -> editor.getText().equals("SELECT 1;"));
		assertTrue(area.getTokenMarker() instanceof SqlTokenMarker);

		// beside another file panel, Edit (F4) opens the cursor file in a new editor
		EmailTest.focus(app, app.getTabComponent(0, 0).content);
		EmailTest.focus(app, files);
		onEdt(() -> files.selectByName("query.sql", 0));
		EmailTest.clickOption(app, "Edit");
		AppFixture.waitFor(() -> app.getActivePanel() instanceof FileEditorPanel && app.getActivePanel() != editor
				&& ((FileEditorPanel) app.getActivePanel()).getText().equals("SELECT 1;"));
	}

	/** Job 94 and 95 on a remote file: F4 from an FTP panel opens it, Ctrl+S writes it back to the server. */
	@Test
	public void openAndSaveRemoteFile() throws Exception {
		Files.write(new File(folder, "remote.txt").toPath(), "remote line\n".getBytes("US-ASCII"));
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		listener.setPort(0);
		factory.addListener("default", listener.createListener());
		BaseUser user = new BaseUser();
		user.setName("user");
		user.setPassword("pass");
		user.setHomeDirectory(folder.getPath());
		user.setAuthorities(Collections.singletonList(new WritePermission()));
		factory.getUserManager().save(user);
		FtpServer server = factory.createServer();
		server.start();
		try {
			int port = ((DefaultFtpServer) server).getListener("default").getPort();
			FileObject2 files = app.getTabComponent(1, 0).content;
			onEdt(() -> {
				app.focusPanel(files, true);
				Toolkit.getDefaultToolkit().getSystemClipboard().setContents(
						new java.awt.datatransfer.StringSelection("ftp://user:pass@127.0.0.1:" + port + "/"), null);
			});
			AppFixture.clickMenu(app, Messages2.getString("menu.file"), Messages2.getString("menuitem.paste"), Messages2.getString("menu.paste.ftp"));
			dialog(Messages2.getString("button.ok"));
			AppFixture.pressButton(Messages2.getString("button.ok"));
			final FileManagerPanel[] opened = new FileManagerPanel[1];
			AppFixture.waitFor(() -> {
				FileObject2 active = app.getActivePanel();
				if (active instanceof FileManagerPanel && active != files && ((FileManagerPanel) active).getEntryCount() > 0)
					opened[0] = (FileManagerPanel) active;
				return opened[0] != null;
			});
			FileManagerPanel ftp = opened[0];
			onEdt(() -> ftp.selectByName("remote.txt", 0));
			command("fm", "GetterSetterToFileditor");
			AppFixture.waitFor(() -> editor.getFileList().getModel().getSize() == 1);
			onEdt(() -> {
				app.focusPanel(editor, true);
				editor.getFileList().setSelectedIndex(0);
			});
			command("fileditor", "OpenFileEditorFastView");
			AppFixture.waitFor(() -> editor.getText().equals("remote line"));
			onEdt(() -> area.insert("edited ", 0));
			command("fileditor", "SaveFileditor");
			AppFixture.waitFor(() -> read(new File(folder, "remote.txt")).equals("edited remote line"));
		} finally {
			server.stop();
		}
	}

	/** Job 95: Ctrl+S saves over the file, Save as writes a new one; a folder that cannot be made is reported. */
	@Test
	public void saveAndSaveAs() throws Exception {
		File file = write("a.txt", "alpha\nbeta\n");
		open(file);
		onEdt(() -> area.insert("new ", area.getLineStartOffset(1)));
		command("fileditor", "SaveFileditor");
		AppFixture.waitFor(() -> read(file).equals("alpha\nnew beta"));

		AbstractButton saveAs = null;
		for (Component c : editor.createComponent().getComponents())
			if (c instanceof AbstractButton && Messages2.getString("menu.saveas").equals(((AbstractButton) c).getToolTipText()))
				saveAs = (AbstractButton) c;
		AbstractButton button = saveAs;
		SwingUtilities.invokeLater(button::doClick);
		File copy = new File(folder, "b.txt");
		choose(copy);
		AppFixture.waitFor(() -> copy.exists() && read(copy).equals("alpha\nnew beta"));

		SwingUtilities.invokeLater(button::doClick);
		choose(new File(file, "c.txt"));
		JDialog error = dialog(Messages2.getString("button.ok"));
		assertTrue(SearchTest.text(error).contains(Messages2.getString("error.operation.failed")));
		AppFixture.pressButton(Messages2.getString("button.ok"));
	}

	/** Job 96: the text popup copies, pastes, undoes and redoes, cuts, deletes and selects all. */
	@Test
	public void editThroughThePopup() throws Exception {
		onEdt(() -> {
			area.setText("the quick fox\nlazy dog");
			area.select(4, 9);
		});
		popup("menuitem.copy");
		onEdt(() -> area.setCaretPosition(area.getTextLength()));
		popup("menuitem.paste");
		AppFixture.waitFor(() -> area.getText().equals("the quick fox\nlazy dogquick"));
		popup("menuitem.undo");
		AppFixture.waitFor(() -> area.getText().equals("the quick fox\nlazy dog"));
		popup("menuitem.undo");
		AppFixture.waitFor(() -> area.getText().equals("the quick fox\nlazy dogquick"));
		onEdt(() -> area.select(0, 4));
		popup("menuitem.cut");
		AppFixture.waitFor(() -> area.getText().startsWith("quick fox"));
		assertEquals("the ", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
		onEdt(() -> area.select(0, 6));
		popup("menuitem.delete");
		AppFixture.waitFor(() -> area.getText().startsWith("fox"));
		popup("text.selection.all");
		AppFixture.waitFor(() -> area.getSelectionStart() == 0 && area.getSelectionEnd() == area.getTextLength());
		onEdt(() -> area.setCaretPosition(0));
		assertFalse(enabled(showPopup(area), "menuitem.cut"));
		onEdt(() -> MenuSelectionManager.defaultManager().clearSelectedPath());
	}

	/** Job 96 in a text field (here the one of the go-to-line dialog): Ctrl+Z undoes, Ctrl+Y redoes, Ctrl+A selects all, the popup cuts and pastes. */
	@Test
	public void editATextField() throws Exception {
		popupLater("menuitem.goto.line");
		JDialog dialog = dialog(Messages2.getString("button.ok"));
		JTextField field = AppFixture.find(dialog, JTextField.class, null);
		assertTrue(field instanceof ContextMenuTextField);
		onEdt(() -> {
			field.setText("alpha");
			field.setCaretPosition(5);
			field.replaceSelection(" beta");
			keys(field, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_Z);
		});
		assertEquals("alpha", field.getText());
		onEdt(() -> keys(field, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_Y));
		assertEquals("alpha beta", field.getText());
		onEdt(() -> keys(field, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_A));
		assertEquals("alpha beta", field.getSelectedText());
		JPopupMenu menu = showPopup(field);
		onEdt(() -> {
			AppFixture.find(menu, JMenuItem.class, Messages2.getString("menuitem.cut")).doClick();
			menu.setVisible(false);
		});
		assertEquals("", field.getText());
		assertEquals("alpha beta", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
		JPopupMenu again = showPopup(field);
		onEdt(() -> {
			AppFixture.find(again, JMenuItem.class, Messages2.getString("menuitem.paste")).doClick();
			again.setVisible(false);
		});
		assertEquals("alpha beta", field.getText());
		AppFixture.pressButton(Messages2.getString("button.cancel"));
	}

	/** Job 97: the find dialog finds forward with wrapping, ignores case unless asked, finds backward; a text not there changes nothing. */
	@Test
	public void find() throws Exception {
		onEdt(() -> {
			area.setText("one two\nthree Two\nfour TWO");
			area.setCaretPosition(0);
		});
		popupLater("menuitem.find.replace");
		JDialog dialog = dialog(Messages2.getString("button.find"));
		JComboBox text = AppFixture.find(dialog, JComboBox.class, null);
		AbstractButton find = AppFixture.find(dialog, AbstractButton.class, Messages2.getString("button.find"));
		onEdt(() -> text.getEditor().setItem("two"));
		int[] expected = { 4, 14, 23, 4 };
		for (int at : expected) {
			onEdt(find::doClick);
			assertEquals(at, area.getSelectionStart());
		}
		onEdt(() -> {
			AppFixture.find(dialog, AbstractButton.class, Messages2.getString("text.case.sensitive")).doClick();
			AppFixture.find(dialog, AbstractButton.class, Messages2.getString("text.backward")).doClick();
			text.getEditor().setItem("Two");
			find.doClick();
		});
		assertEquals(14, area.getSelectionStart());
		onEdt(() -> {
			text.getEditor().setItem("zebra");
			find.doClick();
		});
		assertEquals(14, area.getSelectionStart());
		assertEquals("Two", selected());
		// a replacement typed into its field: leaving the field replaces nothing, Replace and Replace all do
		JComboBox with = WindowSupport.combos(dialog).get(1);
		AppFixture.click(with.getEditor().getEditorComponent());
		onEdt(() -> with.getEditor().setItem("2"));
		AppFixture.click(find);
		assertEquals("one two\nthree Two\nfour TWO", area.getText());
		onEdt(() -> {
			AppFixture.find(dialog, AbstractButton.class, Messages2.getString("button.replace")).doClick();
			AppFixture.find(dialog, AbstractButton.class, Messages2.getString("text.case.sensitive")).doClick();
			text.getEditor().setItem("two");
			AppFixture.find(dialog, AbstractButton.class, Messages2.getString("button.replace_all")).doClick();
		});
		assertEquals("one 2\nthree 2\nfour 2", area.getText());
		AppFixture.pressButton(Messages2.getString("button.cancel"));
	}

	/** Job 98: go to line moves the caret to the start of the line; a number that is none leaves it. */
	@Test
	public void gotoLine() throws Exception {
		onEdt(() -> area.setText("one\ntwo\nthree\nfour"));
		popupLater("menuitem.goto.line");
		answer("3");
		AppFixture.waitFor(() -> area.getCaretPosition() == 8);
		popupLater("menuitem.goto.line");
		answer("x3");
		Thread.sleep(300);
		onEdt(() -> { });
		assertEquals(8, area.getCaretPosition());
	}

	/** Job 99: the change case submenu, on the selection; its items are off without one. */
	@Test
	public void changeCase() throws Exception {
		onEdt(() -> {
			area.setText("x jumps OVER the lazy dog. y");
			area.select(2, 26);
		});
		String[][] cases = { { "menuitem.upper.case", "JUMPS OVER THE LAZY DOG." }, { "menuitem.lower.case", "jumps over the lazy dog." },
				{ "menuitem.invert.case", "JUMPS OVER THE LAZY DOG." }, { "menuitem.capitalize.case", "Jumps Over The Lazy Dog." },
				{ "menuitem.sentence.case", "Jumps over the lazy dog." } };
		for (String[] c : cases) {
			popup(c[0]);
			AppFixture.waitFor(() -> c[1].equals(selected()));
		}
		assertEquals("x Jumps over the lazy dog. y", area.getText());
		onEdt(() -> area.setCaretPosition(0));
		assertFalse(enabled(showPopup(area), "menuitem.upper.case"));
		onEdt(() -> MenuSelectionManager.defaultManager().clearSelectedPath());
	}

	/** Job 100: the editor keys: backspace (word), new line below with indent, duplicate/delete/move line, end of line, tab, page down. */
	@Test
	public void editorKeys() throws Exception {
		String text = "alpha beta\n    indented two\nthree";
		assertEquals("alpha ta\n    indented two\nthree", key(text, 8, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_BACK_SPACE));
		onEdt(() -> {
			area.setText("alpha beta gamma");
			area.select(6, 10);
			keys(area, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_BACK_SPACE);
		});
		assertEquals("alpha gamma", area.getText());
		assertEquals("    \n    indented two\nthree", key("    indented two\nthree", 6, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_ENTER));
		assertEquals(4, area.getCaretPosition());
		assertEquals("alpha beta\n    indented two\n    \nthree", key(text, 15, InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_ENTER));
		assertEquals("alpha beta\n    indented two\n    indented two\nthree", key(text, 15, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_D));
		assertEquals("alpha beta\nthree", key(text, 15, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_Y));
		assertEquals("alpha beta\n    \nthree", key(text, 15, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_K));
		assertEquals("    indented two\nalpha beta\nthree", key(text, 15, InputEvent.ALT_DOWN_MASK, KeyEvent.VK_UP));
		assertEquals(text, key(text, 15, 0, KeyEvent.VK_END));
		assertEquals(27, area.getCaretPosition());
		onEdt(() -> {
			area.setCaretPosition(15);
			keys(area, 0, KeyEvent.VK_TAB); // a key press gives both events
			area.dispatchEvent(new KeyEvent(area, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, '\t'));
		});
		assertEquals("alpha beta\n    \tindented two\nthree", area.getText());
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < 200; i++)
			rows.append("row ").append(i).append('\n');
		key(rows.toString(), 0, 0, KeyEvent.VK_PAGE_DOWN);
		assertEquals(area.getVisibleLines(), area.getCaretLine());
		assertEquals("", key("", 0, 0, KeyEvent.VK_BACK_SPACE));
	}

	/** Job 101: the line end and the encoding chosen in the status bar are the ones the file is saved with. */
	@Test
	public void lineEndingAndEncoding() throws Exception {
		File file = write("k.txt", "first\nsecond\n");
		open(file);
		LineEndingPanel bar = TextEditorPanel.getLineEndingBar((TextEditorPanel) editor.getContentComponent());
		assertEquals("\n", bar.getLineEndingString());
		onEdt(() -> {
			JPopupMenu endings = LineEndingPanel.getLineEndingPopup(bar);
			((JMenuItem) endings.getComponent(0)).doClick();
			LineEndingPanel.getEncodingPopup(bar);
			javax.swing.JList names = LineEndingPanel.getEncodingPopupList(bar).getList();
			for (int i = 0; i < names.getModel().getSize(); i++)
				if (names.getModel().getElementAt(i).equals("ISO-8859-1"))
					names.setSelectedIndex(i);
			java.awt.Rectangle cell = names.getCellBounds(names.getSelectedIndex(), names.getSelectedIndex());
			names.dispatchEvent(new MouseEvent(names, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
					cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1));
			area.insert("\u00fc", 0);
		});
		assertEquals("ISO-8859-1", LineEndingPanel.getEncodingButton(bar).getText());
		command("fileditor", "SaveFileditor");
		AppFixture.waitFor(() -> file.length() == 14);
		assertArrayEquals("\u00fcfirst\r\nsecond".getBytes("ISO-8859-1"), Files.readAllBytes(file.toPath()));
	}

	// --- helpers

	private File write(String name, String text) throws Exception {
		File file = new File(folder, name);
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return file;
	}

	private static String read(File file) {
		try {
			return new String(Files.readAllBytes(file.toPath()), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	/** Opens a file with Ctrl+O and waits for its text. */
	private void open(File file) throws Exception {
		command("fileditor", "OpenFileditor");
		choose(file);
		AppFixture.waitFor(() -> editor.getText().length() > 0);
		onEdt(() -> { });
	}

	/** Runs the command of a key binding (prefix and registry key) as the key does, later on the event thread. */
	private void command(String prefix, String key) throws Exception {
		if ("fileditor".equals(prefix))
			AppFixture.holdFocus(app, editor, editor.getContentComponent());
		Command command = (Command) new ActionRegistry().getActionClass(prefix, key).newInstance();
		SwingUtilities.invokeLater(() -> {
			try {
				command.execute(app, 0, null, null, null);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}

	/** Answers the file chooser that shows with this file. */
	private static void choose(File file) throws Exception {
		final JFileChooser[] chooser = new JFileChooser[1];
		AppFixture.waitFor(() -> {
			onEdt(() -> {
				for (Window w : Window.getWindows())
					if (w.isShowing() && w instanceof JDialog && AppFixture.find(w, JFileChooser.class, null) != null)
						chooser[0] = AppFixture.find(w, JFileChooser.class, null);
			});
			return chooser[0] != null;
		});
		onEdt(() -> {
			chooser[0].setSelectedFile(file);
			chooser[0].approveSelection();
		});
	}

	private static JDialog dialog(String button) throws Exception {
		return SearchTest.dialog(button);
	}

	/** Types the answer into the field of the dialog that shows and presses OK. */
	private static void answer(String text) throws Exception {
		JDialog dialog = dialog(Messages2.getString("button.ok"));
		onEdt(() -> AppFixture.find(dialog, JTextField.class, null).setText(text));
		AppFixture.pressButton(Messages2.getString("button.ok"));
		AppFixture.waitFor(() -> !SearchTest.showing(Messages2.getString("button.ok")));
	}

	/** Opens the text popup of the editor with a right click and chooses the item of this message key (a mouse release). */
	private void popup(String key) throws Exception {
		JPopupMenu menu = showPopup(area);
		onEdt(() -> {
			AppFixture.release(AppFixture.find(menu, JMenuItem.class, Messages2.getString(key)));
			MenuSelectionManager.defaultManager().clearSelectedPath();
		});
		onEdt(() -> { });
	}

	/** The same for an item that opens a dialog: chosen from another thread. */
	private void popupLater(String key) {
		new Thread(() -> {
			try {
				popup(key);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}).start();
	}

	private static JPopupMenu showPopup(Component c) throws Exception {
		onEdt(() -> {
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3));
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON3));
		});
		return shown();
	}

	private static JPopupMenu shown() throws Exception {
		final JPopupMenu[] found = new JPopupMenu[1];
		AppFixture.waitFor(() -> {
			onEdt(() -> {
				for (Window w : Window.getWindows()) {
					JPopupMenu p = AppFixture.find(w, JPopupMenu.class, null);
					if (p != null && p.isShowing())
						found[0] = p;
				}
			});
			return found[0] != null;
		});
		return found[0];
	}

	private static boolean enabled(JPopupMenu menu, String key) {
		return AppFixture.find(menu, JMenuItem.class, Messages2.getString(key)).isEnabled();
	}

	/** Sets the text and caret, presses the key in the editor and returns the text. */
	private String key(String text, int caret, int modifiers, int code) {
		onEdt(() -> {
			area.setText(text);
			area.setCaretPosition(caret);
			keys(area, modifiers, code);
		});
		return area.getText();
	}

	/** The selected text, read in the event thread. */
	private String selected() {
		final String[] text = new String[1];
		onEdt(() -> text[0] = area.getSelectedText());
		return text[0];
	}

	private static void keys(Component c, int modifiers, int code) {
		c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, code, KeyEvent.CHAR_UNDEFINED));
	}

	private static void onEdt(Runnable r) {
		SearchTest.onEdt(r);
	}
}
