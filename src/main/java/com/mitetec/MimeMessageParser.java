/*
 * Builds MIME messages from raw streams: loadMessage opens a file entry's stream through the file
 * system and hands it to parseMessage, which parses it in a JavaMail session and rejects a message
 * with no usable headers.
 */
package com.mitetec;

import java.io.InputStream;
import java.util.Properties;

import javax.mail.Session;
import javax.mail.internet.MimeMessage;

/**
 * Parses Mime messages
 */
public final class MimeMessageParser {

    /**
     * Parses a message from the stream.
     * @return Message
     * @throws Exception  if parsing fails.
     */
    public final MimeMessage parseMessage(InputStream source) throws Exception {

        // This is the JVM-wide system Properties object, so the mail settings put here stay
        // visible to the whole process.
        Properties props = System.getProperties();

        // Setup mail server
        props.put("mail.host", "smtp.server.com"); //$NON-NLS-1$ //$NON-NLS-2$

        // Specify the desired transport.
        props.put("mail.transport.protocol", "smtp"); //$NON-NLS-1$ //$NON-NLS-2$

        Session session = Session.getInstance(props, null);

        MimeMessage msg = new MimeMessage(session, source);        
        
        // True only when all seven header getters return null; any one set field, such as just a
        // subject, lets the message through.
        final boolean nullable = (((msg.getSender() == null) && (msg.getSubject() == null)) && (msg.getDescription() == null)) &&
            ((msg.getReplyTo() == null) && (msg.getReceivedDate() == null)) &&
            (msg.getFrom() == null) && (msg.getSentDate() == null);

        if (nullable) {
            throw new NullPointerException("every thing is Nullable"); //$NON-NLS-1$			
        }
        return msg;
    }

    public final MimeMessage loadMessage(FileManagerPanel document, FileEntry2 path) throws Exception {
    	AbstractPlugin proto = document.fileSystem.createStreamFactory();
		try {
			return parseMessage(document.fileSystem.openInputStream(path, proto));
		} finally {
			try {
				// Runs in finally so the stream factory is reset whether parsing succeeds or
				// throws; errors from reset are ignored so they cannot replace the parse result or
				// exception.
				proto.reset();
			} catch (final Exception ie) {
			}
		}    	
    }
}
