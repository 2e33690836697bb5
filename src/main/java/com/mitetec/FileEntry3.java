/*
 * Lazily works out a display string and byte size for a FileEntry2, and formats byte counts for
 * display. apply stores the entry and invalidates the cached text; computeDisplayText later reads
 * the entry once, sets size and clears the entry. Until that happens, size holds -2. The static
 * format methods turn byte counts into strings ending in B, KB, MB or GB.
 */
package com.mitetec;

public final class FileEntry3 extends CachedTextItem {
    private static final short SIZE_KB_LIMIT = 10240;
    private static final short KILOBYTE = 1024;
    private static final double MEGABYTE = 1048576D;
    private static final double GIGABYTE = 1.073741824E9D;
    private static final String DIRECTORY_LABEL = Messages2.getString("text.directory.short");
    private static final String UP_DIRECTORY_LABEL = Messages2.getString("text.up.directory.short.name");

    /**
     * -2 means not yet computed; 0 is used for directories and the up entry.
     */
    public long size = -2L;
    private FileEntry2 fileInfo = null;

    public final long getResolvedSize() {
        // Calls toString so that, when the text computation runs, computeDisplayText fills in
        // size.
        if (size == -2L) {
            toString();
        }

        return size;
    }

    public final void release() {
        size = -2L;
        fileInfo = null;
    }

    public final int compareTo(Object o) {
        if (size == -2L) {
            toString();
        }

        // Orders entries by resolved size, returning -1, 0 or 1.
        return Long.signum(size - ((FileEntry3) o).getResolvedSize());
    }

    public final void setSize(long localSize) {
        invalidate();
        size = localSize;
        // Builds the text straight from the new size, without going through fileInfo.
        cachedText = formatSize();
    }

    public final void apply(FileEntry2 info) {
        invalidate();

        fileInfo = info;
    }

    public static final String computeDisplayText(FileEntry3 instance) {
        try {
            if (instance.fileInfo != null) {
                // Bit 1 of the type marks the parent-directory entry.
                if ((instance.fileInfo.getType() & 1) == 1) {
                    instance.size = 0L;

                    return UP_DIRECTORY_LABEL;
                }

                if (instance.fileInfo.isFile()) {
                    instance.size = instance.fileInfo.getLength();

                    return instance.formatSize();
                }

                instance.size = 0L;
                return DIRECTORY_LABEL;
            }

            instance.size = 0L;
            return DIRECTORY_LABEL;
        } finally {
            // The entry is used only once: a later recomputation without a new apply yields the
            // directory label and size 0.
            instance.fileInfo = null;
        }
    }

    public final String computeText() {
        return computeDisplayText(this);
    }

    private final String formatSize() {
        return formatSizeUpToMegabytes(size);
    }

    /**
     * Puts a comma before each digit whose remaining count is a multiple of three, so "1234567"
     * gets commas before indices 1 and 4 and becomes "1,234,567".
     */
    private static final String addThousandsSeparators(String value) {
        int len = value.length();
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < value.length(); i++) {
            if (i > 0 && (len - i) % 3 == 0) {
                buffer.append(',').append(value.charAt(i));
            } else {
                buffer.append(value.charAt(i));
            }
        }

        return buffer.toString();
    }

    public static final String formatBytes(long bytes) {
        String strBytes = String.valueOf(bytes);
        return new StringBuffer(String.valueOf(addThousandsSeparators(strBytes))).append(" B").toString();
    }

    public static final String formatKilobytes(long kb) {
        // Integer division drops the fraction, so 15,000 bytes becomes 14 before formatting.
        return new StringBuffer(String.valueOf(String.valueOf(Formats.decimalFormat.format((kb / 1024L))))).append(" KB").toString();
    }

    public static final String formatMegabytes(long kb) {
        return new StringBuffer(String.valueOf(String.valueOf(Formats.decimalFormat.format((kb / 1048576D))))).append(" MB").toString();
    }

    public static final String formatGigabytes(long kb) {
        return new StringBuffer(String.valueOf(String.valueOf(Formats.decimalFormat.format((kb / 1.073741824E9D))))).append(" GB").toString();
    }

    /**
     * Below 10,240 bytes this shows exact bytes and below 1,048,576 whole kilobytes; anything
     * larger is shown in megabytes, with no gigabyte step. For example, 5,242,880 bytes passes 5.0
     * to Formats.decimalFormat.
     */
    public static final String formatSizeUpToMegabytes(long bytes) {
        if (bytes < 10240L) {
            return formatBytes(bytes);
        }

        if (bytes < 1048576D) {
            return formatKilobytes(bytes);
        }

        return formatMegabytes(bytes);
    }

    public static final String formatSize(long bytes) {
        if (bytes < 10240L) {
            return formatBytes(bytes);
        }

        if (bytes < 1048576D) {
            return formatKilobytes(bytes);
        }

        // From 1,073,741,824 bytes upward the value is shown in gigabytes.
        if (bytes < 1.073741824E9D) {
            return formatMegabytes(bytes);
        }

        return formatGigabytes(bytes);
    }

    public final long getSize() {
        return size;
    }

    /**
     * Unlike setSize, this leaves the cached text unchanged.
     */
    public final void setSizeQuietly(long localSize) {
        size = localSize;
    }
}
