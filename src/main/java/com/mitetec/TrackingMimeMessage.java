/*
 * MIME message that counts the bytes it writes. writeTo wraps the target stream in a
 * CountingOutputStream tied to the current ProgressTracker and has MimeMessage write through it.
 * The six constructors only pass their arguments to the matching MimeMessage constructors.
 */
package com.mitetec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.mail.Folder;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.InternetHeaders;
import javax.mail.internet.MimeMessage;

/**
 * Message with output tracking.
 */
public final class TrackingMimeMessage extends MimeMessage {
  /**
   * Wrapper from the latest writeTo; null until the first write and replaced on each later call.
   */
  private CountingOutputStream zipWriter = null;
  public ProgressTracker keyProvider = null;

  public TrackingMimeMessage(final Session session) {
    super(session);
  }

  public TrackingMimeMessage(Session session, InputStream stream) throws MessagingException {
    super(session, stream);
  }

  public TrackingMimeMessage(final MimeMessage mimeMessage) throws MessagingException {
    super(mimeMessage);
  }

  public TrackingMimeMessage(final Folder folder, final int msgnum) {
    super(folder, msgnum);
  }

  public TrackingMimeMessage(final Folder folder, final InputStream is, final int msgnum) throws MessagingException {
    super(folder, is, msgnum);
  }

  public TrackingMimeMessage(final Folder folder, final InternetHeaders headers, final byte[] content, final int msgnum) throws MessagingException {
    super(folder, headers, content, msgnum);
  }

  public final void writeTo(final OutputStream os, final String[] ignoreList) throws MessagingException, IOException {
    // The tracker is read at write time, so setKeyProvider must come before writeTo to take effect
    // for that write.
    zipWriter = new CountingOutputStream(os, keyProvider);
    super.writeTo(zipWriter, ignoreList);
  }

  public final CountingOutputStream getZipWriter() {
    return zipWriter;
  }

  public final void setKeyProvider(final ProgressTracker tracker) {
    keyProvider = tracker;
  }
}
