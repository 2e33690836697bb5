package com.mitetec;

import java.io.RandomAccessFile;
import java.io.StringReader;

public final class RandomAccessFileReader extends StringReader {
    public RandomAccessFileReader(RandomAccessFile file) throws Exception {
        super(new FileContents().read(file));
    }
}
