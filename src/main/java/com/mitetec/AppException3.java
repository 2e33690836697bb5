/*
 * Subclass of ProcessException whose constructors pass a message, and optionally a cause, straight
 * to the superclass.
 */
package com.mitetec;

public final class AppException3 extends ProcessException
{

    public AppException3( final String string )
    {
        super( string );
    }

    public AppException3( final String message, final Throwable cause )
    {
        super( message, cause );
    }
}
