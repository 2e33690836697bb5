/*
 * A checked exception that carries only a message and no cause.
 */
package com.mitetec;

public final class AppException extends Exception
{
	public AppException(final String message)
	{
		super(message);
	}
}
