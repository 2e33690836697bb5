/*
 * Reader over the text that Mp3InfoFormatter.describe builds from a file; the whole text is
 * produced when the reader is constructed.
 */
package com.mitetec;

import java.io.RandomAccessFile;
import java.io.StringReader;

public final class RandomAccessFileReader extends StringReader {
    public RandomAccessFileReader(RandomAccessFile file) throws Exception {
        super(new Mp3InfoFormatter().describe(file));
    }
}
