/*
 * A PrintStream whose print, println and both write overloads do nothing, so output written
 * through them is dropped. The no-argument constructor wraps a NullOutputStream. The other
 * constructors pass their stream, autoflush flag and encoding on to PrintStream, but flush and
 * close are not overridden and still reach the given stream.
 */
package com.mitetec;

import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

public final class NullPrintStream extends PrintStream {
	public NullPrintStream() {
		super(new NullOutputStream());
	}
	
	public NullPrintStream(final OutputStream out) {
		super(out);
	}
	
	public NullPrintStream(final OutputStream out, final boolean autoFlush) {
		super(out, autoFlush);
	}
	
	public NullPrintStream(final OutputStream out, final boolean autoFlush, final String enc) throws UnsupportedEncodingException {
		super(out, autoFlush, enc);
	}
	
	/**
	 * Empty method. Always returns this instance.
	 */
	public final PrintStream quietAppendChar(final char ch) {
		// Ignores its argument and returns this stream so calls can be chained, as with the other
		// quietAppend methods.
		return this;
	}

	/**
	 * Empty method. Always returns this instance.
	 */
	public final PrintStream quietAppendRange(final CharSequence cs, final int start, final int end) {
		return this;
	}

	/**
	 * Empty method. Always returns this instance.
	 */
	public final PrintStream quietAppendSequence(final CharSequence cs) {
		return this;
	}

	public final void println(Object x) {}
	public final void println(String x) {}
	public final void println(char[] x) {}
	public final void println(double x) {}
	public final void println(float x) {}
	public final void println(long x) {}
	public final void println(int x) {}
	public final void println(char x) {}
	public final void println(boolean x) {}
	public final void println() {}
	
	public final void print(Object x) {}
	public final void print(String x) {}
	public final void print(char[] x) {}
	public final void print(double x) {}
	public final void print(float x) {}
	public final void print(long x) {}
	public final void print(int x) {}
	public final void print(char x) {}
	public final void print(boolean x) {}
	
	/**
	 * Overriding the buffer write too means inherited paths that end in a write call produce
	 * nothing.
	 */
	public final void write(byte[] buf, int off, int len) {}
	public final void write(int b) {}
}
