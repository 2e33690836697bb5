package com.mitetec;

import javax.mail.BodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public final class MailBodyReader {
    public String text = "";

    public final void readBody(MimeMessage mimeMessage) throws Exception {
        if (mimeMessage.getContent() instanceof String) {
            this.text = mimeMessage.getContent().toString();
            return;
        }
        if (mimeMessage.getContent() instanceof MimeMultipart) {
            MimeMultipart mimeMultipart = (MimeMultipart)mimeMessage.getContent();
            int n = 0;
            while (n < mimeMultipart.getCount()) {
                BodyPart bodyPart = mimeMultipart.getBodyPart(n);
                if (bodyPart.getFileName() == null) {
                    this.text = bodyPart.getContent().toString();
                    break;
                }
                ++n;
            }
            return;
        }
    }

    public final String getText() {
        return this.text;
    }
}
