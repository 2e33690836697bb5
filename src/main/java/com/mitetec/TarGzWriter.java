/*
 * Writes entries as a gzip-compressed tar archive. writeBuffered must be called first to wrap the
 * output, then writeEntry once per file, then finish to end the archive and close the streams.
 */
package com.mitetec;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.tools.tar.TarEntry;
import org.apache.tools.tar.TarOutputStream;

public final class TarGzWriter extends AbstractStreamWriter {
   public GZIPOutputStream gzipStream;
   public TarOutputStream tarStream = null;

   public final void writeBuffered(OutputStream output) throws Exception {
      // The gzip stream is created inline and reached only through tarStream, so closing tarStream
      // closes it and the output as well.
      this.tarStream = new TarOutputStream(new GZIPOutputStream(output));
   }

   public final void writeEntry(String target, long fileDate, long fileSize, InputStream input, Configurable parent) throws Exception {
      TarEntry tarEntry;
      (tarEntry = new TarEntry(target)).setModTime(fileDate);
      tarEntry.setSize(fileSize);
      this.tarStream.putNextEntry(tarEntry);
      byte[] copyBuffer = new byte[8192];
      int readLength;
      if(input != null) {
         // Copies in 8 KB chunks until the end of the stream; this method does not close input.
         while((readLength = input.read(copyBuffer, 0, 8192)) != -1) {
            this.tarStream.write(copyBuffer, 0, readLength);
         }
      }

      this.tarStream.closeEntry();
   }

   public final void finish() throws Exception {
      try {
         // finish writes the tar end records; on failure the stream is still closed and the
         // original exception rethrown, while any error from that close is dropped.
         this.tarStream.finish();
      } catch (Exception ex) {
         try {
            this.tarStream.close();
         } catch (Exception closeEx) {
         }
         throw ex;
      }

      this.tarStream.close();
   }

   public final boolean isComplete() {
      return false;
   }
}
