/*
 * Base for tasks that turn a whole input stream into one string and write it out. Subclasses
 * supply transformStream, and createTasks targets the panel's selected entries.
 */
package com.mitetec;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public abstract class TextTransformTask
extends StreamProcessor {
    public abstract String transformStream(InputStream input, ProgressCounter progress) throws Exception;

    public final Object writeTransformed(InputStream inputStream, ProgressCounter progressCounter, OutputStream outputStream) throws Exception {
        String string = this.transformStream(inputStream, progressCounter);
        // The writer uses the platform default charset and is flushed but not closed, so the
        // output stream stays open for the caller.
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);
        outputStreamWriter.write(string.toCharArray());
        outputStreamWriter.flush();
        return null;
    }

    public final ItemSelection[] createTasks(FileManagerPanel fileManagerPanel) {
        return new ItemSelection[]{new ItemSelection(fileManagerPanel, fileManagerPanel.getSelectedEntries())};
    }

    public final String padLeft(String string, int n) {
        // Pads the string to width n, using '0' as the fill character.
        return TextUtils.padLeftChar(string, n, '0');
    }

}
