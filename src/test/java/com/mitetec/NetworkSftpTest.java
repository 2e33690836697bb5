package com.mitetec;

import static com.mitetec.NetworkFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.Collections;
import java.util.TreeSet;

import org.apache.sshd.common.config.keys.PublicKeyEntry;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.common.keyprovider.KeyPairProvider;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 55 (define an SFTP profile) and 56 (open it in a panel at its initial folder, copy both ways with F5), on an
 * Apache MINA SSHD server at 127.0.0.1 whose host key the user's known_hosts holds, as Commons VFS asks.
 */
public class NetworkSftpTest {

	private static SshServer server;
	private static File root, sshDir;

	@BeforeClass
	public static void startServer() throws Exception {
		// the old BouncyCastle of the classpath (pdfbox) lacks the curves SSHD wants: the JDK's providers do
		System.setProperty("org.apache.sshd.security.provider.BC.enabled", "false");
		app();
		root = folderWith("top.txt", "dir1/", "dir1/s1.txt", "dir1/s2.txt");
		KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
		generator.initialize(256);
		KeyPair hostKey = generator.generateKeyPair();
		server = SshServer.setUpDefaultServer();
		server.setHost("127.0.0.1");
		server.setPort(0);
		server.setKeyPairProvider(KeyPairProvider.wrap(hostKey));
		server.setPasswordAuthenticator((user, password, session) -> "user".equals(user) && "pass".equals(password));
		server.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
		server.setFileSystemFactory(new VirtualFileSystemFactory(root.toPath()));
		server.start();
		sshDir = Files.createTempDirectory("mitetec-ssh").toFile();
		Files.write(new File(sshDir, "known_hosts").toPath(),
				("[127.0.0.1]:" + server.getPort() + " " + PublicKeyEntry.toString(hostKey.getPublic()) + "\n").getBytes("UTF-8"));
		System.setProperty("vfs.sftp.sshdir", sshDir.getPath());
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.stop();
		System.clearProperty("vfs.sftp.sshdir");
	}

	@Before
	public void onlyFilePanels() throws Exception {
		closeExtraPanels();
	}

	/** Job 55, then job 56: the profile opens the panel at its initial folder; F5 copies down and up. */
	@Test
	public void defineProfileOpenAndCopy() throws Exception {
		int port = server.getPort();
		int count = profiles("sftp").length;
		menu(msg("menu.sftp"), msg("menu.new.sftp.connection"));
		fillAndOk("sftp://user:pass@127.0.0.1:" + port + "/dir1", "SFTP " + port);
		AppFixture.waitFor(() -> profiles("sftp").length == count + 1);
		AppFixture.waitFor(() -> menuItems(msg("menu.sftp")).contains("SFTP " + port));
		String saved = read(NetworkFtpTest.newest(profiles("sftp")));
		assertTrue(saved, saved.contains("<host>127.0.0.1</host><port>" + port + "</port><username>user</username>"
				+ "<password>pass</password><initial_directory>/dir1</initial_directory>"));

		FileManagerPanel local = (FileManagerPanel) app().getSecondaryPanel();
		File localFolder = folderWith("up.txt");
		open(local, localFolder);
		menu(msg("menu.sftp"), "SFTP " + port);
		ok();
		FileManagerPanel remote = remotePanel();
		AppFixture.waitFor(() -> names(remote).equals(new TreeSet<>(Arrays.asList("s1.txt", "s2.txt"))));

		mark(remote, "s1.txt", "s2.txt");
		key(KeyEvent.VK_F5, 0);
		ok();
		AppFixture.waitFor(() -> new File(localFolder, "s2.txt").length() > 0);
		assertEquals("content of dir1/s1.txt", read(new File(localFolder, "s1.txt")));

		AppFixture.waitFor(() -> names(local).contains("up.txt"));
		mark(local, "up.txt");
		key(KeyEvent.VK_F5, 0);
		ok();
		AppFixture.waitFor(() -> new File(root, "dir1/up.txt").length() > 0);
		assertEquals("content of up.txt", read(new File(root, "dir1/up.txt")));
	}

	/** Job 56: a server whose host key is not in known_hosts is refused, with a message. */
	@Test
	public void unknownHostKeyIsRefused() throws Exception {
		System.setProperty("vfs.sftp.sshdir", Files.createTempDirectory("mitetec-nossh").toString());
		try {
			paste("menu.paste.sftp", "sftp://user:pass@127.0.0.1:" + server.getPort() + "/");
			ok();
			NetworkFtpTest.JDialogText error = new NetworkFtpTest.JDialogText(dialog(msg("button.ok")));
			assertTrue(error.text, error.text.contains("127.0.0.1"));
			ok();
			assertEquals(Arrays.asList(0), remotePanels()); // the panel of the failed connection stays empty
		} finally {
			System.setProperty("vfs.sftp.sshdir", sshDir.getPath());
		}
	}
}
