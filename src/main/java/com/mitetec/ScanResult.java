/*
 * Serializable result of one scan: the ArchiveSource that ran it, the items found and its start
 * and end times. Fields are public as well as exposed through getters.
 */
package com.mitetec;

import java.io.Serializable;
import java.util.List;

public final class ScanResult implements Serializable {

    /**
     * Serializing succeeds only if the owner and the items list are themselves serializable.
     */
    public ArchiveSource owner = null;
    public List items = null;
    public long startTime = 0L;
    public long endTime = 0L;

    public ScanResult(ArchiveSource owner, List items, long startTime, long endTime) {
        this.owner = owner;
        this.items = items;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public final List getItems() {
        return this.items;
    }

    public final ArchiveSource getOwner() {
        return this.owner;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final long getStartTime() {
        return this.startTime;
    }

}
