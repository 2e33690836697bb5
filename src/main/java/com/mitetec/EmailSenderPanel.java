package com.mitetec;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The e-mail panel (type "emailsender"): the composer page and a tool bar to
 * send the e-mail through the chosen account's SMTP server, to reopen saved
 * and sent e-mails and to clear the composer.
 */
public final class EmailSenderPanel extends PageHost {
	private final JPanel panel = SwingHelper.createTransparentPanel();
	public final SavedEmailManager savedEmails;

	public EmailSenderPanel(WorkspaceController host, Object owner, String name) throws Exception {
		super(host, owner, name);
		this.savedEmails = new SavedEmailManager(host, this, host.currentProject);
		final EmailComposerPage composer = new EmailComposerPage();
		setPages(new ContentPanel[] { composer }, 0);
		composer.getSubjectField().getDocument().addDocumentListener(new DocumentListener() {
			public final void insertUpdate(DocumentEvent event) {
				updateTitle();
			}

			public final void removeUpdate(DocumentEvent event) {
				updateTitle();
			}

			public final void changedUpdate(DocumentEvent event) {
				updateTitle();
			}
		});
		AbstractButton send = new HoverBorderButton();
		send.setIcon(CachedImage.loadImage("panels/emailsender.png").icon);
		send.setToolTipText(Messages2.getString("button.tooltip.send.email"));
		send.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent event) {
				send();
			}
		});
		AbstractButton clear = new HoverBorderButton();
		clear.setIcon(CachedImage.loadImage("clear.png").icon);
		clear.setToolTipText(Messages2.getString("menu.clear"));
		clear.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent event) {
				getComposer().reset();
			}
		});
		final PopupMenu configMenu = new PopupMenu();
		configMenu.add(createConfigItem(Messages2.getString("text.email.account"), new EmailAccountType()));
		configMenu.add(createConfigItem(Messages2.getString("title.window.address.book"), new EmailBookInfo()));
		configMenu.add(createConfigItem(Messages2.getString("text.email.subject"), new EmailContentType()));
		final AbstractButton config = new HoverBorderButton();
		config.setText(Messages2.getString("menu.configuration"));
		config.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent event) {
				SwingHelper.refreshPopupMenu(configMenu);
				configMenu.show(config, 0, config.getHeight());
			}
		});
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.setBorder(null);
		panel.add(send);
		panel.add(savedEmails.button);
		panel.add(clear);
		panel.add(config);
	}

	/** A menu item that opens the editor of the profiles of a section (accounts, addresses, subjects). */
	private IconMenuItem createConfigItem(String text, final ConfigSection section) {
		return new IconMenuItem(text, null, new ActionListener() {
			public final void actionPerformed(ActionEvent event) {
				if (section.updateMenuState(workspace)) {
					getComposer().build();
				}
			}
		});
	}

	/** Opens a new e-mail panel with the files of the selections attached. */
	public static final EmailSenderPanel open(WorkspaceController controller, ItemSelection[] selections) throws Exception {
		EmailSenderPanel emailPanel = (EmailSenderPanel) controller.createPanel("emailsender", null);
		for (int i = 0; i < selections.length; i++) {
			emailPanel.getComposer().apply(selections[i].tab, selections[i].files);
		}
		return emailPanel;
	}

	public final EmailComposerPage getComposer() {
		return (EmailComposerPage) getValue(EmailComposerPage.class.getName());
	}

	/**
	 * Makes the e-mail of the composer with the chosen account, or tells the
	 * user what is missing and returns null.
	 */
	public final EmailSender createEmailFor(Task3 task) throws Exception {
		EmailComposerPage composer = getComposer();
		Map account = composer.getAccount();
		if (account == null) {
			workspace.showDialog(new DefaultDialogOptions(), Messages2.getString("error"), new Object[] { Messages2.getString("error.email.no.account") }, 0, 1);
			return null;
		}
		task.reportProgress(-1, composer.getField("email/subject"));
		List attachments = composer.getAttachments();
		List paths = new ArrayList(attachments.size());
		for (int i = 0; i < attachments.size(); i++) {
			FileEntry attachment = (FileEntry) attachments.get(i);
			paths.add(attachment.document.fileSystem.getPathString(attachment.path));
		}
		return new EmailSender((String) account.get("email/email_address"), (String) account.get("email/server_address"), (String) account.get("email/server_port"),
			(String) account.get("email/protocol"), (String) account.get("email/user_name"), (String) account.get("email/password"),
			addresses(composer.getField("email/to")), addresses(composer.getField("email/cc")), addresses(composer.getField("email/bc")),
			composer.getField("email/subject"), (String) composer.getPrimaryValue(), paths,
			((Boolean) composer.getSecondaryValue()).booleanValue() ? EmailSender.HTML : EmailSender.PLAIN_TEXT);
	}

	/** The addresses of a field ("a@b.c, Name <d@e.f>"). */
	private static List addresses(String text) throws Exception {
		InternetAddress[] parsed = InternetAddress.parse(text);
		List list = new ArrayList(parsed.length);
		for (int i = 0; i < parsed.length; i++) {
			list.add(parsed[i].toString());
		}
		return list;
	}

	/**
	 * Sends the e-mail in the background: to all recipients at once, or one
	 * e-mail to each recipient; a copy is kept among the saved e-mails.
	 */
	public final void send() {
		final EmailComposerPage composer = getComposer();
		workspace.addToolWindow(new Task3() {
			public final int getPriority() {
				return 9;
			}

			public final void run() {
				workspace.registerPanel(this, EmailSenderPanel.this);
				try {
					EmailSender sender = createEmailFor(this);
					if (sender == null) {
						return;
					}
					MimeMessage message = sender.buildMessage();
					ProgressTracker tracker = new ProgressTracker(this);
					if (composer.isIndividual()) {
						List recipients = addresses(composer.getField("email/to"));
						recipients.addAll(addresses(composer.getField("email/cc")));
						recipients.addAll(addresses(composer.getField("email/bc")));
						for (int i = 0; i < recipients.size(); i++) {
							sender.setRecipients(Collections.singletonList(recipients.get(i)), null, null);
							tracker.begin(sender.getSentSize());
							sender.send(tracker);
						}
					} else {
						tracker.begin(sender.getSentSize());
						sender.send(tracker);
					}
					saveCopy(message, composer.getField("email/subject") + " (" + composer.getField("email/to") + ")");
				} catch (Exception e) {
					e.printStackTrace();
					workspace.showDialog(new DefaultDialogOptions(), Messages2.getString("error"), new Object[] { "<HTML>" + Messages2.getString("error.when.send.email") + "<BR>" + e.getMessage() + "</HTML>" }, 0, 1);
				} finally {
					workspace.unregisterPanel(this, EmailSenderPanel.this);
				}
			}
		});
	}

	/** Keeps a copy of a sent e-mail (.eml) in the saved e-mails. */
	private void saveCopy(MimeMessage message, String description) throws Exception {
		String path = AppPaths.ensureDirectory(AppPaths.createUniqueFileName(SavedEmailManager.SAVED_DIRECTORY, "email_", ".eml"));
		OutputStream out = new FileOutputStream(path);
		try {
			message.writeTo(out);
		} finally {
			out.close();
		}
		savedEmails.addSave(workspace.currentProject.fileSystem.fromPath(path), description);
	}

	public final JComponent createComponent() {
		return panel;
	}

	public final void onSuspend() {
	}

	public final String getTypeKey() {
		return "emailsender";
	}

	public final Icon getIcon() {
		return CachedImage.loadImage("panels/emailsender.png").icon;
	}

	public final void updateTitle() {
		EmailComposerPage composer = getComposer();
		String subject = composer == null ? "" : composer.getField("email/subject");
		setTextNow(Messages2.getString("panel.EmailSender") + (subject.equals("") ? "" : " - " + subject));
	}

	public final void onRelease() {
		Disposer.disposeAll(savedEmails);
	}
}
