/*
 * Callback contract with a single method receiving a FilterEvent.
 */
package com.mitetec;

public interface ViewHandler
{
    public abstract void handle(FilterEvent evt);
}
