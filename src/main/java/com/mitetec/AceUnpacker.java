/*
 * Drives an external ACE extraction tool for one archive. isAceArchive accepts data only when the
 * tool file exists and fixed byte values sit at offsets 7 through 13. setTarget then runs the
 * tool; on non-Windows systems it passes extract options, the archive path and the output folder.
 * readEntry turns each later line of the tool's output into an extracted path relative to the
 * output folder. getArgs supplies the same two trailing arguments as the direct command.
 */
package com.mitetec;

import java.io.File;
import java.util.StringTokenizer;

public final class AceUnpacker extends ArchiveEntry {
   private String tempPath;

   public AceUnpacker(Task3 task, String source, String target) {
      super(task, source, target);
   }

   @Override
   public final String getSource() {
      return "unpack_ace";
   }

   @Override
   public final void prepare() {
   }

   @Override
   public final void finish() {
   }

   @Override
   public final boolean isOk() {
      return true;
   }

   @Override
   public final String readEntry(String line) {
      String result = null;

      StringTokenizer tokenizer;
      // Output lines are ignored until the inherited counter exceeds 7; after that the second
      // whitespace-separated token is taken as the file path.
      if (this.counter > 7 && (tokenizer = new StringTokenizer(line)).hasMoreTokens()) {
         tokenizer.nextToken();
         if (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            // Strips a prefix as long as name. Example: name "/tmp/out" (8 characters) and token
            // "/tmp/out/a.txt" give "/a.txt"; a token no longer than name yields null.
            if (token.length() > super.name.length()) {
               result = token.substring(super.name.length());
            } else {
               result = null;
            }
         }
      }

      return result;
   }

   public static final boolean isAceArchive(byte[] data, String fileName) {
      // The tool location comes from resolveMessage for the key unpack_ace, and without that file
      // no data is accepted. Data of 15 bytes or fewer is rejected before any index is read.
      File file = new File(resolveMessage("unpack_ace", null));
      if (!file.exists()) {
         return false;
      } else {
         return data.length <= 15
               || data[7] != 42
               || data[8] != 42
               || data[9] != 65
               || data[10] != 67
               || data[11] != 69
               || data[12] != 42
               || data[13] != 42
            ? false
            : true;
      }
   }

   @Override
   public final String[] getArgs() {
      return new String[]{super.path, TextUtils.ensureEndsWithString(super.name, PlatformInfo.fileSeparator)};
   }

   @Override
   public final void setTarget(String executable) {
      if (PlatformInfo.isWindows) {
         new ProcessRunner().runCommandWithListener(this, executable);
      } else {
         // On other systems the tool is made executable first. It is then run with the environment
         // from EnvProvider, and its output is fed back to this object through
         // ProcessRunner.readOutput; any failure is printed and the method returns.
         this.makeExecutable(executable);

         try {
            Process process = Runtime.getRuntime()
               .exec(
                  new String[]{executable, "x", "-f", "-o", "-y", super.path, TextUtils.ensureEndsWithString(super.name, PlatformInfo.fileSeparator)},
                  EnvProvider.getEnvironment()
               );
            new ProcessRunner().readOutput(process, this, executable, null);
         } catch (Exception e) {
            e.printStackTrace();
            return;
         }
      }
   }
}
