/*
 * Contract for writing named entries with their length, modification time and options into an
 * output stream, then finishing and reporting completion.
 */
package com.mitetec;

import java.io.InputStream;
import java.io.OutputStream;

public interface EntryWriter {
   public void writeTo(OutputStream stream) throws Exception;
   public void finish() throws Exception;
   void writeEntry(String name, long length, long lastModified, InputStream input, Configurable options) throws Exception;
   public boolean isComplete();
}
