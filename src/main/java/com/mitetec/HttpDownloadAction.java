package com.mitetec;

import java.awt.Dimension;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;

/**
 * Downloads the file of an HTTP URL (offered from the clipboard) into the
 * current folder of the active file panel, as a task with progress.
 */
public final class HttpDownloadAction extends AbstractMenuAction {

	public final void register(final WorkspaceController workspace, MenuManager menuManager, String menuId, String menuText, Object parameter)
		throws Exception {
		try {
			ConfigWindowLauncher launcher = new ConfigWindowLauncher(null);
			try {
				HttpProtocol page = new HttpProtocol();
				try {
					String clipboardText = new ClipboardCopier().getText();
					new URL(clipboardText);
					page.setValue(HttpProtocol.HTTP_URL_KEY, clipboardText);
				} catch (Exception e) {
				}
				DialogResult result = launcher.open(workspace, new ConfigurableComponent[] { page }, 1, new Dimension(460, 190), 5);
				if (result.index == 1) {
					final FileManagerPanel panel = workspace.currentProject;
					final URL url = new URL(page.getValueOf(HttpProtocol.HTTP_URL_KEY).trim());
					workspace.addToolWindow(new Task3() {
						public final void run() {
							try {
								workspace.registerPanel(this, panel);
								download(this, url, panel.fileSystem);
							} catch (Exception e) {
								e.printStackTrace();
							} finally {
								workspace.unregisterAll(this);
							}
							panel.refresh((byte) 3);
						}
					}, true);
				}
			} finally {
				Disposer.disposeAll(launcher);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Copies the content of the URL into a file of the current folder of the
	 * file system, named after the last part of the URL path, and returns the
	 * path of the file.
	 */
	public static final String download(Task3 task, URL url, FileAccess fileSystem) throws Exception {
		String name = url.getPath();
		name = URLDecoder.decode(name.substring(name.lastIndexOf('/') + 1), "UTF-8");
		name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
		if (TextUtils.isBlank(name) || name.equals(".") || name.equals("..")) {
			name = TextUtils.isBlank(url.getHost()) ? "index.html" : url.getHost() + ".html";
		}
		String target = TextUtils.ensureEndsWithString(fileSystem.getPathString(fileSystem.getCurrentDirectory()), fileSystem.getSeparator()) + name;
		AbstractPlugin streams = fileSystem.createStreamFactory();
		InputStream in = null;
		OutputStream out = null;
		try {
			URLConnection connection = url.openConnection();
			long length = connection.getContentLength();
			in = connection.getInputStream();
			out = fileSystem.openOutputStream(target, false, streams);
			byte[] buffer = new byte[8192];
			long done = 0L;
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
				done += read;
				if (task != null) {
					task.reportProgress(length > 0 ? (int) (done * 100L / length) : -1, url.toString() + " (" + done + ")");
				}
			}
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
				}
			}
			streams.reset();
		}
		return target;
	}

	public final void releaseResources() {
	}
}
