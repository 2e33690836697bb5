package com.mitetec;

import static com.mitetec.PicturePanelTest.assertColor;
import static com.mitetec.PicturePanelTest.canvas;
import static com.mitetec.PicturePanelTest.chooseInPopup;
import static com.mitetec.PicturePanelTest.clickPopupItem;
import static com.mitetec.PicturePanelTest.host;
import static com.mitetec.PicturePanelTest.key;
import static com.mitetec.PicturePanelTest.pressOk;
import static com.mitetec.PicturePanelTest.tool;
import static com.mitetec.PicturePanelTest.visiblePopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JPopupMenu;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Jobs 75-88 and 91: the single picture view of the picture panel, its toolbar tools (rotate, crop,
 * filters, hue/saturation/lightness, brightness/contrast, threshold, shear, resize, undo, save) and the
 * picture's popup menu (cut, send by e-mail).
 */
public class PictureEditorTest {

	/** A red pixel of the test picture quad.png (200x120) and where each turn puts it. */
	private static final int RED = 0xffff0000;

	private WorkspaceController app;
	private File folder;
	private PicturePanel pp;

	/** The other tests find file panels only. */
	@After
	public void closePictures() throws Exception {
		PicturePanelTest.closePictures(app);
	}

	@Before
	public void openQuad() throws Exception {
		app = AppFixture.app();
		PicturePanelTest.closePictures(app);
		folder = PicturePanelTest.pictures();
		pp = PicturePanelTest.openPictures(app, folder, "alpha.png", "quad.png");
		PicturePanelTest.showBig(app, pp, host(pp).gridModel.pictureList.indexOfName("quad.png"));
	}

	/** Job 75: the Rotate tool's items and Ctrl+R / Ctrl+Shift+R. */
	@Test
	public void rotateAndFlip() throws Exception {
		Object[][] cases = { { "picture.rotate.horizontal", 119, 50 }, { "picture.rotate.vertical", 80, 69 },
				{ "picture.rotate.rotate90", 69, 80 }, { "picture.rotate.rotate270", 50, 119 },
				{ "picture.rotate.rotate180", 119, 69 }, { "picture.rotate.diagonal", 50, 80 },
				{ "picture.rotate.antidiagonal", 69, 119 } };
		for (Object[] c : cases) {
			reset("quad.png");
			BufferedImage before = canvas(pp);
			clickPopupItem(tool(pp, Messages2.getString("picture.rotate")), Messages2.getString((String) c[0]));
			AppFixture.waitFor(() -> canvas(pp) != before);
			assertColor(RED, canvas(pp), (Integer) c[1], (Integer) c[2]);
		}
		reset("quad.png");
		key(app, pp, KeyEvent.VK_R, KeyEvent.CTRL_DOWN_MASK);
		assertColor(RED, canvas(pp), 69, 80);
		key(app, pp, KeyEvent.VK_R, KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK);
		assertColor(RED, canvas(pp), 80, 50);
		assertEquals(200, canvas(pp).getWidth());
	}

	/** Jobs 76 and 77: crop to the selection, cut the selection (it turns white); crop without a selection leaves the picture. */
	@Test
	public void cropAndCutTheSelection() throws Exception {
		select(new Rectangle(90, 50, 20, 20));
		clickPopupItem(tool(pp, Messages2.getString("picture.rotate")), Messages2.getString("menu.picture.crop.selection"));
		AppFixture.waitFor(() -> canvas(pp).getWidth() == 20 && canvas(pp).getHeight() == 20);
		assertColor(RED, canvas(pp), 5, 5);
		assertColor(0xff00ff00, canvas(pp), 15, 5);
		assertColor(0xff0000ff, canvas(pp), 5, 15);
		reset("quad.png");
		select(new Rectangle(60, 30, 60, 40));
		chooseInPopup(host(pp).pickerPanel.canvas, 80, 50, Messages2.getString("menuitem.cut"));
		AppFixture.waitFor(() -> canvas(pp).getRGB(80, 50) == 0xffffffff);
		assertColor(RED, canvas(pp), 50, 20);
		assertColor(0xffffffff, canvas(pp), 110, 35);
		// without a selection Crop leaves the picture as it is
		BufferedImage cut = canvas(pp);
		select(new Rectangle());
		clickPopupItem(tool(pp, Messages2.getString("picture.rotate")), Messages2.getString("menu.picture.crop.selection"));
		AppFixture.waitFor(() -> canvas(pp) != cut);
		assertEquals(200, canvas(pp).getWidth());
		assertEquals(120, canvas(pp).getHeight());
	}

	/** Jobs 78-82: a filter of each group of the Filters tool; on a picture with transparency the transparency stays. */
	@Test
	public void filtersOfEachGroup() throws Exception {
		reset("alpha.png");
		filter("picture.filter.negative");
		assertColor(0xff007fff, canvas(pp), 80, 80);
		assertEquals(0, canvas(pp).getRGB(1, 1) >>> 24);
		reset("alpha.png");
		filter("picture.filter.edge");
		assertColor(0xff000000, canvas(pp), 80, 80);
		assertEquals(0, canvas(pp).getRGB(1, 1) >>> 24);
		reset("alpha.png");
		filter("picture.filter.mosaic");
		assertColor(0xffff8000, canvas(pp), 80, 80);
		assertEquals(0, canvas(pp).getRGB(1, 1) >>> 24);
		reset("quad.png");
		filter("picture.filter.blackwhite");
		assertColor(0xff000000, canvas(pp), 80, 50);
		assertColor(0xffffffff, canvas(pp), 150, 100);
		reset("quad.png");
		filter("picture.filter.gaussian");
		int edge = canvas(pp).getRGB(100, 30);
		assertTrue(Integer.toHexString(edge), edge != RED && edge != 0xff00ff00);
		reset("quad.png");
		filter("picture.filter.sharpen");
		// the menu's Sharpen keeps flat colours
		assertColor(RED, canvas(pp), 50, 50);
		// the invert filters that the Filters action knows without a menu item
		reset("alpha.png");
		SwingUtilities.invokeAndWait(() -> {
			try {
				new FilterMenuAction().register(app, null, "", "RedAddInvert", pp);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		assertColor(0xffc08000, canvas(pp), 80, 80);
		assertEquals(0, canvas(pp).getRGB(1, 1) >>> 24);
	}

	/** Jobs 83 and 84: the sliders of hue/saturation/lightness, brightness/contrast and threshold, applied when their popup closes. */
	@Test
	public void hueBrightnessAndThreshold() throws Exception {
		slide(Messages2.getString("picture.hsl"), 0, 120);
		assertColor(0xff00ff00, canvas(pp), 80, 50);
		reset("quad.png");
		slide(Messages2.getString("picture.bc"), 0, 13);
		int red = canvas(pp).getRGB(80, 50) >> 16 & 0xff;
		assertTrue(String.valueOf(red), red > 100 && red < 160);
		reset("quad.png");
		slide(Messages2.getString("picture.filter.threshold"), 0, 200);
		assertColor(0xff000000, canvas(pp), 80, 50);
		assertColor(0xffffffff, canvas(pp), 150, 100);
	}

	/** Job 85: dragging the right handle of the Shear tool's preview down shears the picture. */
	@Test
	public void shearByDraggingAHandle() throws Exception {
		SwingUtilities.invokeAndWait(tool(pp, Messages2.getString("picture.shear"))::doClick);
		AppFixture.waitFor(() -> visiblePopup() != null);
		JPopupMenu popup = visiblePopup();
		PreviewPanel2 preview = AppFixture.find(popup, PreviewPanel2.class, null);
		ThumbnailView view = AppFixture.find(preview, ThumbnailView.class, null);
		// the handles sit around the thumbnail as it was painted
		AppFixture.waitFor(() -> view.getPaintSize() != null && view.getPaintSize().width > 0);
		SwingUtilities.invokeAndWait(() -> { });
		Point handle = new Point(view.getX() + view.getOffsetX() + view.getPaintSize().width,
				view.getY() + view.getOffsetY() + view.getPaintSize().height / 2);
		PicturePanelTest.drag(preview, handle.x, handle.y, handle.x, handle.y + 20);
		assertTrue(preview.isReady());
		SwingUtilities.invokeAndWait(() -> popup.setVisible(false));
		AppFixture.waitFor(() -> canvas(pp).getRGB(199, 2) != 0xff00ff00);
		assertEquals(200, canvas(pp).getWidth());
	}

	/** Job 86: a preset size of the Resize tool, its custom size dialog, and a size that is no number. */
	@Test
	public void resizeToPresetAndCustomSize() throws Exception {
		clickPopupItem(tool(pp, Messages2.getString("picture.resize")), Messages2.getString("picture.resize.320x240"));
		AppFixture.waitFor(() -> canvas(pp).getWidth() == 320 && canvas(pp).getHeight() == 240);
		for (String[] size : new String[][] { { "50", "30" }, { "abc", "30" } }) {
			clickPopupItem(tool(pp, Messages2.getString("picture.resize")), Messages2.getString("picture.resize"));
			AppFixture.waitFor(() -> dialogFields().size() >= 2);
			SwingUtilities.invokeAndWait(() -> {
				dialogFields().get(0).setText(size[0]);
				dialogFields().get(1).setText(size[1]);
			});
			AppFixture.waitFor(() -> pressOk());
			AppFixture.waitFor(() -> dialogFields().isEmpty());
			SwingUtilities.invokeAndWait(() -> { });
		}
		assertEquals(50, canvas(pp).getWidth());
		assertEquals(30, canvas(pp).getHeight());
	}

	/** Job 87: Undo puts the picture back as it was before the last change. */
	@Test
	public void undoTheLastChange() throws Exception {
		key(app, pp, KeyEvent.VK_R, KeyEvent.CTRL_DOWN_MASK);
		assertEquals(120, canvas(pp).getWidth());
		SwingUtilities.invokeAndWait(tool(pp, Messages2.getString("picture.undo"))::doClick);
		assertEquals(200, canvas(pp).getWidth());
		assertColor(RED, canvas(pp), 80, 50);
		assertFalse(tool(pp, Messages2.getString("picture.undo")).isEnabled());
	}

	/** Job 88: Ctrl+S writes the edited picture over its file, in its format (PNG keeps the transparency); unchanged, nothing is written. */
	@Test
	public void ctrlSSavesTheEditedPicture() throws Exception {
		File quad = new File(folder, "quad.png");
		long written = quad.lastModified();
		key(app, pp, KeyEvent.VK_S, KeyEvent.CTRL_DOWN_MASK);
		assertEquals(written, quad.lastModified());
		key(app, pp, KeyEvent.VK_R, KeyEvent.CTRL_DOWN_MASK);
		key(app, pp, KeyEvent.VK_S, KeyEvent.CTRL_DOWN_MASK);
		BufferedImage saved = ImageIO.read(quad);
		assertEquals(120, saved.getWidth());
		assertColor(RED, saved, 69, 80);
		key(app, pp, KeyEvent.VK_LEFT, 0);
		AppFixture.waitFor(() -> canvas(pp) != null && canvas(pp).getWidth() == 160);
		key(app, pp, KeyEvent.VK_R, KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK);
		key(app, pp, KeyEvent.VK_S, KeyEvent.CTRL_DOWN_MASK);
		BufferedImage alpha = ImageIO.read(new File(folder, "alpha.png"));
		assertEquals(0, alpha.getRGB(1, 1) >>> 24);
		assertColor(0xffff8000, alpha, 80, 80);
	}

	/** Job 91: the picture's popup Send by e-mail opens an e-mail panel with the selected part attached; without a selection nothing opens. */
	@Test
	public void sendTheSelectionByEmail() throws Exception {
		chooseInPopup(host(pp).pickerPanel.canvas, 80, 50, Messages2.getString("menu.send.by.email"));
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue(app.getActivePanel() instanceof PicturePanel);
		select(new Rectangle(90, 50, 30, 20));
		chooseInPopup(host(pp).pickerPanel.canvas, 95, 55, Messages2.getString("menu.send.by.email"));
		AppFixture.waitFor(() -> app.getActivePanel() instanceof EmailSenderPanel);
		List attachments = ((EmailSenderPanel) app.getActivePanel()).getComposer().getAttachments();
		assertEquals(1, attachments.size());
		FileEntry file = (FileEntry) attachments.get(0);
		assertTrue(file.path.getName().endsWith("picture.png"));
		BufferedImage sent = ImageIO.read(new File(file.document.fileSystem.getPathString(file.path)));
		assertEquals(30, sent.getWidth());
		assertColor(RED, sent, 5, 5);
		assertColor(0xffffffff, sent, 25, 15);
	}

	// ---------------------------------------------------------------- helpers

	/** Puts the picture file back into the editor, as the editor loads it, and clears the selection. */
	private void reset(String name) throws Exception {
		java.awt.Image image = new ImageDecoder().decode(false, new File(folder, name).getPath()).getCurrentImage();
		SwingUtilities.invokeAndWait(() -> {
			host(pp).pickerPanel.setImage(image);
			host(pp).pickerPanel.canvas.selection.clearSelection();
		});
	}

	private void select(Rectangle area) throws Exception {
		SwingUtilities.invokeAndWait(() -> host(pp).pickerPanel.canvas.selection.setSelection(area));
	}

	/** Chooses the filter in its group of the Filters tool and waits until the filtered picture is shown. */
	private void filter(String filter) throws Exception {
		BufferedImage before = canvas(pp);
		clickPopupItem(tool(pp, Messages2.getString("picture.filter")), Messages2.getString(filter));
		AppFixture.waitFor(() -> canvas(pp) != before);
	}

	/** Opens the slider tool, moves its slider number i to the value and closes the popup, which applies the tool. */
	private void slide(String tooltip, int i, int value) throws Exception {
		BufferedImage before = canvas(pp);
		SwingUtilities.invokeAndWait(tool(pp, tooltip)::doClick);
		AppFixture.waitFor(() -> visiblePopup() != null);
		JPopupMenu popup = visiblePopup();
		List<JSlider> sliders = new ArrayList<>();
		collect(popup, JSlider.class, sliders);
		SwingUtilities.invokeAndWait(() -> sliders.get(i).setValue(value));
		SwingUtilities.invokeAndWait(() -> popup.setVisible(false));
		AppFixture.waitFor(() -> canvas(pp) != before);
	}

	private static <T extends Component> void collect(Container c, Class<T> type, List<T> found) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k))
				found.add(type.cast(k));
			if (k instanceof Container)
				collect((Container) k, type, found);
		}
	}

	/** The editable text fields of the showing dialog. */
	private static List<JTextComponent> dialogFields() {
		List<JTextComponent> fields = new ArrayList<>();
		for (Window w : Window.getWindows())
			if (w.isShowing() && w instanceof javax.swing.JDialog)
				collect(w, JTextComponent.class, fields);
		fields.removeIf(f -> !f.isEditable() || !f.isShowing());
		return fields;
	}

}
