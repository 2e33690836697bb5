/*
 * Listener for file entry changes tagged with a mode byte, which also reports its own mode.
 */
package com.mitetec;

public interface TypedSink {
   byte MODE_READ = 1;
   byte MODE_WRITE = 2;

   void onChange(FileEntry2 entry, byte mode);

   byte getMode();
}
