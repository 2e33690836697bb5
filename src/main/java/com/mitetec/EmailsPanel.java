/*
 * Shows a checkable list of email recipients and converts it to and from an XML string. setValue
 * rebuilds the rows from the contact documents that EmailBookInfo loads. It then checks each row
 * whose lower-cased address matches an `email` node in the given XML, and appends addresses that
 * match no contact as checked rows. getValue writes the label of every checked row back out as
 * CDATA inside `emails`. The constructor calls setValue(null), so the list starts with every
 * contact unchecked.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.mail.internet.InternetAddress;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.dom.DOMCDATA;
import org.dom4j.io.SAXReader;

public final class EmailsPanel extends SettingHandler {
    private final CheckableListPanel model = new CheckableListPanel();
    private final JComponent listComponent;

    public EmailsPanel(WorkspaceController c) {
	List itemList = Arrays.asList(new LabeledCheckPanel[] {
	});
	listComponent = model.createView(c, "title1", new Object[] {
	    Messages2.getString("text.emails.list"), itemList
	}).component;
	// Both the preferred and the current size are set to 380 by 270 pixels.
	listComponent.setPreferredSize(new Dimension(380, 270));
	listComponent.setSize(new Dimension(380, 270));
	setValue(null);
    }

    public final void setValue(Object settings) {
	// Clears every row first, so calling this again does not duplicate contacts.
	while (model.tableModel.getRowCount() > 0) {
	    model.tableModel.removeRow(0);
	}
	// Each address goes into lowerEmails in the same step as its table row is added, and the table
	// is empty at the start. As a result, an index in lowerEmails is the row index of the same
	// contact.
	List lowerEmails = new ArrayList();
	List names = new ArrayList();
	ConfigXmlHelper xhelper = new ConfigXmlHelper();

	EmailBookInfo book = new EmailBookInfo();
	ContactNameFormatter f = new ContactNameFormatter();
	List docs = book.loadDocuments();
	for (int k = 0; k < docs.size(); k++) {
	    Document doc = (Document)docs.get(k);
	    try {
		String name = f.formatNameWithAngleEmail(doc);
		String mailUpper = xhelper.getConfigText(doc, "lists/email").trim().toLowerCase();
		lowerEmails.add(mailUpper);
		names.add(name);
		model.tableModel.addRow(new Object[] {
		    new LabeledCheckPanel(name, false)
		});
	    }catch (Exception e) {
		// A contact that fails to format or read is skipped entirely, with neither a list entry
		// nor a row, which keeps the indexes aligned.
		e.printStackTrace();
	    }
	}

	if (settings != null) {
	    SAXReader reader = new SAXReader();
	    try {
		// no DOCTYPE, so no external entities are resolved
		reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
	    }catch (Exception e) {
	    }
	    StringReader sreader = new StringReader(settings.toString());
	    try {
		Document doc = reader.read(sreader);
		List emailNodes = doc.selectNodes("//email");
		for (int k = 0; k < emailNodes.size(); k++) {
		    Node emNode = (Node)emailNodes.get(k);
		    String email = emNode.getText();
		    try {
			InternetAddress address = new InternetAddress(email);
			int idx = lowerEmails.indexOf(address.getAddress().trim().toLowerCase());
			if (idx > -1) {
			    LabeledCheckPanel panel = (LabeledCheckPanel)model.tableModel.getValueAt(idx, 0);
			    panel.checkBox.setSelected(true);
			}else {
			    // An address with no matching contact is kept as a checked row whose label is the
			    // raw node text.
			    model.tableModel.addRow(new Object[] {
				new LabeledCheckPanel(email, true)
			    });
			}
		    }catch (Exception e) {
			//ignore invalid email address
		    }
		}
	    }catch (Exception e) {
		e.printStackTrace();
	    }finally {
		try {
		    sreader.close();
		}catch (Exception e) {
		}
	    }
	}
    }

    public final Object getValue() {
	Document doc = DocumentHelper.createDocument();
	Element emailsElem = doc.addElement("emails");
	for (int k = 0; k < model.tableModel.getRowCount(); k++) {
	    try {
		LabeledCheckPanel panel = (LabeledCheckPanel)model.tableModel.getValueAt(k, 0);
		if (panel.checkBox.isSelected()) {
		    // The label text is what gets saved, so for contact rows it is the formatted name with
		    // the email in angle brackets. On reload, InternetAddress pulls the bare address back
		    // out of it to find the row again.
		    emailsElem.addElement("email").add(new DOMCDATA(panel.label.getText()));
		}
	    }catch (Exception e) {
		e.printStackTrace();
	    }
	}
	// Only the `emails` element is serialized, without the document around it.
	return emailsElem.asXML();
    }

    public final Component createPanel() {
	JPanel panel = (JPanel)SwingHelper.wrapInEtchedPanel(new JPanel());
	panel.setLayout(new BorderLayout());
	panel.add(listComponent, BorderLayout.CENTER);
	return panel;
    }

    public final Component getEditor() {
	return listComponent;
    }
}
