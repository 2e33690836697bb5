package com.mitetec;

import java.util.HashMap;
import java.util.Map;

/**
 * The Unix permissions of a local file, one flag per letter of the "ls -l"
 * mode (owner, group and others: read, write, execute), changed through the
 * "attribute.set" command of the MessageBundle.
 */
public final class PosixAttributes implements Configurable {
	public final String[] keys = { "0", "1", "2", "3", "4", "5", "6", "7", "8" };
	private final Map flags = new HashMap();
	private boolean ready = false;

	public PosixAttributes() {
		for (int i = 0; i < keys.length; i++) {
			flags.put(keys[i], Boolean.FALSE);
		}
	}

	public final boolean hasKey(String key) {
		return ((Boolean) flags.get(key)).booleanValue();
	}

	public final void put(String key, String value) {
		flags.put(key, Boolean.valueOf(value));
	}

	public final boolean accept(FileAccess fileSystem, FileEntry2 file) {
		try {
			String command = MessageBundle.getInstance().getFormattedProperty(MessageBundle.ATTRIBUTE_SET,
					new String[] { toString(), "\u0001" });
			new ProcessRunner().runCommand(command, fileSystem.getDisplayPath(file));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns the permissions in octal, as chmod takes them, e.g. "755".
	 */
	public final String toString() {
		StringBuffer octal = new StringBuffer();
		for (int group = 0; group < 3; group++) {
			int digit = 0;
			for (int bit = 0; bit < 3; bit++) {
				if (hasKey(keys[group * 3 + bit])) {
					digit += 4 >> bit;
				}
			}
			octal.append(digit);
		}
		return octal.toString();
	}

	public final boolean isReady() {
		return ready;
	}

	public final void setReady(boolean ready) {
		this.ready = ready;
	}
}
