package com.mitetec;

import static com.mitetec.NetworkFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JTable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * Jobs 59 (File > New > FTP/SFTP/local network connection), 60 (open the address in the clipboard), 61 (download
 * an HTTP address into the folder of the active panel), 62 (list all connections and open one) and 64 (export all
 * connection definitions under a password). The HTTP server is the JDK's, at 127.0.0.1.
 */
public class NetworkConnectionsTest {

	private static HttpServer http;

	@BeforeClass
	public static void startServer() throws Exception {
		app();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/files/", exchange -> {
			byte[] body = ("served " + exchange.getRequestURI().getPath()).getBytes("UTF-8");
			boolean found = exchange.getRequestURI().getPath().endsWith(".txt");
			exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
			try (OutputStream out = exchange.getResponseBody()) {
				if (found)
					out.write(body);
			}
		});
		http.start();
	}

	@AfterClass
	public static void stopServer() {
		http.stop(0);
	}

	@Before
	public void onlyFilePanels() throws Exception {
		closeExtraPanels();
	}

	/** Job 61: the HTTP address of the clipboard is downloaded into the active panel's folder; a missing one is not. */
	@Test
	public void downloadHttpAddress() throws Exception {
		FileManagerPanel panel = (FileManagerPanel) app().getActivePanel();
		File folder = folderWith();
		open(panel, folder);
		String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/files/";
		Thread.sleep(900); // a panel lists its folder again only 0.8 s after the last time
		paste("menu.paste.http", base + "report%202.txt");
		ok(); // the dialog shows the address
		File saved = new File(folder, "report 2.txt");
		AppFixture.waitFor(() -> saved.length() > 0 && names(panel).contains("report 2.txt"));
		assertEquals("served /files/report 2.txt", read(saved));

		paste("menu.paste.http", base + "missing.bin");
		ok();
		Thread.sleep(1000);
		assertEquals(Arrays.asList("report 2.txt"), Arrays.asList(folder.list()));
	}

	/** Job 60: "Open the address in the clipboard" hands an HTTP address to the download, a network path to SMB. */
	@Test
	public void openAddressOfItsKind() throws Exception {
		FileManagerPanel panel = (FileManagerPanel) app().getActivePanel();
		File folder = folderWith();
		open(panel, folder);
		paste("menu.paste.via", "http://127.0.0.1:" + http.getAddress().getPort() + "/files/via.txt");
		ok();
		AppFixture.waitFor(() -> new File(folder, "via.txt").length() > 0);

		if (!NetworkSmbTest.SHARE.isDirectory())
			return; // the network path needs the Samba server of .ci/start-samba (NetworkSmbTest says so)
		paste("menu.paste.via", "smb://root:pass@127.0.0.1/share/");
		ok();
		FileManagerPanel share = remotePanel();
		assertTrue(share.fileSystem instanceof VfsBrowser);
		AppFixture.waitFor(() -> share.fileSystem.getCurrentPath().contains("share"));
	}

	/**
	 * Job 59, then job 62: File > New makes an FTP connection (and offers SFTP and local network ones); Ctrl+Shift+N
	 * lists all connections and opens the chosen one. Then job 64 exports them, encrypted with a password.
	 */
	@Test
	public void newConnectionsListAndExport() throws Exception {
		String name = "New " + System.nanoTime();
		menu(msg("menu.file"), msg("action.make.new"), msg("menu.new.sftp.connection"));
		assertTrue(new NetworkFtpTest.JDialogText(dialog(msg("button.cancel"))).text.contains("SFTP"));
		press(msg("button.cancel"));
		menu(msg("menu.file"), msg("action.make.new"), msg("menu.new.local.network.connection"));
		assertTrue(new NetworkFtpTest.JDialogText(dialog(msg("button.cancel"))).text.contains(msg("menu.network")));
		press(msg("button.cancel"));
		menu(msg("menu.file"), msg("action.make.new"), msg("menu.new.ftp.connection"));
		fillAndOk("ftp://user:pass@127.0.0.1:2121/pub", name);
		AppFixture.waitFor(() -> menuItems(msg("menu.ftp")).contains(name));

		key(KeyEvent.VK_N, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
		JDialog list = dialog(msg("button.ok"));
		final int[] row = { -1 };
		onEdt(() -> {
			JTable table = AppFixture.find(list, JTable.class, null);
			for (int i = 0; i < table.getRowCount(); i++)
				if (((LabeledCheckPanel) table.getValueAt(i, 0)).label.getText().equals(msg("menu.ftp") + ": " + name))
					row[0] = i;
			table.setRowSelectionInterval(row[0], row[0]);
		});
		assertTrue(row[0] >= 0);
		ok();
		// the chosen connection's dialog, with its settings
		JDialog launch = dialog(msg("button.ok"));
		assertTrue(new NetworkFtpTest.JDialogText(launch).text.contains(name));
		press(msg("button.cancel"));

		File export = new File(folderWith(), "connections.cfg");
		menu(msg("menu.configuration"), msg("menu.network.configuration.export"));
		fillAndOk(export.getPath());
		fillAndOk("secret"); // the password
		AppFixture.waitFor(() -> export.length() > 0);
		assertFalse(read(export).contains(name));
		try (InputStream in = ByteCodec.decrypt(new FileInputStream(export), ByteCodec.createKey("secret"))) {
			String xml = new String(in.readAllBytes(), "UTF-8");
			assertTrue(xml, xml.contains("<ftp><url>ftp://user:pass@127.0.0.1:2121/pub</url><description>" + name + "</description>"));
		}
	}
}
