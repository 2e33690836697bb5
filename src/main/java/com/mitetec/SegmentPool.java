/*
 * Shared pool of javax.swing.text.Segment objects: obtain hands out the most recently returned
 * segment or a new one, and recycle takes a segment back for reuse. Access to the list is
 * synchronized on the single instance.
 */
package com.mitetec;

import java.util.ArrayList;
import java.util.List;

import javax.swing.text.Segment;

public final class SegmentPool {
    private static SegmentPool INSTANCE = new SegmentPool();
    private List segments = new ArrayList(11);

    public static final SegmentPool getInstance() {
        return INSTANCE;
    }

    public static final Segment obtain() {
        return getInstance().take();
    }

    public static final void recycle(Segment instance) {
        getInstance().giveBack(instance);
    }

    public final Segment take() {
        synchronized (this) {
            int n = segments.size();
            if (n > 0) {
                // Taking from the end avoids shifting the list; when the pool is empty, the new
                // segment is created outside the lock.
                return (Segment)segments.remove(n - 1);
            }
        }
        return new PooledSegment();
    }

    public final void giveBack(Segment segment) {
        // Only segments created by this pool are kept, and any other Segment is ignored; the array
        // reference is cleared so that a pooled segment does not keep its text reachable.
        if (segment instanceof PooledSegment) {
            synchronized (this) {
                segment.array = null;
                segment.count = 0;
                segments.add(segment);
            }
            return;
        }
    }

    private static final class PooledSegment
    extends Segment {
    }
}
