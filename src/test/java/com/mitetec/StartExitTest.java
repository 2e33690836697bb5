package com.mitetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** The start (MiteTec.main, EULA, main window with two file panels and the menu bar) and File > Exit. */
public class StartExitTest {

	@SuppressWarnings("removal")
	@Test
	public void startExitAndRestore() throws Exception {
		File config = Files.createTempDirectory("mitetec-start").toFile();
		File folder = Files.createTempDirectory("mitetec-folder").toFile();
		new File(folder, "notes.txt").createNewFile();
		WorkspaceController app = AppFixture.start(config);

		assertEquals("MiteTec", app.frame.getTitle().substring(0, 7));
		JMenuBar bar = app.frame.getJMenuBar();
		assertTrue(bar.getMenuCount() >= 12);
		FileManagerPanel left = (FileManagerPanel) app.getActivePanel();
		FileManagerPanel right = (FileManagerPanel) app.getSecondaryPanel();
		assertTrue(left.getEntryCount() > 0 && right.getEntryCount() > 0);
		SwingUtilities.invokeAndWait(() -> {
			try {
				left.refreshPath(folder.getPath(), (byte) 8);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		AppFixture.waitFor(() -> new File(left.fileSystem.getCurrentPath()).equals(folder));

		final int[] status = { -1 };
		SecurityManager exits = new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int code) {
				if (status[0] < 0) // the first exit: a failed start follows it with exit(1)
					status[0] = code;
				throw new SecurityException("exit " + code);
			}
		};
		System.setSecurityManager(exits);
		try {
			AppFixture.clickMenu(app, "File", "Exit");
			AppFixture.waitFor(() -> status[0] == 0);
		} finally {
			System.setSecurityManager(null);
		}
		String saved = new String(Files.readAllBytes(new File(config, ".MiteTec/workspace.xml").toPath()), "UTF-8");
		assertTrue(saved, saved.contains(folder.getPath()));

		WorkspaceController again = AppFixture.start(config);
		FileManagerPanel restored = (FileManagerPanel) again.getActivePanel();
		assertNotNull(restored);
		assertEquals(folder, new File(restored.fileSystem.getCurrentPath()));
		assertEquals("notes.txt", restored.getEntry(1).getName());

		// the trial's end: 20 days after the trial began a start shows the shareware notice, the welcome and the
		// registration (which refuses the empty key), then ends
		System.setSecurityManager(exits);
		try {
			status[0] = -1;
			AppFixture.clickMenu(again, "File", "Exit");
			AppFixture.waitFor(() -> status[0] == 0);
			status[0] = -1;
			File workspace = new File(config, ".MiteTec/workspace.xml");
			String trial = "<start_trial>" + (System.currentTimeMillis() - 20 * 24 * 3600 * 1000L) + "<";
			Files.write(workspace.toPath(), WindowSupport.read(workspace.getPath()).replaceAll("<start_trial>\\d+<", trial).getBytes("UTF-8"));
			AppFixture.runMain();
			assertTrue(LicenceTest.text(WindowSupport.dialog("MiteTec")).contains("shareware"));
			for (long end = System.currentTimeMillis() + 30000; status[0] != 0 && System.currentTimeMillis() < end; Thread.sleep(300))
				AppFixture.pressButton(Messages2.getString("button.ok"));
			assertEquals(0, status[0]);
		} finally {
			System.setSecurityManager(null);
		}
	}
}
