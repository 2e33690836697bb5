/*
 * Mutable record of a start, an end, a level and an active flag.
 */
package com.mitetec;

public final class LevelRange {
    public int rangeStart;
    public int rangeEnd;
    public int level;
    public boolean active;

    public LevelRange(int s, int e, int lv, boolean actv) {
        this.rangeStart = s;
        this.rangeEnd = e;
        this.level = lv;
        this.active = actv;
    }
}
