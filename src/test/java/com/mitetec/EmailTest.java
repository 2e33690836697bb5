package com.mitetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.Address;
import jakarta.mail.Message;
import jakarta.mail.Multipart;
import jakarta.mail.Part;
import jakarta.mail.internet.MimeMessage;

/** Jobs 102-111: the e-mail panel (composer, SMTP sending, .eml files, copying between e-mail panels, its profiles). */
public class EmailTest {

	private static GreenMail smtp;

	@BeforeClass
	public static void startServer() throws Exception {
		smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort());
		smtp.start();
	}

	@AfterClass
	public static void stopServer() {
		smtp.stop();
	}

	/** Each test starts with file panels only. */
	@Before
	public void closeEmailPanels() throws Exception {
		WorkspaceController app = AppFixture.app();
		SwingUtilities.invokeAndWait(() -> {
			for (FileObject2 panel : emailPanels(app))
				app.removePanel(panel);
			for (int side = 0; side < app.getTabbedPaneCount(); side++)
				for (int i = app.getTabCount2(side) - 1; i >= 0; i--)
					if (app.getTabComponent(side, i).content instanceof FileManagerPanel)
						app.selectTabAt(side, i);
		});
		focus(app, app.getSelectedPanelAt(0));
	}

	/** Job 102: attach two files with F5 from the file panel, fill the composer, send through the account's SMTP server. */
	@Test
	public void composeAndSendWithAttachments() throws Exception {
		WorkspaceController app = AppFixture.app();
		File folder = folderWith("report.txt", "notes.csv");
		writeAccount("me@example.org", smtp.getSmtp().getPort());
		EmailSenderPanel email = openEmailPanel(app);
		FileManagerPanel files = (FileManagerPanel) app.getSecondaryPanel();
		open(files, folder);
		SwingUtilities.invokeAndWait(() -> {
			files.setItemState(1, true);
			files.setItemState(2, true);
		});
		focus(app, files);
		clickOption(app, "Attach");
		AppFixture.waitFor(() -> email.getComposer().getAttachments().size() == 2);
		EmailComposerPage composer = email.getComposer();
		SwingUtilities.invokeAndWait(() -> {
			composer.build();
			composer.setSelectedIndex(0);
			composer.setField("email/to", "Ann <ann@example.org>, bob@example.org");
			composer.setField("email/cc", "carl@example.org");
			composer.setField("email/bc", "dora@example.org");
			composer.setField("email/subject", "Quarterly report");
			composer.setPlainBody("Hello,\nthe report is attached.");
			email.send();
		});
		AppFixture.waitFor(() -> received("Quarterly report").size() == 4);
		MimeMessage received = received("Quarterly report").get(0);
		assertEquals("Quarterly report", received.getSubject());
		assertEquals("me@example.org", received.getFrom()[0].toString());
		assertEquals(set("Ann <ann@example.org>", "bob@example.org"), set(received.getRecipients(Message.RecipientType.TO)));
		assertEquals(set("carl@example.org"), set(received.getRecipients(Message.RecipientType.CC)));
		assertEquals(null, received.getRecipients(Message.RecipientType.BCC));
		Multipart parts = (Multipart) received.getContent();
		assertEquals(3, parts.getCount());
		assertEquals("Hello,\r\nthe report is attached.", parts.getBodyPart(0).getContent().toString().replaceAll("\r?\n", "\r\n"));
		assertEquals("notes.csv", parts.getBodyPart(1).getFileName());
		assertEquals("report.txt", parts.getBodyPart(2).getFileName());
		assertEquals("content of report.txt", text(parts.getBodyPart(2)));
	}

	/** Job 103: the file popup's "Send by e-mail" opens an e-mail panel with the marked files attached. */
	@Test
	public void sendSelectedFilesByEmail() throws Exception {
		WorkspaceController app = AppFixture.app();
		File folder = folderWith("a.txt", "b.txt", "c.txt");
		filePanelWith(app, folder, 1, 3);
		final PopupMenu[] popup = new PopupMenu[1];
		SwingUtilities.invokeAndWait(() -> popup[0] = ContextMenuBuilder.buildContextMenu(app, true));
		SwingUtilities.invokeAndWait(() -> AppFixture.release(AppFixture.find(popup[0], JMenuItem.class, Messages2.getString("menu.send.by.email"))));
		AppFixture.waitFor(() -> attachedToNewPanel(app).equals(set("a.txt", "c.txt")));
	}

	/** Job 104: Clipboard > Clipboard contents > Send by e-mail attaches the files of the internal clipboard. */
	@Test
	public void sendClipboardFilesByEmail() throws Exception {
		WorkspaceController app = AppFixture.app();
		File folder = folderWith("x.txt", "y.txt");
		filePanelWith(app, folder, 1, 2);
		AppFixture.clickMenu(app, Messages2.getString("menu.internal.clipboard"), Messages2.getString("menu.clear.internal.clipboard"));
		AppFixture.waitFor(() -> ContextMenuBuilder.getCommandRegistry().getCount() == 0);
		AppFixture.clickMenu(app, Messages2.getString("menu.internal.clipboard"), Messages2.getString("menu.add.to.internal.clipboard"));
		AppFixture.waitFor(() -> ContextMenuBuilder.getCommandRegistry().getCount() > 0);
		AppFixture.clickMenu(app, Messages2.getString("menu.internal.clipboard"), Messages2.getString("menu.clipboard.function"),
				Messages2.getString("menu.send.by.email"));
		AppFixture.waitFor(() -> attachedToNewPanel(app).equals(set("x.txt", "y.txt")));
	}

	/** Job 105: Save e-mail (F5) writes the composed e-mail as an .eml file into the folder of the other panel. */
	@Test
	public void saveEmailIntoOtherPanelsFolder() throws Exception {
		WorkspaceController app = AppFixture.app();
		File folder = folderWith("photo.jpg");
		writeAccount("me@example.org", smtp.getSmtp().getPort());
		EmailSenderPanel email = emailBesideFolder(app, folder);
		EmailComposerPage composer = email.getComposer();
		SwingUtilities.invokeAndWait(() -> {
			composer.build();
			composer.setField("email/to", "ann@example.org");
			composer.setField("email/subject", "Holiday");
			composer.setPlainBody("See the photo.");
		});
		clickOption(app, "SaveEmail");
		typeAndConfirm("holiday");
		File saved = new File(folder, "holiday.eml");
		AppFixture.waitFor(() -> saved.length() > 0);
		String eml = new String(Files.readAllBytes(saved.toPath()), "UTF-8");
		assertTrue(eml, eml.contains("Subject: Holiday") && eml.contains("To: ann@example.org") && eml.contains("See the photo."));
	}

	/** Job 106: Load e-mail (F6) on an .eml file of the file panel fills the e-mail panel beside it. */
	@Test
	public void loadEmlIntoComposer() throws Exception {
		WorkspaceController app = AppFixture.app();
		File folder = folderWith("plan.txt");
		javax.mail.internet.MimeMessage mail = new javax.mail.internet.MimeMessage(javax.mail.Session.getInstance(new java.util.Properties()));
		mail.setFrom(new javax.mail.internet.InternetAddress("me@example.org"));
		mail.setRecipients(javax.mail.Message.RecipientType.TO, "Ann <ann@example.org>, bob@example.org");
		mail.setRecipients(javax.mail.Message.RecipientType.CC, "carl@example.org");
		mail.setRecipients(javax.mail.Message.RecipientType.BCC, "dora@example.org");
		mail.setSubject("Project plan");
		javax.mail.internet.MimeMultipart multipart = new javax.mail.internet.MimeMultipart();
		javax.mail.internet.MimeBodyPart body = new javax.mail.internet.MimeBodyPart();
		body.setText("The plan is attached.");
		multipart.addBodyPart(body);
		javax.mail.internet.MimeBodyPart attachment = new javax.mail.internet.MimeBodyPart();
		attachment.attachFile(new File(folder, "plan.txt"));
		multipart.addBodyPart(attachment);
		mail.setContent(multipart);
		try (java.io.OutputStream out = new java.io.FileOutputStream(new File(folder, "plan.eml"))) {
			mail.writeTo(out);
		}
		EmailSenderPanel email = emailBesideFolder(app, folder);
		focusFiles(app, "plan.eml");
		clickOption(app, "LoadEmail");
		EmailComposerPage composer = email.getComposer();
		AppFixture.waitFor(() -> composer.getField("email/subject").equals("Project plan") && composer.getAttachments().size() == 1
				&& !composer.getPrimaryValue().equals(""));
		assertEquals("\"Ann\" <ann@example.org>, bob@example.org", composer.getField("email/to"));
		assertEquals("carl@example.org", composer.getField("email/cc"));
		assertEquals("dora@example.org", composer.getField("email/bc"));
		assertEquals("The plan is attached.", composer.getPrimaryValue());
		FileEntry loaded = (FileEntry) composer.getAttachments().get(0);
		assertEquals("content of plan.txt", new String(Files.readAllBytes(new File(loaded.document.fileSystem.getPathString(loaded.path)).toPath()), "UTF-8"));
	}

	/** Job 107: Attachment (F2) hands the selected attachment to the platform's "open" command. */
	@Test
	public void showAttachmentRunsOpenCommand() throws Exception {
		WorkspaceController app = AppFixture.app();
		File folder = folderWith("scan 1.txt");
		EmailSenderPanel email = emailBesideFolder(app, folder);
		focusFiles(app, "scan 1.txt");
		clickOption(app, "Attach");
		AppFixture.waitFor(() -> email.getComposer().getAttachments().size() == 1);
		java.lang.reflect.Field field = MessageBundle.class.getDeclaredField("properties");
		field.setAccessible(true);
		java.util.Properties commands = (java.util.Properties) field.get(MessageBundle.getInstance());
		String key = "open.os." + PlatformInfo.osKey, before = commands.getProperty(key);
		commands.setProperty(key, "touch {0}.shown");
		try {
			focus(app, email);
			clickOption(app, "Attachment");
			AppFixture.waitFor(() -> new File(folder, "scan 1.txt.shown").exists());
		} finally {
			if (before == null)
				commands.remove(key);
			else
				commands.setProperty(key, before);
		}
	}

	/** Job 108: with e-mail panels on both sides, F5-F8 copy the account (sender address), subject, content and attachments across. */
	@Test
	public void copyToOtherEmailPanel() throws Exception {
		WorkspaceController app = AppFixture.app();
		File folder = folderWith("one.txt", "two.txt");
		writeAccount("me@example.org", smtp.getSmtp().getPort());
		writeAccount("boss@example.org", smtp.getSmtp().getPort(), 2);
		EmailSenderPanel left = emailBesideFolder(app, folder);
		FileManagerPanel files = focusFiles(app, "one.txt");
		files.setItemState(1, true);
		files.setItemState(2, true);
		clickOption(app, "Attach");
		AppFixture.waitFor(() -> left.getComposer().getAttachments().size() == 2);
		focus(app, files);
		EmailSenderPanel right = openEmailPanel(app);
		assertTrue(app.findTabPosition(left)[0] != app.findTabPosition(right)[0]);
		SwingUtilities.invokeAndWait(() -> {
			left.getComposer().build();
			right.getComposer().build();
			left.getComposer().setSelectedIndex(1);
			left.getComposer().setField("email/subject", "Minutes");
			left.getComposer().setHtmlBody("<b>Minutes</b> of the meeting");
		});
		focus(app, left);
		for (String option : new String[] { "CopyAddress", "CopySubject", "CopyContent", "CopyAttachment" })
			clickOption(app, option);
		EmailComposerPage copy = right.getComposer();
		AppFixture.waitFor(() -> copy.getAttachments().size() == 2);
		assertEquals("boss@example.org", copy.getAccount().get("email/email_address"));
		assertEquals("Minutes", copy.getField("email/subject"));
		assertEquals("<b>Minutes</b> of the meeting", copy.getPrimaryValue());
		assertEquals(Boolean.TRUE, copy.getSecondaryValue());
		assertEquals(set("one.txt", "two.txt"), names(copy));
	}

	/**
	 * Job 109: an account, an address and a subject made in the editors of the e-mail panel's Configuration menu are offered by
	 * the composer; "Send each e-mail separately" sends one e-mail per recipient.
	 */
	@Test
	public void profilesAndIndividualSending() throws Exception {
		WorkspaceController app = AppFixture.app();
		for (ConfigSection section : new ConfigSection[] { new EmailAccountType(), new EmailBookInfo(), new EmailContentType() })
			for (Object path : section.getFiles())
				new File((String) path).delete();
		EmailSenderPanel email = openEmailPanel(app);
		editProfile(email, "text.email.account", "me@example.org", "127.0.0.1", "", "", String.valueOf(smtp.getSmtp().getPort()));
		editProfile(email, "title.window.address.book", "Ann Smith", "ann@example.org");
		String listed = editProfile(email, "text.email.subject", "Monthly invoice");
		assertEquals("Monthly invoice", listed);
		EmailComposerPage composer = email.getComposer();
		assertEquals("me@example.org", composer.getAccount().get("email/email_address"));
		SwingUtilities.invokeLater(() -> AppFixture.find(composer, AbstractButton.class, "...").doClick());
		AppFixture.waitFor(() -> topDialog() != null && AppFixture.find(topDialog(), AbstractButton.class, Messages2.getString("text.selection.all")) != null);
		SwingUtilities.invokeAndWait(() -> AppFixture.find(topDialog(), AbstractButton.class, Messages2.getString("text.selection.all")).doClick());
		press(Messages2.getString("button.ok"));
		AppFixture.waitFor(() -> composer.getField("email/to").equals("\"Ann Smith\" <ann@example.org>"));
		SwingUtilities.invokeAndWait(() -> {
			composer.setField("email/to", composer.getField("email/to") + ", bob@example.org");
			composer.setField("email/subject", "Monthly invoice");
			AppFixture.find(composer, JCheckBox.class, Messages2.getString("text.email.configuration.individual.send")).doClick();
			email.send();
		});
		AppFixture.waitFor(() -> received("Monthly invoice").size() == 2);
		Set<String> to = new HashSet<>();
		for (MimeMessage one : received("Monthly invoice")) {
			assertEquals(1, one.getRecipients(Message.RecipientType.TO).length);
			to.add(one.getRecipients(Message.RecipientType.TO)[0].toString());
		}
		assertEquals(set("Ann Smith <ann@example.org>", "bob@example.org"), to);
	}

	/** Job 110: a sent e-mail is kept; the history button of another e-mail panel opens it again. */
	@Test
	public void reopenSentEmail() throws Exception {
		WorkspaceController app = AppFixture.app();
		writeAccount("me@example.org", smtp.getSmtp().getPort());
		EmailSenderPanel first = openEmailPanel(app);
		SwingUtilities.invokeAndWait(() -> {
			first.getComposer().build();
			first.getComposer().setField("email/to", "eve@example.org");
			first.getComposer().setField("email/subject", "Reminder");
			first.getComposer().setHtmlBody("Do not forget, Zo\u00eb.");
			first.send();
		});
		AppFixture.waitFor(() -> received("Reminder").size() == 1);
		if (java.nio.charset.Charset.defaultCharset().newEncoder().canEncode('\u00eb'))
			assertEquals("Do not forget, Zo\u00eb.", received("Reminder").get(0).getContent());
		EmailSenderPanel second = openEmailPanel(app);
		String item = "Reminder (eve@example.org)";
		AppFixture.waitFor(() -> second.savedEmails.button.isEnabled());
		SwingUtilities.invokeAndWait(() -> second.savedEmails.button.doClick());
		SwingUtilities.invokeAndWait(() -> {
			for (java.awt.Window w : java.awt.Window.getWindows())
				for (JPopupMenu menu : popups(w))
					if (AppFixture.find(menu, JMenuItem.class, item) != null)
						AppFixture.find(menu, JMenuItem.class, item).doClick();
		});
		AppFixture.waitFor(() -> second.getComposer().getField("email/subject").equals("Reminder"));
		assertEquals("eve@example.org", second.getComposer().getField("email/to"));
		assertEquals("Do not forget, Zo\u00eb.", second.getComposer().getPrimaryValue());
	}

	/** The rule of job 110: the history keeps the newest 20 sent e-mails and deletes the files of older ones. */
	@Test
	public void historyKeepsNewestTwenty() throws Exception {
		WorkspaceController app = AppFixture.app();
		writeAccount("me@example.org", smtp.getSmtp().getPort());
		EmailSenderPanel email = openEmailPanel(app);
		for (int i = 0; i < 21; i++) {
			String subject = "Batch " + i;
			SwingUtilities.invokeAndWait(() -> {
				email.getComposer().build();
				email.getComposer().setField("email/to", "eve@example.org");
				email.getComposer().setField("email/subject", subject);
				email.send();
			});
			AppFixture.waitFor(() -> received(subject).size() == 1);
		}
		AppFixture.waitFor(() -> new File(SavedEmailManager.SAVED_DIRECTORY).list((d, n) -> n.endsWith(".eml")).length == 20);
		email.savedEmails.prepareMenu();
		assertEquals(20, email.savedEmails.size());
		Set<String> kept = new HashSet<>();
		for (int i = 0; i < 20; i++)
			kept.add(email.savedEmails.getDescription(email.savedEmails.get(i)));
		assertTrue(kept.contains("Batch 20 (eve@example.org)") && !kept.contains("Batch 0 (eve@example.org)"));
	}

	/** Job 111 (Windows only): Help > Support request shows on Windows only and opens a mailto: URL with the "open" command. */
	@Test
	public void supportRequestOnWindowsOnly() throws Exception {
		WorkspaceController app = AppFixture.app();
		JMenuItem item = AppFixture.find(app.frame.getJMenuBar(), JMenuItem.class, Messages2.getString("menu.support.request"));
		assertEquals(PlatformInfo.isWindows, item.isVisible());
		java.util.Properties o1 = new java.util.Properties();
		o1.load(MessageBundle.class.getResourceAsStream("o1"));
		assertEquals("rundll32 url.dll,FileProtocolHandler mailto:support@vendor.example?subject=MiteTec 2.0 support",
				o1.getProperty("open.os.windows").replace("{0}", "mailto:support@vendor.example?subject=MiteTec 2.0 support"));
	}

	/** The mistakes the e-mail panel checks for: no account, no file name, a file that is no e-mail. */
	@Test
	public void mistakesAreReported() throws Exception {
		WorkspaceController app = AppFixture.app();
		for (Object path : new EmailAccountType().getFiles())
			new File((String) path).delete();
		File folder = folderWith("notes.txt");
		EmailSenderPanel email = emailBesideFolder(app, folder);
		SwingUtilities.invokeAndWait(() -> {
			email.getComposer().build();
			email.send();
		});
		assertEquals(Messages2.getString("error.email.no.account"), dialogText());
		press(Messages2.getString("button.ok"));

		clickOption(app, "SaveEmail");
		typeAndConfirm("  ");
		focusFiles(app, "notes.txt");
		clickOption(app, "LoadEmail");
		assertEquals(Messages2.getString("error.when.load.email"), dialogText());
		press(Messages2.getString("button.ok"));
		assertEquals(set("notes.txt"), set(folder.list()));
		assertEquals("", email.getComposer().getField("email/subject"));
	}

	// --- helpers -------------------------------------------------------------------------------------------------

	/**
	 * Chooses the item of the e-mail panel's Configuration menu, adds a profile with these field values on the editor's page
	 * and closes the editor; returns how the list showed the profile.
	 */
	static String editProfile(EmailSenderPanel email, String item, String... values) throws Exception {
		AbstractButton config = AppFixture.find((java.awt.Container) email.createComponent(), AbstractButton.class, Messages2.getString("menu.configuration"));
		SwingUtilities.invokeAndWait(config::doClick);
		SwingUtilities.invokeLater(() -> {
			for (java.awt.Window w : java.awt.Window.getWindows())
				for (JPopupMenu menu : popups(w))
					if (menu.isShowing() && AppFixture.find(menu, JMenuItem.class, Messages2.getString(item)) != null)
						AppFixture.find(menu, JMenuItem.class, Messages2.getString(item)).doClick();
		});
		press(Messages2.getString("menuitem.add"));
		AppFixture.waitFor(() -> fields().size() >= values.length && topDialog() != null && AppFixture.find(topDialog(), AbstractButton.class, Messages2.getString("button.cancel")) != null);
		SwingUtilities.invokeAndWait(() -> {
			List<javax.swing.text.JTextComponent> fields = fields();
			for (int i = 0; i < values.length; i++)
				if (!values[i].isEmpty())
					fields.get(i).setText(values[i]);
		});
		press(Messages2.getString("button.ok"));
		AppFixture.waitFor(() -> AppFixture.find(topDialog(), JList.class, null) != null && AppFixture.find(topDialog(), JList.class, null).getModel().getSize() == 1);
		String listed = AppFixture.find(topDialog(), JList.class, null).getModel().getElementAt(0).toString();
		press(Messages2.getString("button.ok"));
		AppFixture.waitFor(() -> topDialog() == null);
		SwingUtilities.invokeAndWait(() -> { });
		return listed;
	}

	/** The newest dialog that shows, or null. */
	static java.awt.Window topDialog() {
		java.awt.Window top = null;
		for (java.awt.Window w : java.awt.Window.getWindows())
			if (w.isShowing() && w instanceof javax.swing.JDialog)
				top = w;
		return top;
	}

	/** The text fields of the newest dialog, in order. */
	static List<javax.swing.text.JTextComponent> fields() {
		List<javax.swing.text.JTextComponent> fields = new ArrayList<>();
		if (topDialog() != null)
			collect(topDialog(), fields);
		return fields;
	}

	private static void collect(java.awt.Container c, List<javax.swing.text.JTextComponent> fields) {
		for (java.awt.Component child : c.getComponents()) {
			if (child instanceof javax.swing.text.JTextComponent && child.isShowing() && ((javax.swing.text.JTextComponent) child).isEditable())
				fields.add((javax.swing.text.JTextComponent) child);
			else if (child instanceof java.awt.Container)
				collect((java.awt.Container) child, fields);
		}
	}

	/** Waits for a button with this text in the newest dialog, presses it and waits until that dialog closed or another opened. */
	static void press(String text) throws Exception {
		AppFixture.waitFor(() -> topDialog() != null && AppFixture.find(topDialog(), AbstractButton.class, text) != null);
		java.awt.Window dialog = topDialog();
		AbstractButton button = AppFixture.find(dialog, AbstractButton.class, text);
		SwingUtilities.invokeLater(button::doClick);
		AppFixture.waitFor(() -> topDialog() != dialog);
	}

	/** The text of the message the newest dialog shows. */
	static String dialogText() throws Exception {
		AppFixture.waitFor(() -> topDialog() != null && AppFixture.find(topDialog(), JEditorPane.class, null) != null);
		javax.swing.text.Document text = AppFixture.find(topDialog(), JEditorPane.class, null).getDocument();
		return text.getText(0, text.getLength()).trim();
	}

	static List<JPopupMenu> popups(java.awt.Window w) {
		List<JPopupMenu> list = new ArrayList<>();
		popups(w, list);
		return list;
	}

	private static void popups(java.awt.Container c, List<JPopupMenu> list) {
		for (java.awt.Component child : c.getComponents()) {
			if (child instanceof JPopupMenu)
				list.add((JPopupMenu) child);
			else if (child instanceof java.awt.Container)
				popups((java.awt.Container) child, list);
		}
	}

	/** A file panel on the folder on one side, a new e-mail panel (active) on the other. */
	static EmailSenderPanel emailBesideFolder(WorkspaceController app, File folder) throws Exception {
		FileObject2 active = app.getActivePanel();
		FileManagerPanel files = (FileManagerPanel) app.getSecondaryPanel();
		open(files, folder);
		focus(app, active);
		EmailSenderPanel email = openEmailPanel(app);
		assertTrue(app.getSecondaryPanel() == files);
		return email;
	}

	/** The active panel becomes a file panel on the folder with these rows marked. */
	static FileManagerPanel filePanelWith(WorkspaceController app, File folder, int... rows) throws Exception {
		FileManagerPanel files = (FileManagerPanel) app.getActivePanel();
		open(files, folder);
		SwingUtilities.invokeAndWait(() -> {
			for (int row : rows)
				files.setItemState(row, true);
		});
		return files;
	}

	/** Makes the file panel beside the e-mail panel active with the cursor on the named file. */
	static FileManagerPanel focusFiles(WorkspaceController app, String name) throws Exception {
		FileManagerPanel files = (FileManagerPanel) app.getSecondaryPanel();
		focus(app, files);
		SwingUtilities.invokeAndWait(() -> files.selectByName(name, 0));
		return files;
	}

	/**
	 * Clicks into the panel (the file list, the e-mail text) as a user does, on its tab first when another tab hides it,
	 * and waits until it is the active one.
	 */
	static void focus(WorkspaceController app, FileObject2 panel) throws Exception {
		int[] at = app.findTabPosition(panel);
		TitledTabbedPane tabs = app.getTabbedPane(at[0]);
		java.awt.Rectangle tab = tabs.getBoundsAt(at[1]);
		if (tabs.getSelectedIndex() != at[1])
			AppFixture.click(tabs, tab.x + tab.width / 2, tab.y + tab.height / 2);
		AppFixture.click(panel instanceof FileManagerPanel ? ((FileManagerPanel) panel).fileTable
				: AppFixture.find(panel, javax.swing.JTextArea.class, null));
		AppFixture.waitFor(() -> app.getActivePanel() == panel);
	}

	/** Types the text into the text field of the newest dialog and presses OK. */
	static void typeAndConfirm(String text) throws Exception {
		AppFixture.waitFor(() -> fields().size() == 1);
		SwingUtilities.invokeAndWait(() -> fields().get(0).setText(text));
		press(Messages2.getString("button.ok"));
	}

	/** The names of the files attached in the active panel, when it is an e-mail panel. */
	static Set<String> attachedToNewPanel(WorkspaceController app) {
		return app.getActivePanel() instanceof EmailSenderPanel ? names(((EmailSenderPanel) app.getActivePanel()).getComposer()) : set();
	}

	static Set<String> names(EmailComposerPage composer) {
		Set<String> names = new HashSet<>();
		for (Object o : composer.getAttachments())
			names.add(((FileEntry) o).path.getName());
		return names;
	}

	static File folderWith(String... names) throws Exception {
		File folder = Files.createTempDirectory("mitetec-mail").toFile();
		for (String name : names)
			Files.write(new File(folder, name).toPath(), ("content of " + name).getBytes("UTF-8"));
		return folder;
	}

	static void writeAccount(String address, int port) throws Exception {
		writeAccount(address, port, 1);
	}

	static void writeAccount(String address, int port, int number) throws Exception {
		File dir = new File(new EmailAccountType().getPath());
		dir.mkdirs();
		String xml = "<configuration><email><email_address>" + address + "</email_address><server_address>127.0.0.1</server_address>"
				+ "<user_name></user_name><password></password><server_port>" + port + "</server_port><protocol>SMTP</protocol></email></configuration>";
		Files.write(new File(dir, "server_" + number + ConfigSection.SUFFIX).toPath(), xml.getBytes("UTF-8"));
	}

	static EmailSenderPanel openEmailPanel(WorkspaceController app) throws Exception {
		List<FileObject2> before = emailPanels(app);
		AppFixture.clickMenu(app, "File", "New", "E-mail");
		AppFixture.waitFor(() -> emailPanels(app).size() > before.size() && app.getActivePanel() instanceof EmailSenderPanel
				&& !before.contains(app.getActivePanel()));
		EmailSenderPanel panel = (EmailSenderPanel) app.getActivePanel();
		AppFixture.waitFor(() -> { // the tab shows the panel's title
			int[] tab = app.findTabPosition(panel);
			return Messages2.getString("panel.EmailSender").equals(app.getTabbedPane(tab[0]).getTitleAt(tab[1]));
		});
		return panel;
	}

	/** The e-mail panels in the tabs of both sides. */
	static List<FileObject2> emailPanels(WorkspaceController app) {
		List<FileObject2> panels = new ArrayList<>();
		for (int side = 0; side < app.getTabbedPaneCount(); side++)
			for (int i = 0; i < app.getTabCount2(side); i++)
				if (app.getTabComponent(side, i).content instanceof EmailSenderPanel)
					panels.add(app.getTabComponent(side, i).content);
		return panels;
	}

	static void open(FileManagerPanel panel, File folder) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			try {
				panel.refreshPath(folder.getPath(), (byte) 8);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		AppFixture.waitFor(() -> new File(panel.fileSystem.getCurrentPath()).equals(folder));
	}

	/** Presses the button of the key bar with this option name (as F-keys do). */
	static void clickOption(WorkspaceController app, String option) throws Exception {
		AppFixture.waitFor(() -> app.getOptionButton(option) != null);
		SwingUtilities.invokeAndWait(() -> { });
		SwingUtilities.invokeLater(() -> app.getOptionButton(option).doClick());
	}

	/** The messages the SMTP server received with this subject. */
	static List<MimeMessage> received(String subject) {
		List<MimeMessage> list = new ArrayList<>();
		for (MimeMessage m : smtp.getReceivedMessages())
			try {
				if (subject.equals(m.getSubject()))
					list.add(m);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		return list;
	}

	static Set<String> set(Address[] addresses) {
		Set<String> set = new HashSet<>();
		for (Address a : addresses)
			set.add(a.toString());
		return set;
	}

	static Set<String> set(String... values) {
		return new HashSet<>(Arrays.asList(values));
	}

	static String text(Part part) throws Exception {
		return new String(part.getInputStream().readAllBytes(), "UTF-8");
	}
}
