/*
 * Exposes a serializable value with a long timestamp.
 */
package com.mitetec;

import java.io.Serializable;

public interface TimestampedValue {

	public Serializable getValue();
	public long getTimestamp();
	
}
