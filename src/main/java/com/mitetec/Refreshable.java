/*
 * Declares one callback that asks an implementer to update itself.
 */
package com.mitetec;

public interface Refreshable
{
    void refresh();
}
