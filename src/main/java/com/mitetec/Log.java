/*
 * Provides static logging entry points and error and warning counters, but every logging method
 * has an empty body, so calls have no effect whatever the arguments. The counters are set to zero
 * in the static initializer and nothing in this class changes them, so both getters return 0. The
 * logger field stays null.
 */
package com.mitetec;

import java.util.logging.Logger;

public final class Log {

	private static Logger logger;
	private static int warningCount;
	private static int errorCount;
	private static final boolean DEBUG = false;

	static {
		errorCount = 0;
		warningCount = 0;
		logger = null;
		Logger.getLogger(Log.class.getName());
	}

	public static final void logError(String name, Throwable ex) {
	}

	public static final void logInfo(String transformationId) {
	}

	public static final void logDebug(String text) {
	}

	public static final void logDebugError(String name, Throwable ex) {
	}

	public static final void logWarningError(String name, Throwable ex) {
	}

	public static final void logWarning(String transformationId) {
	}

	public static final void logTraceError(String name, Throwable ex) {
	}

	public static final void logTrace(String text) {
	}

	public static final void logFatalError(String name, Throwable ex) {
	}

	public static final void logFatal(String text) {
	}

	public static final int getErrorCount() {
		return errorCount;
	}

	public static final int getWarningCount() {
		return warningCount;
	}

}
