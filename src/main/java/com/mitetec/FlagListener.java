/*
 * Callback contract with a single method that receives a FlagEvent.
 */
package com.mitetec;

public interface FlagListener {
    void handle(FlagEvent event);
}
