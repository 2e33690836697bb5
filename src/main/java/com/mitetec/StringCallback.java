/*
 * Callback with one method that receives a message string to show.
 */
package com.mitetec;

public interface StringCallback {
	void showMessage(String s);
}
