/*
 * Mutable int counter with no bounds, whose count field is public and may also be changed
 * directly.
 */
package com.mitetec;

public final class Counter {
    public int count = 0;

    public Counter(final int count) {
        super();
        this.count = count;
    }

    /**
     * Returns itself so that calls can be chained.
     */
    public final Counter increment() {
        count++;

        return this;
    }

    public final void decrement() {
        count--;
    }

    public final int getCount() {
        return count;
    }

    public final String toString() {
        return String.valueOf(count);
    }
}
