package com.mitetec;

/**
 * An encrypted archive that cannot be read with the given password.
 */
public final class InvalidPasswordException extends Exception {

	public InvalidPasswordException(String message) {
		super(message);
	}
}
