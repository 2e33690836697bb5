package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * The composer page of the e-mail panel: account, To, CC, BCC, subject,
 * body (plain text or HTML) and the attached files.
 */
public final class EmailComposerPage extends ContentPanel implements SelectionAction2 {
	private final JComboBox accountBox = new JComboBox();
	private final List accounts = new ArrayList();
	private final JTextField toField = new JTextField();
	private final JTextField ccField = new JTextField();
	private final JTextField bccField = new JTextField();
	private final JComboBox subjectBox = new JComboBox();
	private final JTextArea bodyArea = new JTextArea();
	private final JCheckBox htmlBox = new JCheckBox("HTML");
	private final JCheckBox individualBox = new JCheckBox(Messages2.getString("text.email.configuration.individual.send"));
	private final TooltipList attachmentList = new TooltipList(new DefaultListModel());
	private final ItemListManager attachmentManager = new ItemListManager(ItemListManager.MODE_UNFLAGGED);

	public EmailComposerPage() {
		subjectBox.setEditable(true);
		JPanel fields = new JPanel();
		fields.setLayout(new GridLayout(5, 1));
		fields.add(createRow(Messages2.getString("text.email.account"), accountBox, false));
		fields.add(createRow(Messages2.getString("text.to"), toField, true));
		fields.add(createRow(Messages2.getString("text.cc"), ccField, true));
		fields.add(createRow(Messages2.getString("text.bcc"), bccField, true));
		fields.add(createRow(Messages2.getString("text.email.subject"), subjectBox, false));

		PopupMenu popupMenu = new PopupMenu();
		popupMenu.add(new IconMenuItem(Messages2.getString("menuitem.delete"), CachedImage.loadImage("textfield/delete.png").icon, new ActionListener() {
			public final void actionPerformed(ActionEvent event) {
				removeAttachments();
			}
		}));
		attachmentList.addMouseListener(new MouseAdapter() {
			public final void mouseClicked(MouseEvent event) {
				if (SwingUtilities.isRightMouseButton(event)) {
					SwingHelper.refreshPopupMenu(popupMenu);
					popupMenu.show(attachmentList, event.getX(), event.getY());
				} else if (event.getClickCount() == 2) {
					openSelectedAttachment();
				}
			}
		});
		attachmentList.addKeyListener(new KeyAdapter() {
			public final void keyPressed(KeyEvent event) {
				if (event.getKeyCode() == KeyEvent.VK_DELETE) {
					removeAttachments();
				}
			}
		});
		ScrollPane attachmentScroll = new ScrollPane(attachmentList);
		attachmentScroll.setPreferredSize(new Dimension(100, 80));

		JPanel bottom = new JPanel();
		bottom.setLayout(new BorderLayout());
		JPanel options = new JPanel();
		options.setLayout(new GridLayout(1, 2));
		options.add(htmlBox);
		options.add(individualBox);
		bottom.add(options, BorderLayout.NORTH);
		bottom.add(new FieldLabel(Messages2.getString("text.email.attachments") + ":"), BorderLayout.CENTER);
		bottom.add(attachmentScroll, BorderLayout.SOUTH);

		JPanel body = new JPanel();
		body.setLayout(new BorderLayout());
		body.add(new FieldLabel(Messages2.getString("text.email.body") + ":"), BorderLayout.NORTH);
		body.add(new ScrollPane(bodyArea), BorderLayout.CENTER);
		body.add(bottom, BorderLayout.SOUTH);

		setLayout(new BorderLayout());
		add(fields, BorderLayout.NORTH);
		add(body, BorderLayout.CENTER);
	}

	/** A labelled row; an address row has a button that picks addresses from the address book. */
	private JPanel createRow(String label, Component field, boolean addressBook) {
		JPanel row = new JPanel();
		row.setLayout(new BorderLayout());
		FieldLabel fieldLabel = new FieldLabel(label + ":");
		fieldLabel.setPreferredSize(new Dimension(110, 24));
		row.add(fieldLabel, BorderLayout.WEST);
		row.add(field, BorderLayout.CENTER);
		if (addressBook) {
			final JTextField target = (JTextField) field;
			ToolBarButton button = new ToolBarButton("...");
			button.setToolTipText(Messages2.getString("title.window.address.book"));
			button.addActionListener(new ActionListener() {
				public final void actionPerformed(ActionEvent event) {
					chooseAddresses(target);
				}
			});
			row.add(button, BorderLayout.EAST);
		}
		return row;
	}

	/** Adds the addresses checked in the address book to the field. */
	private void chooseAddresses(JTextField target) {
		EmailsPanel book = new EmailsPanel(getApp());
		DialogResult result = getApp().showDialog(new DialogOptions(), Messages2.getString("title.window.address.book"), new Object[] { Messages2.getString("title.window.address.book"), Messages2.getString("text.emails.list"), book.getEditor() }, 0, 5);
		if (result == null || result.index != 1) {
			return;
		}
		try {
			Document document = DocumentHelper.parseText(book.getValue().toString());
			List emails = document.selectNodes("//email");
			StringBuffer text = new StringBuffer(target.getText().trim());
			for (int i = 0; i < emails.size(); i++) {
				if (text.length() > 0) {
					text.append(", ");
				}
				text.append(((Element) emails.get(i)).getText());
			}
			target.setText(text.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Loads the accounts and the subject templates, keeping the current choices. */
	public final void build() {
		Object account = accountBox.getSelectedItem();
		Object subject = subjectBox.getEditor().getItem();
		ConfigXmlHelper helper = new ConfigXmlHelper();
		accounts.clear();
		accountBox.removeAllItems();
		List files = new EmailAccountType().getFiles();
		String[] keys = new EmailSettings().getKeys();
		for (int i = 0; i < files.size(); i++) {
			try {
				Map values = helper.readValuesFromFile((String) files.get(i), keys);
				accounts.add(values);
				accountBox.addItem(values.get("email/email_address"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (account != null) {
			accountBox.setSelectedItem(account);
		}
		subjectBox.removeAllItems();
		List subjects = new EmailContentType().loadDocuments();
		for (int i = 0; i < subjects.size(); i++) {
			try {
				subjectBox.addItem(helper.getConfigText((Document) subjects.get(i), "email/subject"));
			} catch (Exception e) {
			}
		}
		subjectBox.getEditor().setItem(subject);
	}

	public final Component createComponent() {
		return null;
	}

	public final String getName() {
		return Messages2.getString("panel.EmailSender");
	}

	public final CachedImage getIcon() {
		return CachedImage.loadImage("panels/emailsender.png");
	}

	public final Class[] getClasses() {
		return null;
	}

	/** The subject field, whose changes the panel title follows. */
	public final JTextField getSubjectField() {
		return (JTextField) subjectBox.getEditor().getEditorComponent();
	}

	/** Empties the message: addresses, subject, body and attachments. */
	public final void reset() {
		toField.setText("");
		ccField.setText("");
		bccField.setText("");
		subjectBox.getEditor().setItem("");
		bodyArea.setText("");
		htmlBox.setSelected(false);
		DefaultListModel model = (DefaultListModel) attachmentList.getModel();
		int[] all = new int[model.size()];
		for (int i = 0; i < all.length; i++) {
			all[i] = i;
		}
		attachmentManager.removeItems(getApp(), attachmentList, model, all);
	}

	private JTextField field(String key) {
		if (key.equals("email/to")) {
			return toField;
		} else if (key.equals("email/cc")) {
			return ccField;
		} else if (key.equals("email/bc")) {
			return bccField;
		}
		return getSubjectField();
	}

	/** Sets a field: email/to, email/cc, email/bc or email/subject. */
	public final void setField(String key, String value) {
		field(key).setText(value == null ? "" : value);
	}

	/** The text of a field: email/to, email/cc, email/bc or email/subject. */
	public final String getField(String key) {
		return field(key).getText();
	}

	public final void setPlainBody(String text) {
		setValues(text, Boolean.FALSE);
	}

	public final void setHtmlBody(String text) {
		setValues(text, Boolean.TRUE);
	}

	/** The body text. */
	public final Object getPrimaryValue() {
		return bodyArea.getText();
	}

	/** Whether the body is HTML (Boolean). */
	public final Object getSecondaryValue() {
		return Boolean.valueOf(htmlBox.isSelected());
	}

	/** Sets the body text and whether it is HTML. */
	public final void setValues(Object body, Object html) {
		bodyArea.setText(String.valueOf(body));
		bodyArea.setCaretPosition(0);
		htmlBox.setSelected(((Boolean) html).booleanValue());
	}

	/** The index of the chosen account. */
	public final int getSelectedIndex() {
		return accountBox.getSelectedIndex();
	}

	public final void setSelectedIndex(int index) {
		if (index < accountBox.getItemCount()) {
			accountBox.setSelectedIndex(index);
		}
	}

	/** The values of the chosen account (EmailSettings keys), or null when there is none. */
	public final Map getAccount() {
		int index = accountBox.getSelectedIndex();
		return index < 0 ? null : (Map) accounts.get(index);
	}

	public final boolean isIndividual() {
		return individualBox.isSelected();
	}

	/** The attached files (FileEntry). */
	public final List getAttachments() {
		DefaultListModel model = (DefaultListModel) attachmentList.getModel();
		List list = new ArrayList(model.size());
		for (int i = 0; i < model.size(); i++) {
			list.add(model.get(i));
		}
		return list;
	}

	/** Adds attachments (FileEntry). */
	public final void setAttachments(List attachments) {
		for (int i = 0; i < attachments.size(); i++) {
			attachmentManager.addFromItem(getApp(), null, attachmentList, null, attachments.get(i));
		}
	}

	/** Attaches the given files of a panel. */
	public final void apply(FileManagerPanel panel, FileEntry2[] entries) {
		attachmentManager.addItems(getApp(), attachmentList, null, panel, entries);
	}

	private void removeAttachments() {
		attachmentManager.removeItems(getApp(), attachmentList, (DefaultListModel) attachmentList.getModel(), attachmentList.getSelectedIndices());
	}

	/** Opens the selected attachment with the program the system has for it. */
	public final void openSelectedAttachment() {
		FileEntry attachment = (FileEntry) attachmentList.getSelectedValue();
		if (attachment == null) {
			return;
		}
		try {
			new ProcessLauncher().start(attachment.document.fileSystem.getPathString(attachment.path), null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
