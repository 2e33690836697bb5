package com.mitetec;

import static com.mitetec.PicturePanelTest.assertColor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Job 89: the file popup's Convert menu writes a picture file in another format next to it. */
public class PictureConvertTest {

	private WorkspaceController app;
	private File folder;
	private FileManagerPanel files;

	/** The other tests find file panels only. */
	@After
	public void closePictures() throws Exception {
		PicturePanelTest.closePictures(app);
	}

	@Before
	public void folderOfPictures() throws Exception {
		app = AppFixture.app();
		PicturePanelTest.closePictures(app);
		folder = PicturePanelTest.pictures();
		files = PicturePanelTest.filesAt(app, folder);
	}

	/** Each target format; a name that is taken gets a number, as the menu item shows; PNG and TGA keep the transparency. */
	@Test
	public void convertToEachFormat() throws Exception {
		byte[] jpg = Files.readAllBytes(new File(folder, "quad.jpg").toPath());
		convert("quad.png", "bmp", "quad.bmp");
		convert("quad.png", "jpg", "quad_2.jpg");
		convert("grad.png", "gif", "grad.gif");
		convert("alpha.png", "png", "alpha_2.png");
		convert("alpha.png", "tga", "alpha.tga");
		assertTrue(java.util.Arrays.equals(jpg, Files.readAllBytes(new File(folder, "quad.jpg").toPath())));
		assertColor(0xffff0000, ImageIO.read(new File(folder, "quad.bmp")), 80, 50);
		assertEquals("JPEG", ImageIO.getImageReaders(ImageIO.createImageInputStream(new File(folder, "quad_2.jpg"))).next().getFormatName());
		assertEquals(120, ImageIO.read(new File(folder, "quad_2.jpg")).getHeight());
		assertEquals(256, ImageIO.read(new File(folder, "grad.gif")).getWidth());
		BufferedImage png = ImageIO.read(new File(folder, "alpha_2.png"));
		assertEquals(0, png.getRGB(1, 1) >>> 24);
		assertColor(0xffff8000, png, 80, 80);
		try (InputStream in = new FileInputStream(new File(folder, "alpha.tga"))) {
			BufferedImage tga = (BufferedImage) com.sun.jimi.core.Jimi.getImage(in, "image/tga");
			assertEquals(0, tga.getRGB(1, 1) >>> 24);
			assertColor(0xffff8000, tga, 80, 80);
		}
	}

	/** A file that is no picture gets no Convert menu. */
	@Test
	public void noConvertMenuForAFileThatIsNoPicture() throws Exception {
		popupOn("broken.png");
		JMenu convert = (JMenu) AppFixture.find(PicturePanelTest.visiblePopup(), JMenuItem.class, Messages2.getString("menu.convert"));
		assertFalse(convert != null && convert.isVisible());
		SwingUtilities.invokeAndWait(() -> javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath());
	}

	/** Shows the popup of the file's row, chooses Convert > Convert to FORMAT "target" and waits for the file. */
	private void convert(String name, String format, String target) throws Exception {
		PicturePanelTest.open(files, folder);
		popupOn(name);
		String text = Messages2.getString("menu.convert.to." + format) + " \"" + target + "\"";
		JMenuItem item = PicturePanelTest.item(PicturePanelTest.visiblePopup(), text);
		assertNotNull(text, item);
		SwingUtilities.invokeAndWait(() -> PicturePanelTest.choose(item));
		AppFixture.waitFor(() -> new File(folder, target).length() > 0);
		Thread.sleep(300);
	}

	private void popupOn(String name) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// no marked rows: the popup acts on the file under the cursor
			files.resetSelection();
			files.selectByName(name, 0);
			files.showContextMenu(files.getSelectedRow(), files.getTable(), 20, 20, true);
		});
		AppFixture.waitFor(() -> PicturePanelTest.visiblePopup() != null);
	}
}
