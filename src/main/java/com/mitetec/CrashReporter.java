package com.mitetec;

public final class CrashReporter {
	/**
	 * Prints a stack trace describing the given object.
	 */
	public static final void reportCrash(Object source) {
		// Throwing and catching here makes the printed trace show the caller's stack.
		try {
			throw new Exception("CRASH: "
					+ (source == null ? "null" : source.getClass().getName()
					+ ": " + source.toString()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
