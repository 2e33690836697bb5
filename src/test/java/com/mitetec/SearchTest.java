package com.mitetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.util.LittleEndian;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.pdfbox.pdmodel.PDDocument;
import org.pdfbox.pdmodel.PDPage;
import org.pdfbox.pdmodel.edit.PDPageContentStream;
import org.pdfbox.pdmodel.font.PDType1Font;

/**
 * Jobs 118 (search files by name, date, size, in archives and documents, for text or an expression),
 * 119 (go to, view, copy out and open with a search result) and 120 (the saved searches), through the
 * search panel that Alt+F7 (registry key SearchInFiles) opens beside a file panel.
 */
public class SearchTest {

	private static File folder;

	@BeforeClass
	public static void makeFiles() throws Exception {
		folder = Files.createTempDirectory("mitetec-search").toFile();
		write("a.txt", "hello world\nthe answer is 42\n");
		write("b.txt", "nothing here\n");
		write("sub/c.txt", "Hello again, big WORLD\n");
		write("sub/d.log", "log line 42\n");
		File old = write("old.txt", "an old hello\n");
		old.setLastModified(System.currentTimeMillis() - 10L * 24 * 3600 * 1000);
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(folder, "pack.zip")));
		zip.putNextEntry(new ZipEntry("inner.txt"));
		zip.write("zipped hello\n".getBytes("US-ASCII"));
		zip.close();
	}

	private static File write(String name, String text) throws Exception {
		File file = new File(folder, name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("ISO-8859-1"));
		return file;
	}

	/** Job 118: name patterns and a text, found case-insensitively in the folder and its subfolders. */
	@Test
	public void namePatternsAndText() throws Exception {
		SearchPanel search = openSearch(folder);
		assertEquals(set("a.txt", "c.txt", "old.txt"), run(search, "*.txt;*.log", "hello"));
		assertEquals(set("a.txt", "d.log"), run(search, "*.txt;*.log", "42"));
	}

	/** The text options: case sensitive, whole words, regular expression; file name regex, folders, depth. */
	@Test
	public void textAndNameOptions() throws Exception {
		SearchPanel search = openSearch(folder);
		FileSearchPanel form = form(search);
		set(form, FileSearchPanel.KEY_CASE_SENSITIVE, true);
		assertEquals(set("c.txt"), run(search, "*.txt", "Hello"));
		set(form, FileSearchPanel.KEY_CASE_SENSITIVE, false);
		set(form, FileSearchPanel.KEY_WHOLE_WORDS, true);
		assertEquals(set(), run(search, "*.txt", "hell"));
		assertEquals(set("a.txt", "c.txt", "old.txt"), run(search, "*.txt", "hello"));
		set(form, FileSearchPanel.KEY_WHOLE_WORDS, false);
		set(form, FileSearchPanel.KEY_REGULAR_EXPRESSION, true);
		assertEquals(set("a.txt", "d.log"), run(search, "*", "[0-9]{2}$"));
		set(form, FileSearchPanel.KEY_REGULAR_EXPRESSION, false);
		set(form, FileSearchPanel.KEY_REGEX_FILE_PATTERN, true);
		assertEquals(set("a.txt", "b.txt"), run(search, "^[ab]\\.txt$", ""));
		set(form, FileSearchPanel.KEY_REGEX_FILE_PATTERN, false);
		set(form, FileSearchPanel.KEY_WITH_DIRECTORIES, true);
		set(form, FileSearchPanel.KEY_WITH_FILES, false);
		assertEquals(set("sub"), run(search, "su*", ""));
	}

	/**
	 * The AND/OR expression: the form asks whether a text holding OR is one (Yes), and the parser takes the
	 * words AND, OR and parentheses.
	 */
	@Test
	public void andOrExpression() throws Exception {
		SearchPanel search = openSearch(folder);
		FileSearchPanel form = form(search);
		start(form, "*.txt", "(zebra OR hello) AND again");
		JDialog question = dialog(Messages2.getString("button.yes"));
		assertTrue(text(question).contains("AND/OR"));
		AppFixture.pressButton(Messages2.getString("button.yes"));
		assertEquals(set("c.txt"), results(search));
		assertEquals(Boolean.TRUE, ((CheckOption) setting(form, FileSearchPanel.KEY_AND_OR_EXPRESSION)).getValue());
		assertEquals(set("a.txt", "b.txt"), run(search, "*.txt", "nothing OR answer"));
	}

	/** A regular expression the compiler rejects is reported, and nothing is found. */
	@Test
	public void wrongExpression() throws Exception {
		SearchPanel search = openSearch(folder);
		FileSearchPanel form = form(search);
		set(form, FileSearchPanel.KEY_REGULAR_EXPRESSION, true);
		start(form, "*.txt", "hel[lo");
		JDialog error = dialog(Messages2.getString("button.ok"));
		assertTrue(text(error).contains(Messages2.getString("error.wrong.expression")));
		AppFixture.pressButton(Messages2.getString("button.ok"));
		assertEquals(set(), results(search));
	}

	/** The advanced page: files of at least some size, files changed within the last days. */
	@Test
	public void sizeAndDateFilters() throws Exception {
		SearchPanel search = openSearch(folder);
		SearchOptionsPanel advanced = AppFixture.find(form(search), SearchOptionsPanel.class, null);
		List<javax.swing.JCheckBox> boxes = all(advanced, javax.swing.JCheckBox.class);
		List<javax.swing.JSpinner> spinners = all(advanced, javax.swing.JSpinner.class);
		List<javax.swing.JComboBox> combos = all(advanced, javax.swing.JComboBox.class);
		javax.swing.JCheckBox age = boxes.get(1), size = boxes.get(2);
		onEdt(() -> size.setSelected(true));
		onEdt(() -> {
			spinners.get(3).setValue(20L);
			combos.get(3).setSelectedIndex(0);
		});
		assertEquals(set("a.txt", "c.txt"), run(search, "*.txt", ""));
		onEdt(() -> {
			size.setSelected(false);
			age.setSelected(true);
			spinners.get(2).setValue(2);
		});
		assertEquals(set("a.txt", "b.txt", "c.txt"), run(search, "*.txt", ""));
	}

	/** Search in archives: an archive that matches the names is entered, its entries matched and their text read. */
	@Test
	public void insideArchives() throws Exception {
		SearchPanel search = openSearch(folder);
		FileSearchPanel form = form(search);
		assertEquals(set(), run(search, "*", "zipped"));
		set(form, FileSearchPanel.KEY_SEARCH_IN_ARCHIVE, true);
		assertEquals(set("pack.zip", "inner.txt"), run(search, "*", "zipped"));
		assertEquals(set("pack.zip"), run(search, "*.zip", "zipped"));
	}

	/** The text of documents of the types chosen in the document types dialog: doc, rtf, ppt, pdf, xls, mp3 tags. */
	@Test
	public void insideDocuments() throws Exception {
		File docs = Files.createTempDirectory("mitetec-docs").toFile();
		Files.write(new File(docs, "letter.doc").toPath(), ole2("WordDocument", wordStream("Dear colleague, the budget"), "1Table", pieceTable()));
		Files.write(new File(docs, "notes.rtf").toPath(), "{\\rtf1\\ansi\\f0 Quarterly {\\b budget} 2006\\par}".getBytes("US-ASCII"));
		Files.write(new File(docs, "slides.ppt").toPath(), ole2("PowerPoint Document", textAtom("Budget slide"), null, null));
		Files.write(new File(docs, "Invoice.pdf").toPath(), pdf("Invoice budget 4711"));
		HSSFWorkbook workbook = new HSSFWorkbook();
		workbook.createSheet("plan").createRow(0).createCell((short) 0).setCellValue("budget 2007");
		ByteArrayOutputStream xls = new ByteArrayOutputStream();
		workbook.write(xls);
		Files.write(new File(docs, "plan.xls").toPath(), xls.toByteArray());
		Files.write(new File(docs, "Song.mp3").toPath(), mp3("Budget Blues", "The Accountants"));
		Files.write(new File(docs, "plain.txt").toPath(), "budget".getBytes("US-ASCII"));

		SearchPanel search = openSearch(docs);
		FileSearchPanel form = form(search);
		AbstractButton types = AppFixture.find(form, AbstractButton.class, Messages2.getString("text.search.in.documents"));
		SwingUtilities.invokeLater(types::doClick);
		JTable table = AppFixture.find(dialog(Messages2.getString("button.ok")), JTable.class, null);
		onEdt(() -> {
			for (int row = 0; row < table.getRowCount(); row++)
				if (!((LabeledCheckPanel) table.getValueAt(row, 0)).label.getText().startsWith("E-MAIL")
						&& !((LabeledCheckPanel) table.getValueAt(row, 0)).label.getText().startsWith("XML"))
					table.setValueAt(Boolean.TRUE, row, 0);
		});
		AppFixture.pressButton(Messages2.getString("button.ok"));
		AppFixture.waitFor(() -> !showing(Messages2.getString("button.ok")));
		assertEquals(set("letter.doc", "notes.rtf", "slides.ppt", "Invoice.pdf", "plan.xls", "Song.mp3"), run(search, "*", "budget"));
		assertEquals(set("Song.mp3"), run(search, "*", "accountants"));
	}

	/** Job 119: go to a result in its file panel (F4), copy results to the other panel's folder (F5), open a folder result (F3). */
	@Test
	public void workWithResults() throws Exception {
		WorkspaceController app = AppFixture.app();
		File target = Files.createTempDirectory("mitetec-copy").toFile();
		closeSearchPanels(app);
		onEdt(() -> app.focusPanel(app.getTabComponent(0, 0).content, true));
		FileManagerPanel other = (FileManagerPanel) app.getTabComponent(1, 0).content;
		onEdt(() -> {
			try {
				other.refreshPath(target.getPath(), (byte) 8);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		SearchPanel search = openSearch(folder);
		assertEquals(set("a.txt", "c.txt"), run(search, "a.txt;c.txt", ""));
		javax.swing.JList list = ResultSink.getResultList((ResultSink) search.getValue(ResultSink.class.getName()));
		int c = indexOf(list, "c.txt");

		onEdt(() -> list.setSelectedIndex(c));
		key(search, "ShowResult");
		AppFixture.waitFor(() -> app.getActivePanel() instanceof FileManagerPanel
				&& "c.txt".equals(((FileManagerPanel) app.getActivePanel()).getSelectedEntry().getName()));
		assertEquals(new File(folder, "sub"), new File(((FileManagerPanel) app.getActivePanel()).fileSystem.getCurrentPath()));

		onEdt(() -> list.setSelectionInterval(0, 1));
		key(search, "CopyFromSearchResult");
		dialog(Messages2.getString("button.ok"));
		AppFixture.pressButton(Messages2.getString("button.ok"));
		AppFixture.waitFor(() -> new File(target, "a.txt").length() == new File(folder, "a.txt").length()
				&& new File(target, "c.txt").length() == new File(folder, "sub/c.txt").length());
		assertEquals("Hello again, big WORLD\n", new String(Files.readAllBytes(new File(target, "c.txt").toPath()), "ISO-8859-1"));

		FileSearchPanel form = form(search);
		set(form, FileSearchPanel.KEY_WITH_DIRECTORIES, true);
		set(form, FileSearchPanel.KEY_WITH_FILES, false);
		assertEquals(set("sub"), run(search, "sub", ""));
		set(form, FileSearchPanel.KEY_WITH_FILES, true);
		set(form, FileSearchPanel.KEY_WITH_DIRECTORIES, false);
		onEdt(() -> list.setSelectedIndex(0));
		key(search, "ViewSearchResult");
		AppFixture.waitFor(() -> app.getActivePanel() instanceof FileManagerPanel
				&& "sub".equals(((FileManagerPanel) app.getActivePanel()).getSelectedEntry().getName()));
	}

	/** Job 119: the open-with list (Ctrl+O) of a result holds the programs set up for its type and runs the chosen one. */
	@Test
	public void openResultWith() throws Exception {
		AppFixture.app();
		File marker = new File(folder.getParentFile(), folder.getName() + ".opened");
		File script = new File(folder.getParentFile(), folder.getName() + "-open.sh");
		Files.write(script.toPath(), ("#!/bin/sh\necho \"$1\" > " + marker.getPath() + "\n").getBytes("US-ASCII"));
		script.setExecutable(true);
		File config = new File(OpenWithPanel2.KEY_PREFIX, "opentest.xml");
		config.getParentFile().mkdirs();
		String open = "<open><element><name>Marker</name><path>" + script.getPath() + " $path</path></element></open>";
		Files.write(config.toPath(), ("<openwith><patterns>*.log</patterns><open>" + open.replace("<", "&lt;").replace(">", "&gt;")
				+ "</open></openwith>").getBytes("UTF-8"));
		try {
			SearchPanel search = openSearch(folder);
			assertEquals(set("d.log"), run(search, "*.log", ""));
			javax.swing.JList list = ResultSink.getResultList((ResultSink) search.getValue(ResultSink.class.getName()));
			onEdt(() -> list.setSelectedIndex(0));
			key(search, "OpenWithListSearchResult");
			JTable table = AppFixture.find(dialog(Messages2.getString("button.ok")), JTable.class, null);
			AppFixture.waitFor(() -> table.getRowCount() == 1);
			onEdt(() -> table.setRowSelectionInterval(0, 0));
			AppFixture.pressButton(Messages2.getString("button.ok"));
			AppFixture.waitFor(() -> marker.exists() && marker.length() > 0);
			assertEquals(new File(folder, "sub/d.log").getPath(), new String(Files.readAllBytes(marker.toPath()), "UTF-8").trim());
		} finally {
			config.delete();
		}
	}

	/** Job 120: each search is saved; choosing it from the history button fills the form again; Clear drops them. */
	@Test
	public void savedSearches() throws Exception {
		SearchPanel search = openSearch(folder);
		FileSearchPanel form = form(search);
		run(search, "*.log", "line");
		SavedSearches saved = search.savedSearches;
		assertTrue(saved.button.isEnabled());
		onEdt(form::resetForm);
		assertEquals("", form.getFilePattern());
		onEdt(() -> saved.button.doClick());
		javax.swing.JPopupMenu menu = popup();
		onEdt(() -> ((javax.swing.JMenuItem) AppFixture.find(menu, javax.swing.JMenuItem.class, "*.log - line")).doClick());
		assertEquals("*.log", form.getFilePattern());
		assertEquals("line", form.getSearchText());
		assertEquals(set("d.log"), run(search, form.getFilePattern(), form.getSearchText()));

		onEdt(() -> saved.button.doClick());
		javax.swing.JPopupMenu again = popup();
		onEdt(() -> ((javax.swing.JMenuItem) AppFixture.find(again, javax.swing.JMenuItem.class, Messages2.getString("menu.clear"))).doClick());
		assertTrue(!saved.button.isEnabled());
		assertEquals(Arrays.asList("saves.mitetec"), Arrays.asList(new File(SavedSearches.savedDirectory).list()));
	}

	// --- the program's own ways in

	/** Opens the search panel by the Alt+F7 command of a file panel showing this folder. */
	static SearchPanel openSearch(File dir) throws Exception {
		WorkspaceController app = AppFixture.app();
		closeSearchPanels(app);
		FileManagerPanel panel = (FileManagerPanel) app.getTabComponent(0, 0).content;
		onEdt(() -> {
			try {
				app.focusPanel(panel, true);
				panel.refreshPath(dir.getPath(), (byte) 8);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		AppFixture.waitFor(() -> new File(panel.fileSystem.getCurrentPath()).equals(dir));
		FileObject2 before = app.getActivePanel();
		Command command = (Command) new ActionRegistry().getActionClass("fm", "SearchInFiles").newInstance();
		onEdt(() -> {
			try {
				command.execute(app, 0, null, null, null);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		final SearchPanel[] opened = new SearchPanel[1];
		AppFixture.waitFor(() -> {
			FileObject2 active = app.getActivePanel();
			if (active instanceof SearchPanel && active != before && app.hasPanel(active))
				opened[0] = (SearchPanel) active;
			return opened[0] != null;
		});
		onEdt(() -> app.focusPanel(opened[0], true));
		return opened[0];
	}

	private static void closeSearchPanels(WorkspaceController app) {
		onEdt(() -> {
			for (int side = 0; side < app.getTabbedPaneCount(); side++)
				for (int i = app.getTabCount2(side) - 1; i > 0; i--)
					app.removePanel(app.getTabComponent(side, i).content);
		});
	}

	static FileSearchPanel form(SearchPanel search) {
		return (FileSearchPanel) search.getValue(FileSearchPanel.class.getName());
	}

	private static SettingHandler setting(FileSearchPanel form, String key) throws Exception {
		java.lang.reflect.Field f = FileSearchPanel.class.getDeclaredField("panels");
		f.setAccessible(true);
		return (SettingHandler) ((java.util.Map) f.get(form)).get(key);
	}

	private static void set(FileSearchPanel form, String key, boolean value) {
		onEdt(() -> form.setValue2(key, String.valueOf(value)));
	}

	/** Fills the form and presses Search; the search may ask first. */
	private static void start(FileSearchPanel form, String pattern, String text) {
		onEdt(() -> {
			form.setFilePattern(pattern);
			form.setSearchText(text);
		});
		SwingUtilities.invokeLater(form::triggerSearch);
	}

	/** Searches and returns the names found. */
	static TreeSet<String> run(SearchPanel search, String pattern, String text) throws Exception {
		start(form(search), pattern, text);
		return results(search);
	}

	/** Waits for the running search to end and returns the names of the results. */
	private static TreeSet<String> results(SearchPanel search) throws Exception {
		AbstractButton start = AppFixture.find(form(search), AbstractButton.class, Messages2.getString("text.search"));
		onEdt(() -> { });
		AppFixture.waitFor(() -> !start.isEnabled() || search.currentPage instanceof ResultSink);
		AppFixture.waitFor(() -> start.isEnabled() && !showing(Messages2.getString("button.ok")));
		onEdt(() -> { });
		TreeSet<String> names = new TreeSet<>();
		ListModel model = ResultSink.getResultList((ResultSink) search.getValue(ResultSink.class.getName())).getModel();
		onEdt(() -> {
			for (int i = 0; i < model.getSize(); i++)
				names.add(((FileEntry) model.getElementAt(i)).path.getName());
		});
		return names;
	}

	private static int indexOf(javax.swing.JList list, String name) {
		for (int i = 0; i < list.getModel().getSize(); i++)
			if (((FileEntry) list.getModel().getElementAt(i)).path.getName().equals(name))
				return i;
		return -1;
	}

	/** Runs the search-result command of this registry key (page panel keys, g1) as its key does, in the result list. */
	private static void key(SearchPanel search, String name) throws Exception {
		WorkspaceController app = AppFixture.app();
		AppFixture.holdFocus(app, search, ResultSink.getResultList((ResultSink) search.getValue(ResultSink.class.getName())));
		Command command = (Command) new ActionRegistry().getActionClass("searchfile", name).newInstance();
		SwingUtilities.invokeLater(() -> {
			try {
				command.execute(app, 0, null, null, null);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}

	private static javax.swing.JPopupMenu popup() throws Exception {
		final javax.swing.JPopupMenu[] found = new javax.swing.JPopupMenu[1];
		AppFixture.waitFor(() -> {
			onEdt(() -> {
				for (Window w : Window.getWindows()) {
					javax.swing.JPopupMenu p = AppFixture.find(w, javax.swing.JPopupMenu.class, null);
					if (p != null && p.isShowing())
						found[0] = p;
				}
			});
			return found[0] != null;
		});
		return found[0];
	}

	static JDialog dialog(String button) throws Exception {
		return NetworkFixture.dialog(button);
	}

	/** After a test: no dialog stays open (one left by a failed test is cancelled). */
	@After
	public void closeDialogs() throws Exception {
		closeAllDialogs();
	}

	static void closeAllDialogs() throws Exception {
		AppFixture.waitFor(() -> {
			final boolean[] open = new boolean[1];
			onEdt(() -> {
				for (Window w : Window.getWindows())
					open[0] |= w.isShowing() && w instanceof JDialog;
			});
			try {
				if (open[0] && !AppFixture.pressButton(Messages2.getString("button.cancel")))
					AppFixture.pressButton(Messages2.getString("button.ok"));
				Thread.sleep(100);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			return !open[0];
		});
	}

	static boolean showing(String button) {
		final boolean[] yes = new boolean[1];
		onEdt(() -> {
			for (Window w : Window.getWindows())
				yes[0] |= w.isShowing() && w instanceof JDialog && AppFixture.find(w, AbstractButton.class, button) != null;
		});
		return yes[0];
	}

	/** The texts of the labels of a window. */
	static String text(java.awt.Container root) {
		StringBuilder b = new StringBuilder();
		for (java.awt.Component c : root.getComponents()) {
			if (c instanceof javax.swing.JLabel)
				b.append(((javax.swing.JLabel) c).getText()).append('\n');
			if (c instanceof javax.swing.text.JTextComponent) {
				javax.swing.text.Document d = ((javax.swing.text.JTextComponent) c).getDocument();
				try {
					b.append(d.getText(0, d.getLength())).append('\n');
				} catch (javax.swing.text.BadLocationException e) {
					throw new IllegalStateException(e);
				}
			}
			if (c instanceof java.awt.Container)
				b.append(text((java.awt.Container) c));
		}
		return b.toString();
	}

	/** The components of this type under a container, in layout order. */
	private static <T> List<T> all(java.awt.Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (java.awt.Component c : root.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			else if (c instanceof java.awt.Container)
				found.addAll(all((java.awt.Container) c, type));
		}
		return found;
	}

	static void onEdt(Runnable r) {
		try {
			if (SwingUtilities.isEventDispatchThread())
				r.run();
			else
				SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static TreeSet<String> set(String... names) {
		return new TreeSet<>(Arrays.asList(names));
	}

	// --- documents made here

	/** An OLE2 compound file with one or two streams. */
	private static byte[] ole2(String name, byte[] data, String name2, byte[] data2) throws Exception {
		POIFSFileSystem fs = new POIFSFileSystem();
		fs.createDocument(new java.io.ByteArrayInputStream(data), name);
		if (name2 != null)
			fs.createDocument(new java.io.ByteArrayInputStream(data2), name2);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		fs.writeFilesystem(out);
		return out.toByteArray();
	}

	private static final int TEXT_AT = 0x600;

	/** The WordDocument stream of a Word 97 file: the file information block, the text (8-bit) at TEXT_AT. */
	private static byte[] wordStream(String text) throws Exception {
		byte[] word = new byte[TEXT_AT + text.length() + 1];
		LittleEndian.putUShort(word, 0, 0xA5EC);
		LittleEndian.putUShort(word, 2, 0xC1);
		LittleEndian.putUShort(word, 0x0A, 0x0200);
		LittleEndian.putInt(word, 0x01A2, 0);
		LittleEndian.putInt(word, 0x01A6, 21);
		System.arraycopy(text.getBytes("Cp1252"), 0, word, TEXT_AT, text.length());
		word[TEXT_AT + text.length()] = '\r';
		pieceLength = text.length() + 1;
		return word;
	}

	private static int pieceLength;

	/** The 1Table stream: the piece table of one 8-bit piece at TEXT_AT. */
	private static byte[] pieceTable() {
		byte[] table = new byte[21];
		table[0] = 2;
		LittleEndian.putInt(table, 1, 16);
		LittleEndian.putInt(table, 5, 0);
		LittleEndian.putInt(table, 9, pieceLength);
		LittleEndian.putInt(table, 15, (TEXT_AT * 2) | 0x40000000);
		return table;
	}

	/** A PowerPoint record stream holding one 8-bit text atom. */
	private static byte[] textAtom(String text) throws Exception {
		byte[] record = new byte[8 + text.length()];
		LittleEndian.putUShort(record, 2, 0x0FA8);
		LittleEndian.putInt(record, 4, text.length());
		System.arraycopy(text.getBytes("Cp1252"), 0, record, 8, text.length());
		return record;
	}

	private static byte[] pdf(String text) throws Exception {
		PDDocument document = new PDDocument();
		PDPage page = new PDPage();
		document.addPage(page);
		PDPageContentStream content = new PDPageContentStream(document, page);
		content.beginText();
		content.setFont(PDType1Font.HELVETICA, 12);
		content.moveTextPositionByAmount(72, 700);
		content.drawString(text);
		content.endText();
		content.close();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		document.save(out);
		document.close();
		return out.toByteArray();
	}

	/** Some audio bytes and an ID3v1 tag with this title and artist. */
	private static byte[] mp3(String title, String artist) throws Exception {
		byte[] file = new byte[512 + 128];
		int tag = 512;
		System.arraycopy("TAG".getBytes("US-ASCII"), 0, file, tag, 3);
		System.arraycopy(title.getBytes("ISO-8859-1"), 0, file, tag + 3, title.length());
		System.arraycopy(artist.getBytes("ISO-8859-1"), 0, file, tag + 33, artist.length());
		System.arraycopy("2007".getBytes("US-ASCII"), 0, file, tag + 93, 4);
		return file;
	}
}
