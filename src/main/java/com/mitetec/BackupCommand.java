/*
 * Hands a task to app.runLater that builds an XML document of the form file/path. The path holds
 * the second string argument. The task then opens a backup panel from that document's root
 * element. updateMenuText does nothing.
 */
package com.mitetec;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;

/**
 * Dispatch backup file action
 * 
 */
public final class BackupCommand extends DefaultFlagBase {

	public final void register(final WorkspaceController app, final MenuManager manager, final String param1, final String param2, final Object param3) {
		app.runLater(new Runnable() {
			private final String path;
			private final WorkspaceController workspace;
			public void run() {
				try {
					Document document = DocumentHelper.createDocument();
					document.addElement("file")
						.addElement("path")
						.setText(path);
					workspace.createPanel("backup", new LazyElementHolder(document.getRootElement()));
				} catch (Exception ex) {
					// Failures are printed here and not rethrown, so the caller never learns that
					// the panel was not created.
					ex.printStackTrace();
				}
			}
			{
				// This instance initializer copies the captured arguments into the final fields,
				// so they are set before run can use them.
				this.path = param2;
				this.workspace = app;
			}
		});		
	}

	public final void updateMenuText(final WorkspaceController app, final MenuManager manager, final String command, final Object target) {
	}

}
