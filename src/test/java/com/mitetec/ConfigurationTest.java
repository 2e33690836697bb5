package com.mitetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/**
 * Configuration menu: the preference pages (GUI details, language and date format, skin, colours),
 * colour markers, open-with programs, save, export and import of the configuration.
 */
public class ConfigurationTest {

	private static final String CONFIG = "Configuration";

	private Dialog openPreferences(WorkspaceController app) throws Exception {
		WindowSupport.choose(app, CONFIG, "Program configuration");
		return WindowSupport.dialog(Messages2.getString("title.window.configuration"));
	}

	private List<JComboBox> page(Dialog d, int row) throws Exception {
		JTree tree = AppFixture.find(d, JTree.class, null);
		WindowSupport.edt(() -> tree.setSelectionRow(row));
		final List<JComboBox> combos = new ArrayList<>();
		WindowSupport.edt(() -> combos.addAll(WindowSupport.combos(d)));
		return combos;
	}

	@Test
	public void preferencePagesAreWrittenAppliedAndReadAtStart() throws Exception {
		WorkspaceController app = AppFixture.app();
		Dialog d = openPreferences(app);
		JTree tree = AppFixture.find(d, JTree.class, null);
		assertEquals(4, tree.getRowCount());
		List<JComboBox> regional = page(d, 1);
		WindowSupport.edt(() -> {
			regional.get(0).setSelectedIndex(0); // Polish
			regional.get(1).setSelectedItem("yyyy-MM-dd HH:mm");
		});
		List<JComboBox> gui = page(d, 2);
		WindowSupport.edt(() -> {
			gui.get(0).setSelectedIndex(0); // tabs on top
			gui.get(1).setSelectedIndex(0); // scroll layout
			gui.get(2).setSelectedIndex(1); // no antialiasing
		});
		page(d, 3);
		// the background colour: its button opens a colour chooser
		List<AbstractButton> colours = new ArrayList<>();
		WindowSupport.edt(() -> {
			for (AbstractButton b : WindowSupport.all(d, AbstractButton.class))
				if (" ".equals(b.getText()))
					colours.add(b);
		});
		WindowSupport.press(colours.get(1).getParent(), " ");
		Dialog chooser = WindowSupport.dialog(Messages2.getString("preference.filepanel_background"));
		WindowSupport.edt(() -> AppFixture.find(chooser, JColorChooser.class, null).setColor(new Color(0xFF, 0xFF, 0xCC)));
		WindowSupport.press(chooser, "OK");
		AppFixture.waitFor(() -> !chooser.isShowing());
		WindowSupport.press(d, Messages2.getString("button.ok"));
		AppFixture.waitFor(() -> !d.isShowing());
		WindowSupport.edt(() -> { }); // the file is written and applied after the dialog has closed

		String saved = WindowSupport.read(AppPaths.mainConfig);
		try {
			assertTrue(saved, saved.contains("<dateformat>yyyy-MM-dd HH:mm</dateformat>"));
			assertTrue(saved, saved.contains("<position>preference.tab.position.top</position>"));
			assertTrue(saved, saved.contains("<antialiasing>preference.false</antialiasing>"));
			assertTrue(saved, saved.contains("<background>FFFFCC</background>"));
			assertEquals(1, Settings.viewMode);
			assertTrue(saved, saved.contains("<language>preference.language.polish</language>"));
			assertEquals("Anuluj", Messages2.getString("button.cancel"));
			// what a start reads from the preferences file
			Settings.viewMode = 3;
			Settings.sortOrder = 0;
			Settings.dateFormat = "dd/MM/yy";
			Settings.panelColor = Color.white;
			new ConfigLoader(AppPaths.mainConfig).applyAll();
			assertEquals(1, Settings.viewMode);
			assertEquals(1, Settings.sortOrder);
			assertFalse(Settings.confirmDelete);
			assertEquals("yyyy-MM-dd HH:mm", Settings.dateFormat);
			assertEquals(new Color(0xFF, 0xFF, 0xCC), Settings.panelColor);
		} finally {
			Files.write(new File(AppPaths.mainConfig).toPath(), WindowSupport.read(AppPaths.mainConfig).replace("language.polish", "language.english").getBytes("UTF-8"));
			Settings.lookAndFeel = "gui_en";
			Settings.viewMode = Settings.sortMode = 3;
			Settings.sortOrder = 0;
			Settings.confirmDelete = true;
			Settings.dateFormat = "dd/MM/yy";
			Settings.panelColor = Color.white;
		}
	}

	@Test
	public void cancelKeepsThePreferencesFile() throws Exception {
		WorkspaceController app = AppFixture.app();
		Dialog d = openPreferences(app);
		String before = new File(AppPaths.mainConfig).exists() ? WindowSupport.read(AppPaths.mainConfig) : "";
		List<JComboBox> regional = page(d, 1);
		WindowSupport.edt(() -> regional.get(1).setSelectedItem("MMM dd HH:mm"));
		WindowSupport.press(d, Messages2.getString("button.cancel"));
		AppFixture.waitFor(() -> !d.isShowing());
		String after = new File(AppPaths.mainConfig).exists() ? WindowSupport.read(AppPaths.mainConfig) : "";
		assertEquals(before, after);
	}

	@Test
	public void chosenSkinIsAppliedAtOnce() throws Exception {
		WorkspaceController app = AppFixture.app();
		String metal = UIManager.getLookAndFeel().getClass().getName();
		Dialog d = openPreferences(app);
		List<JComboBox> skin = page(d, 0);
		try {
			WindowSupport.edt(() -> {
				JComboBox c = skin.get(0);
				for (int i = 0; i < c.getItemCount(); i++)
					if (c.getItemAt(i).toString().equals("Nimbus"))
						c.setSelectedIndex(i);
			});
			WindowSupport.press(d, Messages2.getString("button.ok"));
			AppFixture.waitFor(() -> !d.isShowing());
			WindowSupport.edt(() -> { });
			assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
			assertTrue(WindowSupport.read(AppPaths.mainConfig).contains("NimbusLookAndFeel"));
			// the next start applies the skin before the program's colours are made (a fresh class loader)
			java.net.URL classes = SwingHelper.class.getProtectionDomain().getCodeSource().getLocation();
			Class.forName(SwingHelper.class.getName(), true, new java.net.URLClassLoader(new java.net.URL[] { classes }, ClassLoader.getPlatformClassLoader()));
		} finally {
			WindowSupport.edt(() -> {
				try {
					UIManager.setLookAndFeel(metal);
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
				javax.swing.SwingUtilities.updateComponentTreeUI(app.frame);
			});
		}
	}

	@Test
	public void markerPatternColoursMatchingFiles() throws Exception {
		WorkspaceController app = AppFixture.app();
		FileManagerPanel panel = (FileManagerPanel) app.getActivePanel();
		File dir = WindowSupport.folder("a.txt", "a", "b.log", "b", "c.txt", "c");
		WindowSupport.open(panel, dir);
		AbstractButton markerButton = null;
		for (AbstractButton b : WindowSupport.all(panel, AbstractButton.class))
			if (Messages2.getString("text.marker").equals(b.getToolTipText()))
				markerButton = b;
		final AbstractButton button = markerButton;
		WindowSupport.edt(button::doClick);
		java.awt.Container popup = (java.awt.Container) field(field(panel, "backupMenu"), "menu");
		JMenuItem configure = AppFixture.find(popup, JMenuItem.class, Messages2.getString("menu.configuration"));
		javax.swing.SwingUtilities.invokeLater(configure::doClick);
		Dialog list = WindowSupport.dialog(Messages2.getString("text.marker"));
		WindowSupport.press(list, Messages2.getString("menuitem.add"));
		AppFixture.waitFor(() -> editor(list) != null);
		Dialog editor = editor(list);
		WindowSupport.edt(() -> editable(editor).get(0).setText("*.txt"));
		WindowSupport.press(editor, Messages2.getString("button.ok"));
		AppFixture.waitFor(() -> !editor.isShowing());
		WindowSupport.press(list, Messages2.getString("button.ok"));
		AppFixture.waitFor(() -> !list.isShowing());
		WindowSupport.edt(() -> { });
		File[] profiles = new File(AppPaths.configDirectory, "marker").listFiles();
		assertEquals(1, profiles.length);

		WindowSupport.edt(button::doClick);
		JMenuItem marker = AppFixture.find(popup, JMenuItem.class, "*.txt");
		WindowSupport.edt(marker::doClick);
		BackupMenu markers = (BackupMenu) field(panel, "backupMenu");
		List<String> marked = new ArrayList<>();
		for (int i = 0; i < panel.getEntryCount(); i++)
			if (markers.containsFile(panel.getEntry(i)))
				marked.add(panel.getEntry(i).getName());
		Collections.sort(marked);
		assertEquals("[a.txt, c.txt]", marked.toString());
	}

	@Test
	public void openWithRunsTheProgramConfiguredForThePattern() throws Exception {
		WorkspaceController app = AppFixture.app();
		FileManagerPanel panel = (FileManagerPanel) app.getActivePanel();
		File dir = WindowSupport.folder("note.txt", "n", "other.log", "o");
		WindowSupport.open(panel, dir);
		WindowSupport.edt(() -> panel.selectByName("note.txt", 0));
		WindowSupport.key(app, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_O);
		Dialog choose = WindowSupport.dialog(Messages2.getString("choice..."));
		WindowSupport.press(choose, Messages2.getString("menu.configuration"));
		String title = new OpenWithPanel2().getTypeName();
		Dialog list = WindowSupport.dialog(title);
		WindowSupport.press(list, Messages2.getString("menuitem.add"));
		AppFixture.waitFor(() -> editor(list) != null);
		Dialog editor = editor(list);
		WindowSupport.edt(() -> {
			List<JTextComponent> f = editable(editor);
			f.get(0).setText("*.txt");
			f.get(1).setText("Mark it");
			f.get(2).setText("touch $dir/$name.opened");
		});
		WindowSupport.press(editor, Messages2.getString("menuitem.add"));
		WindowSupport.press(editor, Messages2.getString("button.ok"));
		AppFixture.waitFor(() -> !editor.isShowing());
		WindowSupport.press(list, Messages2.getString("button.ok"));
		AppFixture.waitFor(() -> !list.isShowing());
		Dialog again = WindowSupport.dialog(Messages2.getString("choice..."));
		JTable programs = AppFixture.find(again, JTable.class, null);
		assertEquals(1, programs.getRowCount());
		WindowSupport.edt(() -> programs.setRowSelectionInterval(0, 0));
		WindowSupport.press(again, Messages2.getString("button.ok"));
		AppFixture.waitFor(() -> new File(dir, "note.opened").exists());

		// a file that matches no pattern offers no program
		WindowSupport.edt(() -> panel.selectByName("other.log", 0));
		WindowSupport.key(app, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_O);
		Dialog none = WindowSupport.dialog(Messages2.getString("choice..."));
		assertEquals(0, AppFixture.find(none, JTable.class, null).getRowCount());
		WindowSupport.press(none, Messages2.getString("button.cancel"));
		AppFixture.waitFor(() -> !none.isShowing());
	}

	@Test
	public void saveExportAndImportTheConfiguration() throws Exception {
		WorkspaceController app = AppFixture.app();
		File workspace = new File(AppPaths.configPath);
		workspace.delete();
		WindowSupport.choose(app, CONFIG, "Save the configuration");
		AppFixture.waitFor(workspace::exists);

		File zip = new File(WindowSupport.folder(), "conf.zip");
		WindowSupport.choose(app, CONFIG, "Export the configuration");
		Dialog export = WindowSupport.dialog(Messages2.getString("title.window.export_configuration"));
		WindowSupport.edt(() -> editable(export).get(0).setText(zip.getPath()));
		WindowSupport.press(export, Messages2.getString("button.ok"));
		TaskManagerPanel2 tasks = (TaskManagerPanel2) field(app, "windowManager");
		AppFixture.waitFor(() -> zip.length() > 0 && tasks.countRunning() == 0);
		try (ZipFile z = new ZipFile(zip)) {
			assertTrue(z.getEntry(".MiteTec/workspace.xml") != null);
			assertTrue(z.getEntry(".MiteTec/settings.xml") != null);
		}

		workspace.delete();
		WindowSupport.choose(app, CONFIG, "Import a configuration");
		Dialog imp = WindowSupport.dialog(Messages2.getString("title.window.import_configuration"));
		WindowSupport.edt(() -> editable(imp).get(0).setText(zip.getPath()));
		WindowSupport.press(imp, Messages2.getString("button.ok"));
		// files that are there already are overwritten after a question
		String exported;
		try (ZipFile z = new ZipFile(zip)) {
			exported = new String(z.getInputStream(z.getEntry(".MiteTec/settings.xml")).readAllBytes(), "UTF-8");
		}
		int questions = 0;
		long end = System.currentTimeMillis() + 20000;
		while (!(workspace.exists() && TaskManagerPanel2.getTaskList(tasks).isEmpty()) && System.currentTimeMillis() < end) {
			if (AppFixture.pressButton(Messages2.getString("button.overwrite_all")))
				questions++;
			Thread.sleep(300);
		}
		assertTrue(questions > 0);
		assertEquals(exported, WindowSupport.read(AppPaths.mainConfig));
		assertTrue(workspace.exists());
		assertFalse(new File(AppPaths.configDirectory, ".MiteTec").exists());
	}

	static Dialog editor(Dialog owner) {
		for (java.awt.Window w : java.awt.Window.getWindows())
			if (w instanceof Dialog && w != owner && w.isShowing() && owner.getTitle().equals(((Dialog) w).getTitle()))
				return (Dialog) w;
		return null;
	}

	static List<JTextComponent> editable(java.awt.Container c) {
		List<JTextComponent> list = new ArrayList<>();
		for (JTextComponent t : WindowSupport.fields(c))
			if (t.isEditable())
				list.add(t);
		return list;
	}

	static Object field(Object o, String name) throws Exception {
		java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}
