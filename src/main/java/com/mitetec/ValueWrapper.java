/*
 * Holds one arbitrary value, or sets the inherited enabled flag and leaves value null.
 */
package com.mitetec;

public final class ValueWrapper extends Holder {

    public Object value = null;

    /**
     * A primitive boolean argument selects this constructor; a Boolean object selects the Object
     * one.
     */
    public ValueWrapper(boolean flag) {
        this.enabled = flag;
    }

    public ValueWrapper(Object value) {
        this.value = value;
    }


    public final Object getValue() {
        return this.value;
    }

    public final void setValue(Object value) {
        this.value = value;
    }

}
