package com.mitetec;

/** File > New > local network connection: defines a new SMB connection (NewSmbConnectionAction). */
public final class NmSmbAction extends DelegatingAction3 {

	public final MenuActionHandler getDelegate() {
		return new NewSmbConnectionAction();
	}
}
