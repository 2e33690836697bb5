/*
 * Menu handler that opens a support mail address via the platform open command, with its menu item
 * shown only on Windows.
 */
package com.mitetec;

public final class SupportMailCommand implements MenuActionHandler {
	public SupportMailCommand() {
		super();
	}
	
	public void register(WorkspaceController workspace, MenuManager src, String command, String message, Object param) {
		String xml = MessageBundle.getInstance().getFormattedProperty("open", new String[] {
				"mailto:support@vendor.example?subject=MiteTec 2.0 support"
		});
		
		new StringBuffer("run command: ").append(xml).toString();
		
		Process p = null;
		try {
			// exec starts the command without waiting for it to end.
			p = Runtime.getRuntime().exec(xml); // runs in parallel
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closes the child's three streams once it has started, since none of them are read or
			// written.
			if (p != null) {
				try {
					p.getInputStream().close();
					p.getOutputStream().close();
					p.getErrorStream().close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public void onFullscreenChanged(boolean flag) {
		// ignored
	}

	public void updateMenuText(WorkspaceController workspace, MenuManager src, String command, Object param) {
		src.getMenuItem(command).setVisible(PlatformInfo.isWindows);
	}
	
	public boolean isAvailable() {
		return false;
	}
}
