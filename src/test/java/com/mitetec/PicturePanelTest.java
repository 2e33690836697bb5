package com.mitetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSlider;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * Jobs 69-74, 90, 92 and 93: the picture panel (File > New > Picture), its thumbnail grid and picture
 * list, browsing, the viewer window, the system clipboard, pictures from a WWW address, copying to the
 * other file panel and the picture-list history. The static helpers serve the other Picture*Test classes.
 */
public class PicturePanelTest {

	/** Each test starts and ends with file panels only. */
	@Before
	@After
	public void fileManagersOnly() throws Exception {
		closePictures(AppFixture.app());
	}

	/** Job 69: File > New > Picture, then Add (F5) in the file panel beside it fills the thumbnail grid. */
	@Test
	public void addedFilesFillTheThumbnailGrid() throws Exception {
		WorkspaceController app = AppFixture.app();
		File folder = pictures();
		PicturePanel pp = openPictures(app, folder, "alpha.png", "broken.png", "quad.jpg", "quad.png");
		GridModel grid = host(pp).gridModel;
		assertEquals(4, grid.count);
		assertEquals("200x120x24b", cell(grid, "quad.png").contentView.thumbnailInfo);
		assertEquals("160x160x32b", cell(grid, "alpha.png").contentView.thumbnailInfo);
		// the size of the file under its thumbnail
		String size = FileEntry3.formatBytes(new File(folder, "quad.png").length()) + " ";
		assertTrue(labels(cell(grid, "quad.png")).toString(), labels(cell(grid, "quad.png")).stream().anyMatch(t -> t.startsWith(size)));
		// a file that is no picture keeps its place in the grid, without a thumbnail
		assertNull(cell(grid, "broken.png").contentView.thumbnailInfo);
	}

	/** Job 70: the layout button's 2x2 item and the size slider. */
	@Test
	public void gridLayoutAndThumbnailSize() throws Exception {
		WorkspaceController app = AppFixture.app();
		PicturePanel pp = openPictures(app, pictures(), "alpha.png", "grad.png", "quad.jpg", "quad.png", "quad.gif");
		GridModel grid = host(pp).gridModel;
		JSlider slider = AppFixture.find(pp.createComponent(), JSlider.class, null);
		AbstractButton layout = (AbstractButton) slider.getParent().getComponent(2);
		clickPopupItem(layout, "2x2");
		AppFixture.waitFor(() -> grid.table.getRows() == 2 && grid.table.getColumns() == 2);
		assertEquals("1-4 / 5", pageLabel(grid));
		SwingUtilities.invokeAndWait(() -> slider.setValue(slider.getMaximum()));
		assertEquals(200, grid.cellWidth);
		assertEquals(254, grid.cellHeight);
		assertTrue(labels(pp.createComponent()).contains("200x254"));
	}

	/** Job 71: in the single picture view the arrow keys show the next and previous picture, across pages (the last partly filled). */
	@Test
	public void arrowKeysBrowseThePictures() throws Exception {
		WorkspaceController app = AppFixture.app();
		PicturePanel pp = openPictures(app, pictures(), "alpha.png", "grad.png", "quad.png");
		GridModel grid = host(pp).gridModel;
		SwingUtilities.invokeAndWait(() -> {
			grid.table.resize(2, 1);
			grid.refresh();
		});
		showBig(app, pp, 0);
		assertEquals(160, canvas(pp).getWidth());
		key(app, pp, KeyEvent.VK_RIGHT, 0);
		AppFixture.waitFor(() -> canvas(pp) != null && canvas(pp).getWidth() == 256);
		assertEquals("1-2 / 3", pageLabel(grid));
		key(app, pp, KeyEvent.VK_RIGHT, 0);
		key(app, pp, KeyEvent.VK_RIGHT, 0);
		AppFixture.waitFor(() -> canvas(pp) != null && canvas(pp).getWidth() == 200);
		key(app, pp, KeyEvent.VK_LEFT, 0);
		AppFixture.waitFor(() -> canvas(pp) != null && canvas(pp).getWidth() == 256);
		assertEquals("picture_big", pp.getTitle());
	}

	/** Job 72: Preview (PreviewPicture) shows the picture full size in a window of its own; its popup copies a part. */
	@Test
	public void previewWindowShowsThePictureFullSize() throws Exception {
		WorkspaceController app = AppFixture.app();
		File folder = pictures();
		FileManagerPanel files = filesAt(app, folder);
		SwingUtilities.invokeAndWait(() -> files.selectByName("quad.png", 0));
		assertEquals("quad.png", files.getSelectedEntry().getName());
		key(app, files, KeyEvent.VK_Q, KeyEvent.CTRL_DOWN_MASK);
		AppFixture.waitFor(() -> viewer() != null);
		ImageViewerFrame viewer = viewer();
		DecodedImage picture = ImageViewerFrame.getCanvas(viewer);
		assertEquals(200, picture.getImageWidth());
		assertEquals(120, picture.getImageHeight());
		drag(picture, 10, 5, 40, 25);
		AppFixture.waitFor(() -> viewer.getTitle().endsWith("(10,5) (30x20)"));
		chooseInPopup(picture, 20, 10, Messages2.getString("menu.picture.to.system.clipboard"));
		AppFixture.waitFor(() -> clipboardImage() != null && clipboardImage().getWidth(null) == 30);
		assertFalse(viewer.isDisplayable());
	}

	/** Jobs 73 and 74: Ctrl+C copies the chosen thumbnail's picture, Ctrl+V adds it to the list as paste.png; text pastes nothing. */
	@Test
	public void copyThumbnailAndPasteItIntoTheList() throws Exception {
		WorkspaceController app = AppFixture.app();
		PicturePanel pp = openPictures(app, pictures(), "alpha.png", "quad.png");
		GridModel grid = host(pp).gridModel;
		SwingUtilities.invokeAndWait(() -> MaximizablePanel.refreshSelection(grid.table.getCell(1)));
		key(app, pp, KeyEvent.VK_C, KeyEvent.CTRL_DOWN_MASK);
		AppFixture.waitFor(() -> clipboardImage() != null && clipboardImage().getWidth(null) == 200);
		key(app, pp, KeyEvent.VK_V, KeyEvent.CTRL_DOWN_MASK);
		AppFixture.waitFor(() -> grid.count == 3);
		FileEntry pasted = grid.pictureList.getItemAt(2);
		assertTrue(pasted.path.getName().endsWith("paste.png"));
		assertEquals(0xffff0000, ImageIO.read(new File(pasted.document.fileSystem.getPathString(pasted.path))).getRGB(10, 10));
		SwingUtilities.invokeAndWait(() -> Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("text"), null));
		key(app, pp, KeyEvent.VK_V, KeyEvent.CTRL_DOWN_MASK);
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(3, grid.count);
	}

	/** Job 90: File > Paste > Paste picture via HTTP loads the picture of the address (from the clipboard) into a viewer. */
	@Test
	public void pictureFromAWwwAddress() throws Exception {
		WorkspaceController app = AppFixture.app();
		byte[] png = Files.readAllBytes(new File(pictures(), "quad.png").toPath());
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/pictures/quad.png", exchange -> {
			exchange.sendResponseHeaders(200, png.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(png);
			}
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/pictures/quad.png";
			SwingUtilities.invokeAndWait(() -> Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(url), null));
			AppFixture.clickMenu(app, "File", "Paste", Messages2.getString("menu.paste.picture.via.http"));
			AppFixture.waitFor(() -> pressOk());
			AppFixture.waitFor(() -> viewer() != null);
			assertEquals(200, ImageViewerFrame.getCanvas(viewer()).getImageWidth());
			closeViewers();
			// an address with no picture behind it opens no window
			String missing = "http://127.0.0.1:" + server.getAddress().getPort() + "/missing.png";
			SwingUtilities.invokeAndWait(() -> Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(missing), null));
			AppFixture.clickMenu(app, "File", "Paste", Messages2.getString("menu.paste.picture.via.http"));
			AppFixture.waitFor(() -> pressOk());
			Thread.sleep(1500);
			assertNull(viewer());
		} finally {
			server.stop(0);
		}
	}

	/** Job 92: Copy (F5) in the picture list copies the chosen pictures into the folder of the file panel beside it. */
	@Test
	public void copyChosenPicturesToTheOtherPanel() throws Exception {
		WorkspaceController app = AppFixture.app();
		PicturePanel pp = openPictures(app, pictures(), "alpha.png", "grad.png", "quad.png");
		File target = Files.createTempDirectory("mitetec-pictures-to").toFile();
		filesAt(app, target);
		PictureListPanel list = host(pp).gridModel.pictureList;
		SwingUtilities.invokeAndWait(() -> {
			pp.selectPage(PictureListPanel.class);
			PictureListPanel.getList(list).setSelectedIndices(new int[] { 0, 2 });
		});
		focus(app, pp);
		clickOption(app, "Copy");
		AppFixture.waitFor(() -> pressOk());
		AppFixture.waitFor(() -> new File(target, "alpha.png").exists() && new File(target, "quad.png").exists());
		assertFalse(new File(target, "grad.png").exists());
	}

	/** Job 93: a closed picture list is kept in the history and comes back from it; Delete removes a thumbnail; Ctrl+A selects the whole picture. */
	@Test
	public void historyDeleteAndSelectAll() throws Exception {
		WorkspaceController app = AppFixture.app();
		File folder = pictures();
		for (String[] names : new String[][] { { "grad.png", "quad.png" }, { "alpha.png" } }) {
			PicturePanel closed = openPictures(app, folder, names);
			key(app, closed, KeyEvent.VK_W, KeyEvent.CTRL_DOWN_MASK);
			AppFixture.waitFor(() -> !(app.getSelectedPanelAt(0) instanceof PicturePanel));
		}
		PicturePanel pp = openPictures(app, folder, "alpha.png");
		GridModel grid = host(pp).gridModel;
		AbstractButton history = AppFixture.find(pp.createComponent(), AbstractButton.class, null);
		clickPopupItem(history, "grad.png, quad.png");
		AppFixture.waitFor(() -> grid.count == 2 && grid.pictureList.getItemAt(0).path.getName().equals("grad.png"));
		// Clear saves the list taken from the history into its own file, also after the history was shown again
		SwingUtilities.invokeAndWait(history::doClick);
		SwingUtilities.invokeAndWait(toolIn(pp.createComponent(), Messages2.getString("menu.clear"))::doClick);
		clickPopupItem(history, "alpha.png");
		AppFixture.waitFor(() -> grid.count == 1 && grid.pictureList.getItemAt(0).path.getName().equals("alpha.png"));
		clickPopupItem(history, "grad.png, quad.png");
		AppFixture.waitFor(() -> grid.count == 2 && grid.pictureList.getItemAt(0).path.getName().equals("grad.png"));
		SwingUtilities.invokeAndWait(() -> grid.showPopupAt(grid.table.getCell(0), 5, 5));
		SwingUtilities.invokeAndWait(() -> choose(AppFixture.find(visiblePopup(), JMenuItem.class, Messages2.getString("menuitem.delete"))));
		AppFixture.waitFor(() -> grid.count == 1);
		showBig(app, pp, 0);
		key(app, pp, KeyEvent.VK_A, KeyEvent.CTRL_DOWN_MASK);
		assertEquals(new Rectangle(0, 0, 200, 120), host(pp).pickerPanel.canvas.selection.getSelection());
	}

	// ---------------------------------------------------------------- helpers for the Picture*Test classes

	/** A folder with the test pictures: quad (red, green, blue, white quarters, a yellow disc) as PNG, JPG, GIF; alpha.png (transparent corners); grad.png; broken.png (no picture). */
	static File pictures() throws Exception {
		File folder = Files.createTempDirectory("mitetec-pictures").toFile();
		BufferedImage quad = new BufferedImage(200, 120, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = quad.createGraphics();
		g.setColor(Color.RED);
		g.fillRect(0, 0, 100, 60);
		g.setColor(Color.GREEN);
		g.fillRect(100, 0, 100, 60);
		g.setColor(Color.BLUE);
		g.fillRect(0, 60, 100, 60);
		g.setColor(Color.WHITE);
		g.fillRect(100, 60, 100, 60);
		g.setColor(Color.YELLOW);
		g.fillOval(10, 10, 30, 30);
		g.dispose();
		ImageIO.write(quad, "png", new File(folder, "quad.png"));
		ImageIO.write(quad, "jpg", new File(folder, "quad.jpg"));
		ImageIO.write(quad, "gif", new File(folder, "quad.gif"));
		BufferedImage alpha = new BufferedImage(160, 160, BufferedImage.TYPE_INT_ARGB);
		g = alpha.createGraphics();
		g.setColor(new Color(255, 128, 0));
		g.fillOval(0, 0, 160, 160);
		g.dispose();
		ImageIO.write(alpha, "png", new File(folder, "alpha.png"));
		BufferedImage grad = new BufferedImage(256, 100, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 256; x++)
			for (int y = 0; y < 100; y++)
				grad.setRGB(x, y, Color.HSBtoRGB(x / 256f, 1f, 1f));
		ImageIO.write(grad, "png", new File(folder, "grad.png"));
		Files.write(new File(folder, "broken.png").toPath(), "no picture".getBytes("UTF-8"));
		return folder;
	}

	/** Closes the picture and e-mail panels and the viewer windows, and shows the file panels. */
	static void closePictures(WorkspaceController app) throws Exception {
		closeViewers();
		SwingUtilities.invokeAndWait(() -> {
			MenuSelectionManager.defaultManager().clearSelectedPath();
			for (int side = 0; side < app.getTabbedPaneCount(); side++)
				for (int i = app.getTabCount2(side) - 1; i >= 0; i--) {
					FileObject2 panel = app.getTabComponent(side, i).content;
					if (panel instanceof PicturePanel || panel instanceof EmailSenderPanel)
						app.removePanel(panel);
				}
			for (int side = 0; side < app.getTabbedPaneCount(); side++)
				for (int i = app.getTabCount2(side) - 1; i >= 0; i--)
					if (app.getTabComponent(side, i).content instanceof FileManagerPanel)
						app.selectTabAt(side, i);
		});
		focus(app, app.getSelectedPanelAt(0));
	}

	/** Opens a picture panel (File > New > Picture) and adds the named files of the folder with Add in the file panel beside it. */
	static PicturePanel openPictures(WorkspaceController app, File folder, String... names) throws Exception {
		AppFixture.clickMenu(app, "File", "New", "Picture");
		AppFixture.waitFor(() -> app.getActivePanel() instanceof PicturePanel);
		PicturePanel pp = (PicturePanel) app.getActivePanel();
		FileManagerPanel files = filesAt(app, folder);
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 0; i < files.getEntryCount(); i++)
				files.setItemState(i, java.util.Arrays.asList(names).contains(files.getEntry(i).getName()));
		});
		clickOption(app, "Add");
		// the command has ended when it has cleared the marks of the file panel
		AppFixture.waitFor(() -> host(pp).gridModel.count == names.length && FilePanelNavigationSelectionTest.marked(files).isEmpty());
		focus(app, pp);
		return pp;
	}

	/** Shows the folder in the file panel beside the active panel and makes that file panel active. */
	static FileManagerPanel filesAt(WorkspaceController app, File folder) throws Exception {
		FileManagerPanel files = (FileManagerPanel) (app.getActivePanel() instanceof FileManagerPanel ? app.getActivePanel() : app.getSecondaryPanel());
		open(files, folder);
		focus(app, files);
		return files;
	}

	/** Makes the panel the active one and waits until it is. */
	static void focus(WorkspaceController app, FileObject2 panel) throws Exception {
		SwingUtilities.invokeAndWait(() -> app.focusPanel(panel, true));
		AppFixture.waitFor(() -> app.getActivePanel() == panel);
		SwingUtilities.invokeAndWait(() -> { });
	}

	static void open(FileManagerPanel panel, File folder) throws Exception {
		EmailTest.open(panel, folder);
	}

	/** Presses the button of the key bar with this option name (as its function key does). */
	static void clickOption(WorkspaceController app, String option) throws Exception {
		SwingUtilities.invokeAndWait(() -> { });
		SwingUtilities.invokeLater(() -> app.getOptionButton(option).doClick());
	}

	/** The grid cell showing the picture with this name. */
	static MaximizablePanel cell(GridModel grid, String name) {
		for (int i = 0; i < grid.maxVisible; i++)
			if (grid.table.getCell(i).image.getName().equals(name))
				return grid.table.getCell(i);
		throw new AssertionError("no cell " + name);
	}

	static ComponentHost host(PicturePanel pp) {
		return (ComponentHost) pp.getValue(ComponentHost.class.getName());
	}

	static BufferedImage canvas(PicturePanel pp) {
		return host(pp).pickerPanel.canvas.image;
	}

	/** Opens the picture of the grid cell in the single picture view with the cell's maximize button. */
	static void showBig(WorkspaceController app, PicturePanel pp, int cell) throws Exception {
		MaximizablePanel panel = host(pp).gridModel.table.getCell(cell);
		FlatButton button = MaximizablePanel.getMaximizeButton(panel);
		SwingUtilities.invokeAndWait(() -> button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, 2, 2, 1, false, MouseEvent.BUTTON1)));
		AppFixture.waitFor(() -> canvas(pp) != null);
		focus(app, pp);
	}

	/** Presses a key in the panel as the key bindings of the program dispatch it. */
	static void key(WorkspaceController app, Component panel, int code, int modifiers) throws Exception {
		SwingUtilities.invokeAndWait(() -> app.dispatchKeyEvent(new KeyEvent(panel, KeyEvent.KEY_PRESSED,
				System.currentTimeMillis(), modifiers, code, KeyEvent.CHAR_UNDEFINED), 101));
		SwingUtilities.invokeAndWait(() -> { });
	}

	/** Presses the button that shows a popup, then chooses the popup's item with this text (items act on mouse release). */
	static void clickPopupItem(AbstractButton button, String text) throws Exception {
		SwingUtilities.invokeAndWait(button::doClick);
		AppFixture.waitFor(() -> visiblePopup() != null && item(visiblePopup(), text) != null);
		SwingUtilities.invokeAndWait(() -> choose(item(visiblePopup(), text)));
	}

	/** The menu item (not a submenu) with this text under the popup, in its submenus too. */
	static JMenuItem item(Container popup, String text) {
		for (Component c : popup.getComponents()) {
			if (c instanceof javax.swing.JMenu) {
				JMenuItem found = item(((javax.swing.JMenu) c).getPopupMenu(), text);
				if (found != null)
					return found;
			} else if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText()))
				return (JMenuItem) c;
		}
		return null;
	}

	/** Chooses a menu item: the menu-tree items act on mouse release, the others on their action listener. */
	static void choose(JMenuItem item) {
		boolean listens = false;
		for (java.awt.event.ActionListener l : item.getActionListeners())
			listens |= !l.getClass().getName().startsWith("javax.help");
		if (listens)
			item.doClick();
		else
			AppFixture.release(item);
		MenuSelectionManager.defaultManager().clearSelectedPath();
	}

	/** The popup menu that shows, if any. */
	static JPopupMenu visiblePopup() {
		for (Window w : Window.getWindows())
			if (w.isShowing()) {
				JPopupMenu popup = showingPopup(w);
				if (popup != null)
					return popup;
			}
		return null;
	}

	private static JPopupMenu showingPopup(Container c) {
		for (Component k : c.getComponents()) {
			if (k instanceof JPopupMenu && k.isShowing())
				return (JPopupMenu) k;
			if (k instanceof Container) {
				JPopupMenu p = showingPopup((Container) k);
				if (p != null)
					return p;
			}
		}
		return null;
	}

	/** The toolbar button of the single picture view with this tooltip. */
	static AbstractButton tool(PicturePanel pp, String tooltip) {
		return toolIn(host(pp).pickerPanel.toolBar, tooltip);
	}

	private static AbstractButton toolIn(Container c, String tooltip) {
		for (Component k : c.getComponents()) {
			if (k instanceof AbstractButton && tooltip.equals(((AbstractButton) k).getToolTipText()))
				return (AbstractButton) k;
			if (k instanceof Container) {
				AbstractButton b = toolIn((Container) k, tooltip);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	/** The texts of the labels under a component. */
	static List<String> labels(Container c) {
		List<String> texts = new ArrayList<>();
		for (Component k : c.getComponents()) {
			if (k instanceof JLabel && ((JLabel) k).getText() != null)
				texts.add(((JLabel) k).getText());
			if (k instanceof Container)
				texts.addAll(labels((Container) k));
		}
		return texts;
	}

	static String pageLabel(GridModel grid) {
		for (String text : labels(grid.eastPanel.getParent().getParent()))
			if (text.contains(" / "))
				return text;
		return null;
	}

	static Image clipboardImage() {
		try {
			return (Image) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.imageFlavor);
		} catch (Exception e) {
			return null;
		}
	}

	/** Presses OK in a showing dialog; true when there was one. */
	static boolean pressOk() {
		try {
			return AppFixture.pressButton(Messages2.getString("button.ok"));
		} catch (Exception e) {
			return false;
		}
	}

	static ImageViewerFrame viewer() {
		for (Window w : Window.getWindows())
			if (w instanceof ImageViewerFrame && w.isShowing())
				return (ImageViewerFrame) w;
		return null;
	}

	/** Drags the mouse over the component with the left button, from one point to another. */
	static void drag(Component c, int x1, int y1, int x2, int y2) throws Exception {
		int[][] steps = { { MouseEvent.MOUSE_PRESSED, x1, y1 }, { MouseEvent.MOUSE_DRAGGED, (x1 + x2) / 2, (y1 + y2) / 2 },
				{ MouseEvent.MOUSE_DRAGGED, x2, y2 }, { MouseEvent.MOUSE_RELEASED, x2, y2 } };
		for (int[] step : steps)
			SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, step[0], System.currentTimeMillis(),
					java.awt.event.InputEvent.BUTTON1_DOWN_MASK, step[1], step[2], 1, false, MouseEvent.BUTTON1)));
	}

	/** A right mouse press on the picture shows its popup menu; the item with this text is chosen. */
	static void chooseInPopup(Component picture, int x, int y, String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> picture.dispatchEvent(new MouseEvent(picture, MouseEvent.MOUSE_PRESSED,
				System.currentTimeMillis(), java.awt.event.InputEvent.BUTTON3_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON3)));
		AppFixture.waitFor(() -> visiblePopup() != null && item(visiblePopup(), text) != null);
		SwingUtilities.invokeAndWait(() -> choose(item(visiblePopup(), text)));
	}

	static void closeViewers() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof ImageViewerFrame && w.isDisplayable())
					w.dispose();
		});
	}

	static void assertColor(int expected, BufferedImage image, int x, int y) {
		assertNotNull(image);
		assertEquals(String.format("pixel (%d,%d): %08x", x, y, image.getRGB(x, y)), Integer.toHexString(expected),
				Integer.toHexString(image.getRGB(x, y)));
	}
}
