package com.mitetec;

/**
 * An error kept to be reported later: DeferredRunner hands it to the
 * ErrorReporter on the event dispatch thread.
 */
public final class ErrorCallback {
	private final Throwable error;

	public ErrorCallback(Throwable error) {
		this.error = error;
	}

	public static final Throwable resolve(ErrorCallback callback) {
		return callback.error;
	}
}
