package com.mitetec;

import org.dom4j.Element;

/**
 * The connection settings of a VfsBrowser, read from the panel settings
 * (PanelConfig): the URL, the passive FTP mode, the direct mode (one manager
 * per transfer) and the password given in the URL.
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
		int start = dir.indexOf("://") + 3;
		int end = dir.lastIndexOf('@');
		if (start > 2 && end > start) {
			password = new Credentials(dir.substring(start, end)).host;
		}
	}
}
