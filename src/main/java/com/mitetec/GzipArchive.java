package com.mitetec;

import java.io.File;

/**
 * Unpacker that runs the external 7-Zip program (o1 template "unpack_7zip") on
 * a 7z archive; sibling of RarUnpacker and AceUnpacker.
 */
public final class GzipArchive extends ArchiveEntry {
	private final String format;

	private String lastOutput = "";

	public GzipArchive(final Task3 task, final String path, final String name, final String format) {
		super(task, path, name);
		this.format = format;
	}

	public final String getSource() {
		return "unpack_7zip";
	}

	public final void prepare() {
	}

	public final void finish() {
	}

	public final boolean isOk() {
		return lastOutput.indexOf("Everything is Ok") != -1;
	}

	public final String readEntry(final String line) {
		String entry = null;
		// 7-Zip reports each unpacked entry as "Extracting  <name>"
		if (line.startsWith("Extracting")) {
			entry = line.substring("Extracting".length()).trim();
		}
		// 7-Zip prints its summary after "Everything is Ok"
		if (line.trim().length() > 0 && !isOk()) {
			lastOutput = line;
		}
		return entry;
	}

	/**
	 * Returns the archive format ("7z") when the data starts with the 7-Zip
	 * signature and the unpacker program is installed, else null.
	 */
	public static final String readGzipName(final byte[] data, final String path) {
		if (!new File(ArchiveEntry.resolveMessage("unpack_7zip", null)).exists()) {
			return null;
		}
		return data.length > 5 && data[0] == '7' && data[1] == 'z' && data[2] == (byte) 0xBC && data[3] == (byte) 0xAF
				&& data[4] == 0x27 && data[5] == 0x1C ? "7z" : null;
	}

	public final String[] getArgs() {
		return new String[] { path, TextUtils.ensureEndsWithString(name, PlatformInfo.fileSeparator) };
	}

	public final void setTarget(final String executable) {
		if (PlatformInfo.isWindows) {
			new ProcessRunner().runCommandWithListener(this, executable);
		} else {
			makeExecutable(executable);
			try {
				final Process process = Runtime.getRuntime().exec(new String[] { executable, "x", "-y", "-t" + format,
						"-o" + TextUtils.ensureEndsWithString(name, PlatformInfo.fileSeparator), path }, EnvProvider.getEnvironment());
				new ProcessRunner().readOutput(process, this, executable, null);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
