package com.mitetec;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number formats and the status texts under a file table: the entry under
 * the cursor and the figures of the listing.
 */
public final class Formats {

	/** Format of sizes in KB, MB and GB. */
	public static final DecimalFormat decimalFormat = new DecimalFormat("#,##0.#", new DecimalFormatSymbols(Locale.US));

	/**
	 * Describes the entry under the cursor: its name, and its size for a file
	 * (read as the size column does, see FileEntry3).
	 *
	 * @param fileSystem the file system of the panel
	 * @param stats the figures of the listing
	 * @param interpolator converts the sizes shown
	 * @return the text, empty when no entry is under the cursor
	 */
	public static final String describeItem(FileAccess fileSystem, FileStatistics stats, Interpolator interpolator) {
		FileEntry2 entry = stats.selected;
		if (entry == null) {
			return "";
		}
		StringBuffer text = new StringBuffer(entry.getName());
		if (entry.isFile()) {
			text.append("  ").append(FileEntry3.formatSize((long) interpolator.interpolate(entry.getLength())));
		}
		return text.toString();
	}

	/**
	 * Describes the listing: the numbers of files and directories, their total
	 * size, the selection and the free space.
	 *
	 * @param freeSpaceText the free space text, or null
	 * @param fileSystem the file system of the panel
	 * @param stats the figures of the listing
	 * @param interpolator converts the sizes shown
	 * @return the text
	 */
	public static final String describeResult(String freeSpaceText, FileAccess fileSystem, FileStatistics stats,
			Interpolator interpolator) {
		StringBuffer text = new StringBuffer();
		text.append(Messages2.getString("text.files")).append(": ").append(stats.fileCount).append(", ")
				.append(Messages2.getString("text.directories")).append(": ").append(stats.directoryCount).append(", ")
				.append(FileEntry3.formatSize((long) interpolator.interpolate(stats.totalSize)));
		if (stats.selectedCount > 0) {
			text.append("  [").append(stats.selectedCount).append(": ")
					.append(FileEntry3.formatSize((long) interpolator.interpolate(stats.selectedSize))).append("]");
		}
		if (!TextUtils.isBlank(freeSpaceText)) {
			text.append(", ").append(freeSpaceText);
		}
		return text.toString();
	}
}
