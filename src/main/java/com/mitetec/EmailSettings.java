/*
 * Registers six email account options in the inherited options map, each under a slash-separated
 * key and labeled with a localized string. getKeys lists those keys for getConfig, which pairs
 * them with the "email.server" section and "server" name. decorate fills in a default port of 25
 * when the port field is still empty.
 */
package com.mitetec;

import javax.swing.JPanel;

public final class EmailSettings extends ConfigContext {
    public String emailAddress;
    public String serverAddress;
    public String serverPort;
    public String userName;
    public String password;
    public String protocol;

    public EmailSettings() {
	TextOption optAddress = new TextOption(Messages2.getString("text.email.address"), "");
	options.put("email/email_address", optAddress);
	TextOption optHost = new TextOption(Messages2.getString("text.server.name"), "");
	options.put("email/server_address", optHost);
	TextOption optPort = new TextOption(Messages2.getString("text.port"), "");
	options.put("email/server_port", optPort);
	TextOption optUser = new TextOption(Messages2.getString("text.username"), "");
	options.put("email/user_name", optUser);
	PasswordOption optPassword = new PasswordOption(Messages2.getString("text.password"), "");
	options.put("email/password", optPassword);
	// The protocol combo box offers "SMTP" as its only choice and starts with it selected.
	LabeledComboBox prot = new LabeledComboBox(Messages2.getString("text.protocol"), new Object[] {
	    "SMTP"
	}, "SMTP");
	options.put("email/protocol", prot);
    }

    public final ListTriple getConfig() {
	return new ListTriple(getKeys(), new String[] {
	    "email.server"
	}, new String[] {
	    "server"
	});
    }

    public final String getName() {
	return "email/email_address";
    }

    public final JPanel decorate(JPanel page) {
	// An empty port becomes "25", and a port the user already entered is kept. No panel is built
	// here, so the caller gets null back.
	String portValue = getValueOf("email/server_port");
	if (portValue.equals("")) {
	    setValue("email/server_port", "25");
	}
	return null;
    }

    public final String[] getKeys() {
	// In this order user name and password come before the port, which differs from the order the
	// constructor puts them in.
	return new String[] {
	    "email/email_address",
	    "email/server_address",
	    "email/user_name",
	    "email/password",
	    "email/server_port",
	    "email/protocol"
	};
    }
}
