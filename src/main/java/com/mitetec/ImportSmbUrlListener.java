/*
 * Imports SMB connection settings from a document at a URL. Each action queues a task through
 * ThreadUtils.enqueue; the task opens the URL typed in the row, reads it as XML and pushes its
 * values into the owning SmbConnectionPanel for the FIELD_KEYS set.
 */
package com.mitetec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

public final class ImportSmbUrlListener implements ActionListener {
    public final SmbConnectionPanel owner;
    private final LabeledInputRow urlRow;

    public ImportSmbUrlListener(SmbConnectionPanel configContext, LabeledInputRow urlOption) {
        owner = configContext;
        urlRow = urlOption;
    }

    public final void actionPerformed(ActionEvent e) {
        ThreadUtils.enqueue(new Runnable() {
            public final ImportSmbUrlListener owner;
            private final LabeledInputRow urlRow;

            {
                owner = ImportSmbUrlListener.this;
                urlRow = ImportSmbUrlListener.this.urlRow;
            }

            public final void run() {
                try {
                    // The URL text is read when the task runs, not when the button is pressed. Any
                    // failure, from a malformed URL to unreadable XML, is only printed.
                    new ConfigXmlHelper().pushDocumentValues(XmlUtils.readDocument(new URL(urlRow.getValue().toString()
                    ).openStream()), ImportSmbUrlListener.getOwner(owner), SmbConnectionPanel.FIELD_KEYS);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    public static final SmbConnectionPanel getOwner(ImportSmbUrlListener instance) {
        return instance.owner;
    }
}
