package com.mitetec;

/**
 * Callback that receives an object (a dialog button) on the event thread.
 */
public interface ResultHandler {

	public void handle(Object object);
}
