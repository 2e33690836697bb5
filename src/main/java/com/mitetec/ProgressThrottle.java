package com.mitetec;

/**
 * Updates the progress of a handle, either immediately or queued.
 */
public final class ProgressThrottle {
    
    // fields //////////////////////////////////////////////////////////////////

    /**
     * The minimum interval between two immediate updates, specified in
     * milliseconds.
     */
    private long minIntervalMillis = 0L;
    
    /**
     * Every this many calls an immediate update is made.
     */
    private int countInterval = 0;
    
    /**
     * The time of the last immediate update.
     */
    private long lastTime = 0L;
    
    /**
     * The total number of {@link #update(FileSystemHandle, LabeledIndex)}
     * calls with a handle.
     */
    private long count = 0L;
    
    // constructors ////////////////////////////////////////////////////////////

    /**
     * Creates a progress throttle using a minimum interval of 150ms and a
     * coalescing interval of 80.
     */
    public ProgressThrottle() {
        this(150L, 80);
    }
    
    /**
     * Creates a progress throttle using a minimum interval of 150ms and the
     * specified coalescing interval.
     * 
     * @param countInterval the new coalescing interval
     */
    public ProgressThrottle(final int countInterval) {
        this(150L, countInterval);
    }
    
    /**
     * Creates a progress throttle using the specified minimum interval and
     * coalescing interval.
     * 
     * @param minIntervalMillis the new minimum interval (ms)
     * @param countInterval the new coalescing interval
     */
    public ProgressThrottle(final long minIntervalMillis,
            final int countInterval) {
        super();
        this.countInterval = countInterval;
        this.minIntervalMillis = minIntervalMillis;
    }

    // implementation //////////////////////////////////////////////////////////

    /**
     * Updates the handle's progress either immediately or queued,
     * using the specified labeled index for the progress and label values.
     * An immediate update occurs in the following circumstances:
     * <ul><li>this is the first update,</li>
     * <li>or the time elapsed since the last immediate update is greater
     * than the minimum interval,</li>
     * <li>or a non-positive coalescing interval was set,</li>
     * <li>or the total number of invocations modulo the coalescing interval
     * equals zero.</li></ul>
     * @param handle the handle
     * @param item the labeled index
     * @return <code>true</code> if an immediate update was made,
     *  <code>false</code> otherwise
     */
    public final boolean update(final FileSystemHandle handle,
            final LabeledIndex item) {
        
        // A null handle is neither counted nor reported.
        if (handle == null) {
            
            return false;
            
        }
        
        // The count rises before the test, so the first call sees 1.
        ++count;
        
        final long time = System.currentTimeMillis();
        
        // With the defaults of 150 ms and 80, calls 1, 80, 160... are always immediate, as is any
        // call made more than 150 ms after the last immediate one; a non-positive interval is
        // checked before the modulo, so it never divides by zero.
        if (count == 1
                || time - lastTime > minIntervalMillis 
                || countInterval <= 0
                || count % countInterval == 0) {
            
            // Only immediate updates reset the timer.
            lastTime = time;
            handle.reportProgress(item.getIndex(), item.getLabel());
            return true;
            
        } else {
            
            // Queued updates call setStatus instead of reportProgress.
            handle.setStatus(item.getIndex(), item.getLabel());
            return false;
            
        }
        
    }
}
