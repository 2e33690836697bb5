/*
 * An EventObject that carries only its source and no other data.
 */
package com.mitetec;

import java.util.EventObject;

public final class FilterEvent extends EventObject {

    public FilterEvent(final Object source) {
        super(source);
    }
}
