/*
 * Extracts an archive by running the external tool resolved for "unpack_rar". getArgs and the exec
 * call pass the archive path and the name folder with a trailing separator. readEntry parses each
 * output line into a path relative to that folder, and keeps the last line so that isOk can test
 * it against "All OK". On Windows the tool runs through ProcessRunner.runCommandWithListener;
 * elsewhere it is made executable and started directly.
 */
package com.mitetec;

import java.io.File;
import java.util.StringTokenizer;

public final class RarUnpacker extends ArchiveEntry
{
    private String lastOutput;
    
    public RarUnpacker(final Task3 task3, final String s, final String s2) {
        super(task3, s, s2);
        this.lastOutput = "";
    }
    
    public final String getSource() {
        return "unpack_rar";
    }
    
    public final void prepare() {
    }
    
    public final void finish() {
    }
    
    public final boolean isOk() {
        return TextUtils.equalsSafe(this.lastOutput, "All OK");
    }
    
    /**
     * Returns a path only once the inherited counter exceeds 5. It strips the second token by the
     * name's length: for example, name "/tmp/out/" and token "/tmp/out/a/b.txt" give "a/b.txt". A
     * token no longer than the name gives null. Every line passed in becomes lastOutput.
     */
    public final String readEntry(final String lastOutput) {
        String s = null;
        if (this.counter > 5) {
            final StringTokenizer stringTokenizer = new StringTokenizer(lastOutput);
            if (stringTokenizer.hasMoreTokens()) {
                // The first token is skipped; the second one holds the extracted path
                stringTokenizer.nextToken();
                if (stringTokenizer.hasMoreTokens()) {
                    final String nextToken2 = stringTokenizer.nextToken();
                    if (nextToken2.length() > this.name.length()) {
                        s = nextToken2.substring(this.name.length());
                    }
                }
            }
        }
        this.lastOutput = lastOutput;
        return s;
    }
    
    /**
     * Also requires the tool file to exist. The length check keeps all five byte reads inside the
     * array.
     */
    public static final boolean isRarArchive(final byte[] array, final String path) {
        // RAR signature: "Rar!" followed by 0x1A
        return new File(ArchiveEntry.resolveMessage("unpack_rar", null)).exists() && array.length > 4 && array[0] == 82 && array[1] == 97 && array[2] == 114 && array[3] == 33 && array[4] == 26;
    }
    
    public final String[] getArgs() {
        // Returns the archive path, then the output folder with a trailing separator.
        return new String[] { this.path, TextUtils.ensureEndsWithString(this.name, PlatformInfo.fileSeparator) };
    }
    
    public final void setTarget(final String s) {
        if (PlatformInfo.isWindows) {
            new ProcessRunner().runCommandWithListener(this, s);
        }
        else {
            this.makeExecutable(s);
            try {
                // Its last two arguments match getArgs. A failure to start is only printed.
                final Process process = Runtime.getRuntime().exec(new String[] { s, "x", "-r", "-y", "-o+", this.path, TextUtils.ensureEndsWithString(this.name, PlatformInfo.fileSeparator) }, EnvProvider.getEnvironment());
                new ProcessRunner().readOutput(process, this, s, null);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
