/*
 * Shows a file's last-modified time as text, read lazily from a FileEntry2 and cached in
 * milliseconds. Recent times read as a today or yesterday label plus the clock time, and older
 * ones use the configured date pattern. apply or setTime start a new value, and resolveText
 * consumes the provider once, so later calls reuse the cached time.
 */
package com.mitetec;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DisplayDate extends CachedTextItem {

    /**
     * Start of the next day, fixed once when the class loads; formatTime measures every timestamp
     * against it.
     */
    public static long midnight;

    private static SimpleDateFormat dateFormat;

    private static SimpleDateFormat timeFormat;

    private static final String todayLabel;

    private static final String yesterdayLabel;

    private static final long DAY_MILLIS = 86400000L;

    private static final long TWO_DAYS_MILLIS = 172800000L;

    private FileEntry2 provider = null;

    /**
     * -2 means not yet resolved, -123 marks an entry whose type has bit 1 set, and non-negative
     * values are real times.
     */
    private long cachedTime = -2L;

    static {
        // Calculate the timestamp of the coming midnight
        {
            Calendar cal = Calendar.getInstance();
            // Fields 11 to 14 are hour of day, minute, second and millisecond; hour 24 rolls
            // leniently to 00:00 of the next day.
            cal.set(11, 24);
            cal.set(12, 0);
            cal.set(13, 0);
            cal.set(14, 0);
            midnight = cal.getTimeInMillis();

            // A look-and-feel name ending in "en" gets US formatting; any other name gets Polish.
            dateFormat = new SimpleDateFormat(Settings.dateFormat, Settings.lookAndFeel.endsWith("en") ? Locale.US : new Locale("pl", "", ""));
            timeFormat = new SimpleDateFormat("HH:mm:ss", Settings.lookAndFeel.endsWith("en") ? Locale.US : new Locale("pl", "", ""));
            todayLabel = TextUtils.capitalize(Messages2.getString("text.today"));
            yesterdayLabel = TextUtils.capitalize(Messages2.getString("text.yesterday"));
        }
    }

    public final void setTime(long newTime) {
        this.invalidate();
        // The provider is not cleared here, so computeText still reads a pending provider first,
        // and that overwrites this value.
        this.cachedTime = newTime;
    }

    public final long getTime() {
        if (this.cachedTime == -2L) {
            resolveText(this);
        }
        return this.cachedTime;
    }

    public final int compareTo(Object other) {
        if (this.cachedTime == -2L) {
            resolveText(this);
        }

        if (this.cachedTime < ((DisplayDate) other).getTime()) {
            return -1;
        } else {
            return this.cachedTime == ((DisplayDate) other).getTime() ? 0 : 1;
        }
    }

    public final void apply(FileEntry2 newProvider) {
        this.invalidate();
        this.provider = newProvider;
    }

    public final String computeText() {
        return resolveText(this);
    }

    public final void release() {
        this.cachedTime = -2L;
        this.provider = null;
    }

    public static final String formatTime(long timestamp) {
        long diff;

        // Example: with midnight at 00:00 tonight, a 10:00 timestamp today gives a diff of 14
        // hours, under one day, so it prints the today label and "10:00:00". Thirty hours back
        // prints the yesterday label. Timestamps at or after midnight fall to the full date.
        if ((diff = midnight - timestamp) > 0L) {
            if (diff < DAY_MILLIS) {
                return new StringBuffer().append(String.valueOf(todayLabel)).append(" ").append(DateFormatUtil.formatDate(new Date(timestamp), timeFormat)).toString();
            } else {
                return diff < TWO_DAYS_MILLIS ? new StringBuffer().append(String.valueOf(yesterdayLabel)).append(" ").append(DateFormatUtil.formatDate(new Date(timestamp), timeFormat)).toString() : DateFormatUtil.formatDate(new Date(timestamp), dateFormat);
            }
        } else {
            return DateFormatUtil.formatDate(new Date(timestamp), dateFormat);
        }
    }

    private static final String resolveText(DisplayDate item) {
        if (item.provider != null) {
            try {
                if ((item.provider.getType() & 1) != 1) {
                    item.cachedTime = item.provider.getLastModified();
                    return formatTime(item.cachedTime);
                } else {
                    item.cachedTime = -123L;
                    return "";
                }
            } catch (Exception e) {
                // Fall back to the cached time below
            } finally {
                // Clearing the provider in finally means the file is read at most once per apply,
                // even when the read throws.
                item.provider = null;
            }
        }

        if (item.cachedTime >= 0L) {
            return formatTime(item.cachedTime);
        } else {
            return "";
        }
    }
}
