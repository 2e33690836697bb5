/*
 * Fixed item settings: index 5, width 5 and height 300, always enabled.
 */
package com.mitetec;

public final class FilesRefreshSchedule implements ItemInfo3 {

    static {
        // Loading the class registers the label with CacheManager, using the width of 5 as its
        // maximum size.
        FilesRefreshSchedule schedule = new FilesRefreshSchedule();
        CacheManager.getInstance().setMaxSize(schedule.getLabel(), schedule.getWidth());
    }

    public final int getIndex() {
        return 5;
    }

    public final boolean isEnabled() {
        return true;
    }

    public final String getLabel() {
        return "files.refresh.files";
    }

    public final int getWidth() {
        return 5;
    }

    public final int getHeight() {
        return 300;
    }
}
