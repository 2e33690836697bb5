package com.mitetec;

import javax.swing.JPanel;

/**
 * An entry of the e-mail address book: a name and an e-mail address.
 */
public final class EmailContactSettings extends ConfigContext {

	public EmailContactSettings() {
		options.put("lists/name", new TextOption(Messages2.getString("text.name"), ""));
		options.put("lists/email", new TextOption(Messages2.getString("text.email.address"), ""));
	}

	public final ListTriple getConfig() {
		return new ListTriple(getKeys(), new String[] { "email.contact" }, new String[] { "emails" });
	}

	public final String getName() {
		return "lists/name";
	}

	public final JPanel decorate(JPanel panel) {
		return null;
	}

	public final String[] getKeys() {
		return new String[] { "lists/name", "lists/email" };
	}
}
