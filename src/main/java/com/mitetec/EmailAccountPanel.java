package com.mitetec;

import org.dom4j.Document;

/**
 * Dialog page that lists the e-mail accounts: each by its address and the
 * server it sends through.
 */
public final class EmailAccountPanel extends DocumentResolverBase {
	private final ConfigXmlHelper helper = new ConfigXmlHelper();

	public EmailAccountPanel() {
		enabled = true;
	}

	public final String transform(String name, Document document) {
		try {
			String server = helper.getConfigText(document, "email/server_address").trim();
			return server.equals("") ? name : new StringBuffer(name).append(" (").append(server).append(")").toString();
		} catch (Exception e) {
			return name;
		}
	}
}
