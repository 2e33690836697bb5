package com.mitetec;

import static com.mitetec.NetworkFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.FtpStatistics;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 53 (define an FTP profile), 54 (open it in a panel: passive mode, password prompt, copy both ways with F5)
 * and 63 (disconnect and reconnect a remote panel), on an Apache FtpServer at 127.0.0.1.
 */
public class NetworkFtpTest {

	private static FtpServer server;
	private static int port;
	private static File root;

	@BeforeClass
	public static void startServer() throws Exception {
		app();
		root = folderWith("a.txt", "b.txt", "sub/", "sub/in.txt");
		server = server(0);
		port = ((DefaultFtpServer) server).getListener("default").getPort();
	}

	/** A started FTP server on this port (0: any), user "user", password "pass", and user "user2", password "p@ss/1". */
	static FtpServer server(int port) throws Exception {
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		listener.setPort(port);
		DataConnectionConfigurationFactory data = new DataConnectionConfigurationFactory();
		data.setActiveEnabled(false); // passive mode only, as behind a NAT
		listener.setDataConnectionConfiguration(data.createDataConnectionConfiguration());
		factory.addListener("default", listener.createListener());
		BaseUser user = new BaseUser();
		user.setName("user");
		user.setPassword("pass");
		user.setHomeDirectory(root.getPath());
		user.setAuthorities(Collections.singletonList(new WritePermission()));
		factory.getUserManager().save(user);
		user.setName("user2");
		user.setPassword("p@ss/1");
		factory.getUserManager().save(user);
		FtpServer server = factory.createServer();
		server.start();
		return server;
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void onlyFilePanels() throws Exception {
		closeExtraPanels();
	}

	/** Job 53, then job 54: a profile made from an ftp:// URL is saved, listed in the FTP menu and opens a panel. */
	@Test
	public void defineProfileAndCopyBothWays() throws Exception {
		int count = profiles("ftp").length;
		menu(msg("menu.ftp"), msg("menu.new.ftp.connection"));
		// the URL fills host, port, user, password and description; then a description of our own
		fillAndOk("ftp://user:pass@127.0.0.1:" + port + "/", "Test server " + port);
		AppFixture.waitFor(() -> profiles("ftp").length == count + 1);
		AppFixture.waitFor(() -> menuItems(msg("menu.ftp")).contains("Test server " + port));
		String saved = read(newest(profiles("ftp")));
		assertTrue(saved, saved.contains("<host>127.0.0.1</host><port>" + port + "</port><username>user</username>")
				&& saved.contains("<mode>true</mode>") && saved.contains("<timeout>300</timeout>"));

		FileManagerPanel local = (FileManagerPanel) app().getSecondaryPanel(); // the FTP panel opens on the active side
		File localFolder = folderWith("up.txt");
		open(local, localFolder);
		menu(msg("menu.ftp"), "Test server " + port);
		ok(); // the profile as it will be used
		FileManagerPanel remote = remotePanel();
		assertTrue(remote.fileSystem instanceof VfsBrowser);
		AppFixture.waitFor(() -> names(remote).equals(new java.util.TreeSet<>(Arrays.asList("a.txt", "b.txt", "sub"))));

		// F5 from the FTP panel into the local folder of the other side, a folder with the files in it
		mark(remote, "a.txt", "sub");
		key(java.awt.event.KeyEvent.VK_F5, 0);
		ok();
		File copied = new File(localFolder, "a.txt");
		AppFixture.waitFor(() -> copied.length() > 0 && new File(localFolder, "sub/in.txt").length() > 0);
		assertEquals("content of a.txt", read(copied));

		// and back: F5 from the local panel onto the server
		AppFixture.waitFor(() -> names(local).contains("up.txt"));
		mark(local, "up.txt");
		key(java.awt.event.KeyEvent.VK_F5, 0);
		ok();
		AppFixture.waitFor(() -> new File(root, "up.txt").length() > 0);
		assertEquals("content of up.txt", read(new File(root, "up.txt")));
	}

	/** Job 54: a profile without password asks for it; a wrong password ends in an error message, not a panel. */
	@Test
	public void passwordPromptAndWrongPassword() throws Exception {
		launch("ftp://user@127.0.0.1:" + port + "/sub");
		fillAndOk("pass"); // the password prompt
		FileManagerPanel remote = remotePanel();
		AppFixture.waitFor(() -> names(remote).equals(new java.util.TreeSet<>(Arrays.asList("in.txt"))));

		closeExtraPanels();
		launch("ftp://user2@127.0.0.1:" + port + "/sub");
		fillAndOk("p@ss/1"); // signs that a URL reserves
		FileManagerPanel second = remotePanel();
		AppFixture.waitFor(() -> names(second).equals(new java.util.TreeSet<>(Arrays.asList("in.txt"))));

		closeExtraPanels();
		launch("ftp://user:wrong@127.0.0.1:" + port + "/");
		JDialogText error = new JDialogText(dialog(msg("button.ok")));
		assertTrue(error.text, error.text.contains("127.0.0.1"));
		ok();
		assertEquals(Arrays.asList(0), remotePanels()); // the panel of the failed connection stays empty
	}

	/** Job 63: a panel whose server dropped the connection connects again to open a folder; closing the tab disconnects. */
	@Test
	public void reconnectAndDisconnect() throws Exception {
		launch("ftp://user:pass@127.0.0.1:" + port + "/");
		FileManagerPanel remote = remotePanel();
		AppFixture.waitFor(() -> names(remote).contains("sub"));

		server.stop(); // the server goes away and comes back: the panel's connection is gone
		server = server(port);
		FtpStatistics stats = ((DefaultFtpServer) server).getServerContext().getFtpStatistics();
		select(remote, "sub");
		key(java.awt.event.KeyEvent.VK_ENTER, 0);
		AppFixture.waitFor(() -> names(remote).equals(new java.util.TreeSet<>(Arrays.asList("in.txt"))));
		assertEquals(1, stats.getCurrentLoginNumber());

		menu(msg("menu.hideaway"), msg("menu.close.tab")); // Tabs > Close tab
		AppFixture.waitFor(() -> stats.getCurrentLoginNumber() == 0);
	}

	/** Jobs 66/67 with a remote entry: an FTP folder added to a virtual folder opens from there through its profile. */
	@Test
	public void ftpFolderInVirtualFolder() throws Exception {
		String name = "Virtual FTP " + System.nanoTime();
		menu(msg("menu.ftp"), msg("menu.new.ftp.connection"));
		fillAndOk("ftp://user@127.0.0.1:" + port + "/", name);
		AppFixture.waitFor(() -> menuItems(msg("menu.ftp")).contains(name));
		VirtualFolderBrowser virtual = VirtualFolderTest.openFirstFolder();
		onEdt(() -> app().focusPanel(app().getSecondaryPanel(), true));
		menu(msg("menu.ftp"), name);
		ok();
		fillAndOk("pass");
		FileManagerPanel remote = remotePanel();
		AppFixture.waitFor(() -> names(remote).contains("sub"));
		mark(remote, "sub");
		Thread.sleep(900); // the activation of the remote panel by mark comes in late: without the wait, the Enter below goes to the remote panel
		option("Add");
		AppFixture.waitFor(() -> names(virtual).stream().anyMatch(n -> n.endsWith("sub")));

		String entry = names(virtual).stream().filter(n -> n.endsWith("sub")).findFirst().get();
		select(virtual, entry);
		Thread.sleep(900);
		// the profile keeps no password, so it is asked for; a cancelled prompt or a wrong password leaves the virtual folder working
		key(java.awt.event.KeyEvent.VK_ENTER, 0);
		press(msg("button.cancel"));
		Thread.sleep(900);
		key(java.awt.event.KeyEvent.VK_ENTER, 0);
		fillAndOk("wrong");
		AppFixture.waitFor(() -> !(virtual.fileSystem instanceof VfsBrowser));
		select(virtual, entry);
		key(java.awt.event.KeyEvent.VK_ENTER, 0);
		fillAndOk("pass");
		AppFixture.waitFor(() -> virtual.fileSystem instanceof VfsBrowser && names(virtual).contains("in.txt"));
	}

	/** Job 67 with a folder of a connection opened by its address (job 60): the entry has no profile and opens through the address. */
	@Test
	public void addressFolderInVirtualFolder() throws Exception {
		File folder = new File(root, "address");
		new File(folder, "inside").mkdirs();
		try {
			VirtualFolderBrowser virtual = VirtualFolderTest.openFirstFolder();
			onEdt(() -> app().focusPanel(app().getSecondaryPanel(), true));
			launch("ftp://user:pass@127.0.0.1:" + port + "/");
			FileManagerPanel remote = remotePanel();
			AppFixture.waitFor(() -> names(remote).contains("address"));
			mark(remote, "address");
			Thread.sleep(900); // the activation of the remote panel by mark comes in late: without the wait, the Enter below goes to the remote panel
			option("Add");
			AppFixture.waitFor(() -> names(virtual).contains("address"));
			select(virtual, "address");
			Thread.sleep(900);
			key(java.awt.event.KeyEvent.VK_ENTER, 0);
			AppFixture.waitFor(() -> virtual.fileSystem instanceof VfsBrowser && names(virtual).contains("inside"));
		} finally {
			new File(folder, "inside").delete();
			folder.delete();
		}
	}

	/** File > Paste > Open the FTP address in the clipboard (job 60), the dialog confirmed. */
	static void launch(String url) throws Exception {
		paste("menu.paste.ftp", url);
		ok();
	}

	static File newest(File[] files) {
		File last = files[0];
		for (File f : files)
			if (f.lastModified() >= last.lastModified())
				last = f;
		return last;
	}

	/** The texts of the labels of a dialog. */
	static final class JDialogText {
		final String text;

		JDialogText(java.awt.Container dialog) {
			StringBuilder b = new StringBuilder();
			collect(dialog, b);
			text = b.toString();
		}

		private static void collect(java.awt.Container c, StringBuilder b) {
			for (java.awt.Component child : c.getComponents()) {
				if (child instanceof javax.swing.JLabel)
					b.append(((javax.swing.JLabel) child).getText()).append('\n');
				if (child instanceof javax.swing.text.JTextComponent)
					b.append(((javax.swing.text.JTextComponent) child).getText()).append('\n');
				if (child instanceof java.awt.Container)
					collect((java.awt.Container) child, b);
			}
		}
	}
}
