package com.mitetec;

/**
 * The error a copy, move or extract job ended with: the message key of the
 * error text and the detail message of its cause.
 */
public final class ErrorInfo {
	public final String messageKey;

	public final String message;

	public ErrorInfo(String messageKey, String message) {
		this.messageKey = messageKey;
		this.message = message;
	}
}
