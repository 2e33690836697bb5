/*
 * Mutable boolean flag with an optional attachment. Both fields are public, so direct writes and
 * the accessors share one state, and toString gives "true" or "false".
 */
package com.mitetec;

public final class FlagHolder {
    public boolean flag=false;
    public Object attachment=null;

    public FlagHolder(boolean flag) {
        this.flag=flag;
    }

    public final boolean getFlag() {
        return flag;
    }

    public final void setFlag(boolean flag) {
        this.flag = flag;
    }

    public final String toString() {
        return String.valueOf(flag);
    }

    public final Object getAttachment() {
        return attachment;
    }

    public final void setAttachment(Object attach) {
        attachment=attach;
    }
}
