/*
 * Returns a new ConnectionDefaults action on every getTarget call.
 */
package com.mitetec;

public final class ViewFactoryExtension extends DelegatingAction {

    public final AbstractConnectionAction getTarget() {
        return (new ConnectionDefaults());
    }
}
