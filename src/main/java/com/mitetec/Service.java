/*
 * Lifecycle contract: start, stop, and registration of a listener class.
 */
package com.mitetec;

public interface Service {

    void start();

    void stop();

    void register(Class listenerClass) throws Exception;

}
