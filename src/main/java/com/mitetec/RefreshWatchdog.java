/*
 * Background loop that wakes about once per interval. When both the panel's last listing and the
 * loop's own last refresh are older than the interval minus a 2 s margin, it records a refresh,
 * first probing the VFS root if the panel's file system is a VfsBrowser. It runs until detach
 * clears the target.
 */
package com.mitetec;

public final class RefreshWatchdog implements Runnable, Lifecycle {
    public static final String REFRESH_LISTENER_NAME = "refresh.listener";
    public static final short MARGIN_MS = 2000;
    private final int intervalMs;
    private FileManagerPanel target = null;
    private long lastRefreshTime = 0;
    private final boolean keepAliveEnabled;

    public RefreshWatchdog(FileManagerPanel entity) {
        this(30, entity);
    }

    public RefreshWatchdog(final int retryTimeout, FileManagerPanel entity) {
        super();
        // Converts seconds to milliseconds: the default of 30 gives 30000, and 0 makes run return
        // at once.
        intervalMs = retryTimeout * 1000;
        target = entity;
        this.keepAliveEnabled = target.fileSystem instanceof VfsBrowser;
    }

    public final void run() {
        new StringBuffer("start refresh listener: ").append(System.currentTimeMillis())
                                                                    .append(", time: ").append(intervalMs).toString();
        if (intervalMs==0) return;
        
        // The loop ends only when detach sets target to null from another thread.
        while (target != null) {

            if (target.lastListingTime > 0) {
                // Sleeps until about 1.6 s before the interval runs out from the newer of the two
                // times: if the panel listed 10 s ago and the refresh is older, the sleep is 30000
                // - 10000 - 2000 + 400 = 18400 ms.
                ThreadUtils.sleep((intervalMs - ((System.currentTimeMillis()) -
                                 Math.max(target.lastListingTime, lastRefreshTime)))
                                 - RefreshWatchdog.MARGIN_MS + 400);
            } else {
                // Until the first listing, it polls every 5 s.
                ThreadUtils.sleep(5000);
            }
            
            // Continuing the example, about 28.4 s have passed, and adding the 2000 ms margin
            // gives 30.4 s, which is over 30 s, so a refresh is due.
            if (((System.currentTimeMillis() - target.lastListingTime) + RefreshWatchdog.MARGIN_MS) > intervalMs) {
                if (((System.currentTimeMillis() - lastRefreshTime) + RefreshWatchdog.MARGIN_MS) > intervalMs) {
                    try {

                        if (keepAliveEnabled == true) {
                            if ((keepAliveEnabled == true) &&
                                    (checkKeepAlive())) {
                                // The timestamp is set whether the probe succeeds or not.
                                lastRefreshTime = System.currentTimeMillis();
                            } else {
                                lastRefreshTime = System.currentTimeMillis();
                            }
                        } else {
                            lastRefreshTime = System.currentTimeMillis();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        new StringBuffer("end refresh listener: ").append(System.currentTimeMillis())
                                                                .append(", time: ").append(intervalMs).toString();
    }

    /**
     * Refreshes the VFS root object and reports whether it still exists; any failure is printed
     * and counts as false.
     */
    private boolean checkKeepAlive() {
        try {
            ((VfsBrowser)target.fileSystem).rootObject.refresh(); return (((VfsBrowser)target.fileSystem).rootObject.exists());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (false);
    }

    public final int getIntervalMs() {
        return (intervalMs);
    }

    public final void detach() {
        synchronized (target) {
            target = null;
        }
    }

    public final void dispose() {
        detach();
    }

    public final void finalize() throws Throwable {
        detach();
        super.finalize();
    }
}
