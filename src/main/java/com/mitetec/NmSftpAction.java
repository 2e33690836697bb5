package com.mitetec;

/** An action that delegates to the SFTP connection type handler.
 */
public final class NmSftpAction extends DelegatingAction3 {

    @Override
	public final MenuActionHandler getDelegate() {
        // A new handler is created on every call; none is cached.
        return new SftpConnectionType();
    }
}
