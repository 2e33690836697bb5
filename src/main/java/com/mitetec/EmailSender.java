/*
 * Builds and sends one MIME email through JavaMail. The constructor stores the server settings,
 * addresses and content, buildMessage creates the session and message and measures its size, and
 * send transmits it. send builds the message on first use and reuses it afterwards, so the
 * message, the recipient arrays and sentSize are state shared between these methods. setRecipients
 * dereferences the message, so it only works once buildMessage has run.
 */
package com.mitetec;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public final class EmailSender {
	// text formats
	public static final byte PLAIN_TEXT = 1;
	public static final byte HTML = 2;
	private final InternetAddress fromAddress;
	private final String host;
	private final String port;
	private final String protocol;
	private final String user;
	private final String password;
	private final List toList;
	private final List ccList;
	private final List bccList;
	private final String subject;
	private final String body;
	private final List attachments;
	/**
	 * Compared only with HTML; any other value, PLAIN_TEXT included, produces a plain text body.
	 */
	private final int bodyType;
	private String encoding = PlatformInfo.defaultEncoding;
	private List sentLog = new ArrayList();
	private InternetAddress[] allRecipients = null;
	private InternetAddress[] toRecipients = null;
	private InternetAddress[] ccRecipients = null;
	private InternetAddress[] bccRecipients = null;
	public long sentSize = 0;
	private TrackingMimeMessage message = null;
	private Session session = null;

	public EmailSender(String from, String host, String port, String protocol, String user, String password,
			List to, List cc, List bcc, String subject, String body, List attachments, int bodyType) throws Exception {
		// The encoding starts as the platform default and is replaced by what ResourceProperties
		// returns for it; it is used for the subject, the body text and address display names.
		encoding = new ResourceProperties().getEncoding(encoding);
		// Parsing happens here, so a malformed sender address makes the constructor throw.
		this.fromAddress = toAddress(from);
		this.host = host;
		this.port = port;
		this.protocol = protocol;
		this.user = user;
		this.password = password;
		this.toList = to;
		this.ccList = cc;
		this.bccList = bcc;
		this.subject = subject;
		this.body = body;
		this.attachments = attachments;
		this.bodyType = bodyType;
	}

	public final List send(ProgressTracker monitor) throws Exception {
		if (message == null) {
			buildMessage();
		}
		// Set on every call, so a reused message reports to the latest tracker.
		message.keyProvider = monitor;
		new StringBuffer("send email to: ").append(joinAddresses(allRecipients)).toString();
		// Delivery goes to allRecipients rather than to the header recipients, so BCC addresses,
		// which sit in the same array, are included.
		Transport.send(message, allRecipients);
		return sentLog;
	}

	public final MimeMessage buildMessage() throws Exception {
		sentLog.clear();
		Properties sessionProperties = new Properties();
		sessionProperties.setProperty("mail.transport.protocol", protocol.toLowerCase());
		sessionProperties.setProperty("mail.host", host);
		sessionProperties.setProperty("mail.smtp.port", port);
		sessionProperties.setProperty("mail.user", user);
		sessionProperties.setProperty("mail.password", password);
		// Authentication is enabled only for a non-empty password: "" yields "false", anything
		// else "true"; the Authenticator below supplies the same user and password.
		sessionProperties.setProperty("mail.smtp.auth", String.valueOf(!password.equals("")));
		sessionProperties.setProperty("mail.smtp.timeout", "15000");
		session = Session.getInstance(sessionProperties, new Authenticator() {
			public final PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication(user, password);
			}
		});
		session.setDebug(false);
		message = new TrackingMimeMessage(session);
		message.setFrom(fromAddress);
		message.setSubject(subject, encoding);
		MimeBodyPart content;
		// With attachments the body becomes the first part of a multipart message; without, it is
		// set directly on the message, so callers pass an empty list, not null, when there are
		// none.
		if (attachments.size() > 0) {
			content = new MimeBodyPart();
			if (bodyType == HTML) {
				content.setContent(body, "text/html; charset=" + encoding);
			} else {
				content.setText(body, encoding);
			}
			Multipart multipart = new MimeMultipart();
			multipart.addBodyPart(content);
			for (int i = 0; i < attachments.size(); i++) {
				content = new MimeBodyPart();
				// Each item's toString is taken as a file path; the part's file name is that
				// file's name without its directory.
				FileDataSource fileSource = new FileDataSource(attachments.get(i).toString());
				content.setDataHandler(new DataHandler(fileSource));
				content.setFileName(fileSource.getName());
				multipart.addBodyPart(content);
			}
			this.message.setContent(multipart);
		} else {
			if (bodyType == HTML) {
				message.setContent(body, "text/html; charset=" + encoding);
			} else {
				message.setText(body, encoding);
			}
		}
		// Recipients are set before measuring so that their headers count towards sentSize.
		setRecipients(toList, ccList, bccList);
		// measure the size of the complete message
		CountingOutputStream bytes = new CountingOutputStream(null);
		// sentSize is the byte count of the fully written message, measured once here; later
		// setRecipients calls do not update it.
		message.writeTo(bytes);
		sentSize = bytes.count;
		return message;
	}

	public final void setRecipients(final List to, final List cc, final List bcc) throws Exception {
		toRecipients = toAddresses(to);
		// TO is always set, even when empty; the CC and BCC headers are set only when they have
		// entries.
		message.setRecipients(Message.RecipientType.TO, toRecipients);
		ccRecipients = toAddresses(cc);
		if (ccRecipients.length > 0) {
			message.setRecipients(Message.RecipientType.CC, ccRecipients);
		}
		bccRecipients = toAddresses(bcc);
		if (bccRecipients.length > 0) {
			message.setRecipients(Message.RecipientType.BCC, bccRecipients);
		}
		int index = 0;
		// Concatenated in TO, CC, BCC order: with 2 TO, 1 CC and 0 BCC the array has 3 slots, TO
		// at 0 and 1, CC at 2.
		allRecipients = new InternetAddress[toRecipients.length + ccRecipients.length + bccRecipients.length];
		for (int i = 0; i < toRecipients.length; i++) {
			allRecipients[index++] = toRecipients[i];
		}
		for (int i = 0; i < ccRecipients.length; i++) {
			allRecipients[index++] = ccRecipients[i];
		}
		for (int i = 0; i < bccRecipients.length; i++) {
			allRecipients[index++] = bccRecipients[i];
		}
	}

	/**
	 * Comma and space separated, so two addresses give "a, b"; an empty array gives an empty
	 * string.
	 */
	private String joinAddresses(InternetAddress[] addresses) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < addresses.length; i++) {
			if (i > 0) {
				buffer.append(", ");
			}
			buffer.append(addresses[i].toString());
		}
		return buffer.toString();
	}

	private InternetAddress[] toAddresses(List recipients) throws Exception {
		// A null list counts as no recipients.
		if (recipients == null) {
			return new InternetAddress[] {};
		}
		InternetAddress[] list = new InternetAddress[recipients.size()];
		for (int i = 0; i < recipients.size(); i++) {
			list[i] = toAddress(recipients.get(i).toString());
		}
		return list;
	}

	private InternetAddress toAddress(String addressText) throws Exception {
		// Parses the text, then rebuilds the address so that its personal name is encoded with the
		// chosen encoding.
		InternetAddress sender = new InternetAddress(addressText);
		return new InternetAddress(sender.getAddress(), sender.getPersonal(), encoding);
	}

	public final long getSentSize() {
		return sentSize;
	}

	/**
	 * Static accessors that read another instance's private credentials.
	 */
	static final String getUser(EmailSender frame) {
		return frame.user;
	}

	static final String getPassword(EmailSender frame) {
		return frame.password;
	}
}
