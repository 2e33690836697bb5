package com.mitetec;

import static com.mitetec.NetworkFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.event.KeyEvent;
import java.io.File;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.TreeSet;

import javax.swing.JDialog;
import javax.swing.text.JTextComponent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 57 (define a local-network connection; its smb:// import field is disabled while unregistered) and 58 (open
 * an SMB share in a panel, copy both ways, browse the shares of a host), on the Samba server that
 * .ci/start-samba starts at 127.0.0.1:445 (share "share" in /tmp/mitetec-smb/share, user root, password "pass").
 */
public class NetworkSmbTest {

	static final File SHARE = new File("/tmp/mitetec-smb/share");

	@BeforeClass
	public static void sambaRuns() throws Exception {
		try (Socket s = new Socket("127.0.0.1", 445)) {
			assertTrue(SHARE.isDirectory());
		} catch (Exception e) {
			fail("no Samba server at 127.0.0.1:445 with " + SHARE + ": start it with bash .ci/start-samba (" + e + ")");
		}
		app();
		new File(SHARE, "folder").mkdirs();
		Files.write(new File(SHARE, "n1.txt").toPath(), "content of n1.txt".getBytes("UTF-8"));
		new File(SHARE, "up.txt").delete();
	}

	@Before
	public void onlyFilePanels() throws Exception {
		closeExtraPanels();
	}

	/** Job 57, then job 58: the connection is saved and listed in its menu; it opens the share; F5 copies both ways. */
	@Test
	public void defineConnectionOpenShareAndCopy() throws Exception {
		int count = profiles("network").length;
		String name = "Share " + System.nanoTime();
		menu(msg("menu.network"), msg("menu.new.local.network.connection"));
		JDialog dialog = dialog(msg("button.ok"));
		final boolean[] importEnabled = new boolean[1];
		onEdt(() -> importEnabled[0] = AppFixture.find(dialog, JTextComponent.class, null).isEnabled());
		assertFalse("the smb:// import is for registered users", importEnabled[0]);
		fillAndOk(name, "\\\\127.0.0.1\\share", "root", "pass");
		AppFixture.waitFor(() -> profiles("network").length == count + 1);
		AppFixture.waitFor(() -> menuItems(msg("menu.network")).contains(name));

		FileManagerPanel local = (FileManagerPanel) app().getSecondaryPanel();
		File localFolder = folderWith("up.txt");
		open(local, localFolder);
		menu(msg("menu.network"), name);
		ok();
		FileManagerPanel remote = remotePanel();
		AppFixture.waitFor(() -> names(remote).containsAll(Arrays.asList("folder", "n1.txt")));

		mark(remote, "n1.txt");
		key(KeyEvent.VK_F5, 0);
		ok();
		AppFixture.waitFor(() -> new File(localFolder, "n1.txt").length() > 0);
		assertEquals("content of n1.txt", read(new File(localFolder, "n1.txt")));

		AppFixture.waitFor(() -> names(local).contains("up.txt"));
		mark(local, "up.txt");
		key(KeyEvent.VK_F5, 0);
		ok();
		AppFixture.waitFor(() -> new File(SHARE, "up.txt").length() > 0);
		assertEquals("content of up.txt", read(new File(SHARE, "up.txt")));
	}

	/** Job 58: the host alone lists its shares; Enter opens one. A wrong password is refused with a message. */
	@Test
	public void browseHostSharesAndWrongPassword() throws Exception {
		paste("menu.paste.smb", "smb://root:pass@127.0.0.1/");
		ok();
		FileManagerPanel host = remotePanel();
		AppFixture.waitFor(() -> names(host).contains("share"));
		select(host, "share");
		key(KeyEvent.VK_ENTER, 0);
		AppFixture.waitFor(() -> names(host).containsAll(Arrays.asList("folder", "n1.txt")));

		closeExtraPanels();
		paste("menu.paste.smb", "smb://root:wrong@127.0.0.1/share");
		ok();
		NetworkFtpTest.JDialogText error = new NetworkFtpTest.JDialogText(dialog(msg("button.ok")));
		assertTrue(error.text, error.text.contains(msg("error.directory.is.damaged")));
		ok();
		assertEquals(Arrays.asList(0), remotePanels());
	}
}
