/*
 * Holds bracketed level prefixes and a helper that writes one prefixed line to standard error;
 * every level has a message-only and a message-with-throwable static method.
 */
package com.mitetec;

public final class Logger {
    private final static boolean DEBUG_ENABLED = false;
    
    /**
     * Prefixes that printLog places before the message with one space between, as in "[WARNING]
     * low disk".
     */
    private static final String INFO_PREFIX = "[INFO]";
    private static final String WARNING_PREFIX = "[WARNING]";
    private static final String DEBUG_PREFIX = "[DEBUG]";
    private static final String ERROR_PREFIX = "[ERROR]";
    private static final String FATAL_PREFIX = "[FATAL]";
    
    private static final void printLog(String prefix, String message, Throwable optionalTrace) {
        System.err.println(prefix + " " + message);
        // A stack trace follows only when a throwable is given; with null just the single line is
        // printed.
        if (optionalTrace != null) {
            optionalTrace.printStackTrace();
        }
    }
    
    public final static void info(String message, Throwable trace) {}
    
    public final static void info(String message) {}
    
    public final static void warning(String message) {}
    
    public final static void warning(String message, Throwable trace) {}
    
    public final static void debug(String message, Throwable trace) {}
    
    public final static void debug(String message) {}
    
    public final static void error(String message, Throwable trace) {}
    
    public final static void error(String message) {}
    
    public final static void fatal(String message, Throwable trace) {}
    
    public final static void fatal(String message) {}
}
