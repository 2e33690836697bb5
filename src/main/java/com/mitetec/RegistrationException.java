/*
 * A checked exception that carries only a message.
 */
package com.mitetec;

public final class RegistrationException extends Exception
{
    public RegistrationException(String message)
    {
        super(message);
    }
}
