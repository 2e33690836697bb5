/*
 * Wraps an object in a dynamic proxy that prints the start time of each interface call and, after
 * it returns, the elapsed milliseconds. create builds the proxy, and invoke forwards every call to
 * the wrapped object.
 */
package com.mitetec;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class TimingProxyHandler implements InvocationHandler
{
    private Object target;

    private TimingProxyHandler( Object target )
    {
        this.target = target;
    }

    public static final Object create( Object o )
    {
        // Only interfaces declared directly by the object's class are proxied, not those inherited
        // from superclasses.
        return Proxy.newProxyInstance(
                o.getClass().getClassLoader(),
                o.getClass().getInterfaces(),
                new TimingProxyHandler( o ) );
    }

    public final Object invoke( Object o, Method method, Object[] args ) throws Throwable
    {
        try
        {
            long timeStart = System.currentTimeMillis();
            logBefore( method.getName() + ": " + timeStart );

            // Calls go to target; invoking on the proxy argument o would re-enter this handler.
            Object result = method.invoke( target, args );

            long timeEnd = System.currentTimeMillis();
            logAfter( method.getName() + ": " + ( timeEnd - timeStart ) );

            return result;
        }
        catch( Exception ex )
        {
            ex.printStackTrace();
            // Unwraps the exception thrown by the target so callers see it as is. Reflection
            // failures become a RuntimeException, and no elapsed time is logged on failure.
            if( ex instanceof InvocationTargetException )
                throw ex.getCause();
            throw new RuntimeException( ex );
        }
    }

    private void logBefore( String message )
    {
        System.out.println( "=========BEFORE\nbefore: " + message );
    }

    private void logAfter( String message )
    {
        System.out.println( "=========AFTER\nbefore: " + message );
    }
}
