/*
 * Base slot with an enabled flag, fixed size 3 and limit -5; its text is the value, "=", then the
 * flag, as in x=true.
 */
package com.mitetec;

public abstract class Holder implements ValueSlot {
    
    public boolean enabled=false;
    
    public final int getSize() {
        return 3;
    }
    
    public final int getLimit() {
        return -5;
    }
    
    public final String toString() {
    	// Calls toString on getValue(), so a null value throws NullPointerException.
    	return (new StringBuffer(getValue().toString())).append("=").append(enabled).toString();
    }
    
    /**
	 * @return boolean
	 */
	public final boolean isEnabled() {
		return enabled;
	}

	/**
	 * @param b
	 */
	public final void setEnabled(boolean b) {
		enabled = b;
	}
    
}
