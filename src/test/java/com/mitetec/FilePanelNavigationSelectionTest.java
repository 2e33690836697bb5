package com.mitetec;

import static com.mitetec.FilePanelNavigationTest.cursor;
import static com.mitetec.FilePanelNavigationTest.dialog;
import static com.mitetec.FilePanelNavigationTest.find;
import static com.mitetec.FilePanelNavigationTest.folder;
import static com.mitetec.FilePanelNavigationTest.key;
import static com.mitetec.FilePanelNavigationTest.keyLater;
import static com.mitetec.FilePanelNavigationTest.names;
import static com.mitetec.FilePanelNavigationTest.onEdt;
import static com.mitetec.FilePanelNavigationTest.open;
import static com.mitetec.FilePanelNavigationTest.pressed;
import static com.mitetec.FilePanelNavigationTest.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.table.JTableHeader;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/**
 * Jobs 13-18: marking entries with Insert, all / none / inverted, only folders or files, by
 * pattern, by the extension of the cursor entry (keys of the f2 binding and the popup's Selection
 * menu), and sorting by the keys and the column headers.
 */
public class FilePanelNavigationSelectionTest {

	@Test
	public void insertMarksAndAdvancesButNotOnParent() throws Exception {
		FileManagerPanel panel = open(folder());
		select(panel, "..");
		key("pressed INSERT");
		assertEquals("alpha", cursor(panel));
		key("pressed INSERT");
		key("pressed INSERT");
		assertEquals("[alpha, beta]", marked(panel).toString());
		assertEquals(2, panel.getStats().selectedCount);
		assertTrue(statusLine(panel), statusLine(panel).contains("[2: "));
		key("pressed UP");
		key("pressed INSERT");
		assertEquals("[alpha]", marked(panel).toString());
		assertTrue(statusLine(panel), statusLine(panel).contains("[1: "));
	}

	@Test
	public void selectAllNoneAndInvert() throws Exception {
		FileManagerPanel panel = open(folder());
		key("control pressed A");
		assertEquals(8, marked(panel).size());
		key("control pressed SUBTRACT");
		assertEquals(0, marked(panel).size());
		key("pressed MULTIPLY");
		assertEquals(8, marked(panel).size());
		popup(panel, "Invert selection");
		AppFixture.waitFor(() -> marked(panel).size() == 0);
		popup(panel, "Select all");
		AppFixture.waitFor(() -> marked(panel).size() == 8);
		popup(panel, "Deselect all");
		AppFixture.waitFor(() -> marked(panel).size() == 0);
	}

	@Test
	public void onlyFoldersOrOnlyFiles() throws Exception {
		FileManagerPanel panel = open(folder());
		key("control pressed D");
		assertEquals("[alpha, beta, gamma]", marked(panel).toString());
		key("control pressed F");
		assertEquals(8, marked(panel).size());
		popup(panel, "Deselect all directories");
		AppFixture.waitFor(() -> marked(panel).size() == 5);
		assertEquals("[a.txt, arch.zip, b.txt, big.bin, c.log]", marked(panel).toString());
		key("control pressed MULTIPLY");
		assertEquals(8, marked(panel).size());
		key("shift pressed MULTIPLY");
		assertEquals("[alpha, beta, gamma]", marked(panel).toString());
	}

	@Test
	public void selectAndDeselectByPattern() throws Exception {
		FileManagerPanel panel = open(folder());
		pattern("pressed ADD", "*.txt;*.LOG", "button.ok");
		assertEquals("[a.txt, b.txt, c.log]", marked(panel).toString());
		pattern("pressed SUBTRACT", "a*", "button.ok");
		assertEquals("[b.txt, c.log]", marked(panel).toString());
		// cancelled: nothing changes
		pattern("pressed ADD", "*", "button.cancel");
		assertEquals("[b.txt, c.log]", marked(panel).toString());
	}

	@Test
	public void selectAndDeselectByTheExtensionOfTheCursorEntry() throws Exception {
		FileManagerPanel panel = open(folder());
		select(panel, "a.txt");
		key("alt pressed ADD");
		assertEquals("[a.txt, b.txt]", marked(panel).toString());
		select(panel, "c.log");
		popup(panel, "Select files with this extension");
		AppFixture.waitFor(() -> marked(panel).size() == 3);
		assertEquals("[a.txt, b.txt, c.log]", marked(panel).toString());
		select(panel, "b.txt");
		key("alt pressed SUBTRACT");
		assertEquals("[c.log]", marked(panel).toString());
		// a folder has no extension: no file is marked
		select(panel, "alpha");
		key("alt pressed ADD");
		assertEquals("[c.log]", marked(panel).toString());
	}

	@Test
	public void sortByKeysAndColumnHeaders() throws Exception {
		FileManagerPanel panel = open(folder());
		byName(panel);
		select(panel, "a.txt");
		key("control pressed F5");
		assertEquals("[.., alpha, beta, gamma, c.log, a.txt, b.txt, arch.zip, big.bin]", names(panel).toString());
		assertEquals("a.txt", cursor(panel));
		key("control pressed F5");
		assertEquals("[.., alpha, beta, gamma, big.bin, arch.zip, a.txt, b.txt, c.log]", names(panel).toString());
		key("control pressed F4");
		assertEquals("[.., alpha, beta, gamma, big.bin, c.log, a.txt, b.txt, arch.zip]", names(panel).toString());
		clickHeader(panel, 3);
		assertEquals("[arch.zip, c.log, big.bin, a.txt, b.txt]", names(panel).subList(4, 9).toString());
		clickHeader(panel, 3);
		assertEquals("[b.txt, a.txt, big.bin, c.log, arch.zip]", names(panel).subList(4, 9).toString());
		key("control pressed F3");
		assertEquals("[.., alpha, beta, gamma, a.txt, arch.zip, b.txt, big.bin, c.log]", names(panel).toString());
		// each header has room for its whole name
		final JTableHeader header = find(panel, JTableHeader.class, null);
		onEdt(() -> {
			for (int i = 0; i < header.getColumnModel().getColumnCount(); i++) {
				javax.swing.table.TableColumn column = header.getColumnModel().getColumn(i);
				assertTrue(column.getHeaderValue() + "", column.getHeaderRenderer().getTableCellRendererComponent(null,
						column.getHeaderValue(), false, false, -1, i).getPreferredSize().width <= column.getWidth());
			}
		});
	}

	// helpers

	static List<String> marked(FileManagerPanel panel) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < panel.getEntryCount(); i++)
			if (panel.isSelected(i))
				names.add(panel.getEntry(i).getName());
		return names;
	}

	/** The text of the status line (files, directories, sizes, marked entries). */
	static String statusLine(FileManagerPanel panel) throws Exception {
		final String prefix = Messages2.getString("text.files") + ": ";
		final String[] text = new String[1];
		onEdt(() -> text[0] = label(panel, prefix));
		return text[0];
	}

	private static String label(java.awt.Container root, String prefix) {
		for (Component c : root.getComponents()) {
			if (c instanceof JLabel && ((JLabel) c).getText() != null && ((JLabel) c).getText().startsWith(prefix))
				return ((JLabel) c).getText();
			String t = c instanceof java.awt.Container ? label((java.awt.Container) c, prefix) : null;
			if (t != null)
				return t;
		}
		return null;
	}

	/** Chooses an item of the popup's Selection menu for the cursor entry. */
	static void popup(FileManagerPanel panel, String item) throws Exception {
		WorkspaceController app = AppFixture.app();
		onEdt(() -> AppFixture.release(AppFixture.find(ContextMenuBuilder.buildContextMenu(app, true),
				javax.swing.JMenuItem.class, item)));
	}

	/** The pattern dialog of the key: the cursor is in its field; the pattern is entered and answered. */
	static void pattern(String stroke, String pattern, String button) throws Exception {
		keyLater(stroke);
		AppFixture.waitFor(() -> dialog() != null && dialog().getFocusOwner() instanceof JTextComponent);
		Thread.sleep(300);
		final JTextComponent[] field = new JTextComponent[1];
		onEdt(() -> field[0] = (JTextComponent) dialog().getFocusOwner());
		onEdt(() -> field[0].setText(pattern));
		assertTrue(pressed(button));
		AppFixture.waitFor(() -> dialog() == null);
		onEdt(() -> { }); // the key's command goes on after its dialog has closed
	}

	/** Sorts the panel by name, ascending (the sort of a panel stays from earlier tests). */
	static void byName(FileManagerPanel panel) throws Exception {
		while (panel.getSortColumn() != 0 || !((Table) panel.getTable().getModel()).ascending)
			key("control pressed F3");
	}

	static void clickHeader(FileManagerPanel panel, int column) throws Exception {
		final JTableHeader header = find(panel, JTableHeader.class, null);
		onEdt(() -> {
			Rectangle r = header.getHeaderRect(column);
			Point p = new Point(r.x + r.width / 2, r.y + r.height / 2);
			header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, p.x, p.y,
					1, false, MouseEvent.BUTTON1));
		});
	}
}
