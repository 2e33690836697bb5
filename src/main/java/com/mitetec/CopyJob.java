/*
 * Contract for a timed copy task. prepare receives the source and destination plugins, file access
 * objects, file entries and a tracker, while start copies from an input stream to an output
 * stream, given a name and a byte size.
 */
package com.mitetec;

import java.io.InputStream;
import java.io.OutputStream;

public interface CopyJob extends TimedRunnable {

    byte SLOT_A = 91;
    byte SLOT_B = 92;
    byte SLOT_C = 93;
    byte SLOT_D = 94;
    byte SLOT_E = 95;
    byte SLOT_F = 96;
    byte SLOT_G = 97;
    byte SLOT_H = 98;

    void prepare(
        AbstractPlugin srcPlugin,
        FileAccess srcFs,
        FileEntry2 srcFile,
        AbstractPlugin dstPlugin,
        FileAccess dstFs,
        FileEntry2 dstFile,
        Tracker tracker
    ) throws Exception;

    void start(
        InputStream in,
        OutputStream out,
        String name,
        long size,
        Tracker tracker
    ) throws Exception;
}
