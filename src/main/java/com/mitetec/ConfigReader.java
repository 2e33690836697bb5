/*
 * Parses a MIME message from the stream once, in the constructor, and keeps the body text
 * extracted by the mail reader. Both accessors return that stored text, and readText ignores its
 * own stream argument.
 */
package com.mitetec;

import java.io.InputStream;

public final class ConfigReader implements StreamTextReader {

	private MailBodyReader parser = new MailBodyReader();

	public ConfigReader(InputStream in) throws Exception {
		MimeMessageParser mimeParser = new MimeMessageParser();
		this.parser.readBody(mimeParser.parseMessage(in));
	}

	public final String readText(InputStream inputStream) throws Exception {
		return parser.text;
	}

	public final String getConfigText() {
		return parser.text;
	}

}
