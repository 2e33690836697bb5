package com.mitetec;

import java.io.OutputStream;

/**
 * An output stream that throws away what is written to it.
 */
public class NullOutputStream extends OutputStream {

	public void write(int b) {
	}
}
