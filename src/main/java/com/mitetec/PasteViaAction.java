package com.mitetec;

/**
 * Opens the URL in the clipboard the way its protocol asks: an FTP, SFTP or
 * local network (SMB) connection in a panel, or the download of an HTTP file
 * into the current folder.
 */
public final class PasteViaAction extends DefaultFlagBase {

	public final void register(WorkspaceController workspace, MenuManager menuManager, String menuId, String menuText, Object parameter)
		throws Exception {
		String url = new ClipboardCopier().getText().trim().toLowerCase();
		MenuActionHandler handler;
		if (url.startsWith("sftp:")) {
			handler = new ViewFactoryExtension();
		} else if (url.startsWith("ftp:")) {
			handler = new ModelFactory();
		} else if (url.startsWith("smb:") || url.startsWith("\\\\")) {
			handler = new PasteSmbAction();
		} else {
			handler = new HttpDownloadAction();
		}
		handler.register(workspace, menuManager, menuId, menuText, parameter);
	}

	public final void updateMenuText(WorkspaceController workspace, MenuManager menuManager, String menuId, Object object)
		throws Exception {
	}
}
