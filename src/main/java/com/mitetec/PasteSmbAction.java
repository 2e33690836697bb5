package com.mitetec;

/** Opens a local network (SMB) connection from the smb:// URL in the clipboard. */
public final class PasteSmbAction extends DelegatingAction {

	public final AbstractConnectionAction getTarget() {
		return new SmbProtocol();
	}
}
