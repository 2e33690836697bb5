/*
 * Interface for tracking a position within a total length, with flush and an open-state check.
 */
package com.mitetec;

public interface Tracker {

	public void setPosition(long position);
	
	public void setLength(long totalLength);
	
	public void flush();
	
	public long getPosition();
	
	public long getLength();
	
	public boolean isOpen();
}
