package com.mitetec;

import org.dom4j.Document;

/**
 * Formats an address book entry (EmailContactSettings document) for display:
 * its name, or its e-mail address when it has no name.
 */
public final class ContactNameFormatter {
	private final ConfigXmlHelper helper = new ConfigXmlHelper();

	/** The name of the entry, or its address when the name is empty. */
	public final String formatDisplayName(Document document) {
		String name = text(document, "lists/name");
		return name.equals("") ? text(document, "lists/email") : name;
	}

	/** "name" &lt;address&gt;, or the bare address when the name is empty. */
	public final String formatNameWithAngleEmail(Document document) {
		String name = text(document, "lists/name");
		String email = text(document, "lists/email");
		return name.equals("") ? email : new StringBuffer("\"").append(name).append("\" <").append(email).append(">").toString();
	}

	private String text(Document document, String key) {
		try {
			return helper.getConfigText(document, key).trim();
		} catch (Exception e) {
			return "";
		}
	}
}
