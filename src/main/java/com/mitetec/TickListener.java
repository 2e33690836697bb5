/*
 * Callback that receives a long tick value through onTick.
 */
package com.mitetec;

public interface TickListener {
    void onTick(long tick);
}
