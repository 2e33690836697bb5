package com.mitetec;

import org.dom4j.Element;

/**
 * The connection settings of a VfsBrowser, read from the panel settings
 * (PanelConfig): the URL, the passive FTP mode, the direct mode (one manager
 * per transfer) and the connection profile file the panel was opened from
 * (null for a URL typed or pasted by the user), which VfsBrowser keeps in
 * its field "password" and a virtual folder stores to reconnect later.
 */
public final class VfsConnectionConfig {
	public String dir = null;
	public boolean passive = true;
	public boolean direct = true;
	public String password = null;

	public VfsConnectionConfig(Element element) {
		PanelConfig config = new PanelConfig(element);
		dir = config.url;
		passive = config.passiveMode;
		direct = config.useMultipleConnections;
		password = config.configFileName;
	}
}
