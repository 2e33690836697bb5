/*
 * Command that writes the message built by the active email panel as a ".eml" file into the
 * current folder of the secondary file manager panel. execute asks for a file name and opens the
 * output stream on the caller's thread, so open failures are reported at once. It then queues a
 * Task3 as a tool window. The task's run registers both panels with the workspace, writes the MIME
 * message, refreshes the file manager and closes the stream; onStop unregisters the panels and
 * closes the stream factory.
 */
package com.mitetec;

import java.awt.event.KeyEvent;
import java.io.OutputStream;

import javax.mail.internet.MimeMessage;
import javax.swing.KeyStroke;

/**
 * Saves the email of the active email panel to a file
 * in the current folder of the secondary file manager panel.
 */
public final class SaveEmailAction implements Command {

	/* (non-Javadoc)
	 * @see com.mitetec.Command#release()
	 */
	public final void release() {
	}


	/* (non-Javadoc)
	 * @see com.mitetec.Command#setData(java.lang.Object)
	 */
	public final void setTarget(Object data) {
	}


	/* (non-Javadoc)
	 * @see com.mitetec.Command#dispose()
	 */
	public final void dispose() {
	}


	/* (non-Javadoc)
	 * @see com.mitetec.Command#finalize()
	 */
	public final void finalize() throws Throwable {
		super.finalize();
	}


	public final int execute(WorkspaceController manager,
			int context, 
			KeyEvent ke,
			KeyStroke key,			 
			Object data) throws Exception {

		FileManagerPanel fileManager = 
			(FileManagerPanel)manager.getSecondaryPanel();
		
		String path = fileManager.fileSystem.getPathString(fileManager.fileSystem.getCurrentDirectory());
		
		// The path gets a trailing separator so the typed name can be appended directly; with "/"
		// as separator, "/home/u" becomes "/home/u/".
		path = TextUtils.ensureEndsWith(path, fileManager.fileSystem.getSeparator().charAt(0));
		
		// Saving is skipped when ChainUtils.isFolder reports true for the current directory.
		if (ChainUtils.isFolder(fileManager.fileSystem.getCurrentDirectory()))
			return 0;

		EmailSenderPanel emailPanel = 
			(EmailSenderPanel)manager.getActivePanel();
		
		TextInput inputEntry = new TextInput();
		
		String title = Messages2.getString("title.window.save.email.to.file");
		String text = Messages2.getString("add.file.name");
		Object[] options = new Object[]{"<-", "eml"};
		int buttons = 2;
		int useFlags = 5;
		int flags = 0;
		
		DialogResult result = manager.showDialog(inputEntry, title,
				new Object[]{text, "", options},
				buttons, useFlags, flags);
		
		String name = result.value.toString();
		
		// Cancelling or entering only whitespace aborts; otherwise the folder path is put in front
		// of the name.
		if (result.index != 1 || 
				name.trim().equals(""))
			return 0;
		else
			name = new StringBuffer(String.valueOf(path)).
				append(name).
				toString();
		// The suffix check ignores case, so "note.EML" stays as is and "note" becomes "note.eml".
		if (!name.toLowerCase().endsWith(".eml"))
			name = new StringBuffer(name).append(".eml").toString();
		
		
		FileEntry2 entry = fileManager.fileSystem.fromPath(name);
		AbstractPlugin plugin = fileManager.fileSystem.createStreamFactory();

		OutputStream out = null;
		try	{
			out = fileManager.fileSystem.openOutputStream(name, false, plugin);
			
			// A null stream is turned into an exception so it reaches the same error dialog as a
			// failed open.
			if (out == null)
				throw new NullPointerException("deliver create nullable outputstream");

		} catch (Exception ex) {
			ex.printStackTrace();

			manager.showDialog(new DefaultDialogOptions(), Messages2.getString("error"), 
					new Object[]{new StringBuffer("<HTML>").
					append(Messages2.getString("error.write.to.outputstream")).
					append("<BR>").
					append(fileManager.fileSystem.getDisplayName(entry)).
					append("</HTML>").toString()},
					0, 1);

			return 0;
		}

		// Final copies let the anonymous task reach these values.
		final WorkspaceController workspace = manager;
		final FileManagerPanel fileManagerRef = fileManager;
		final EmailSenderPanel emailPanelRef = emailPanel;
		final OutputStream streamRef = out;
		final FileEntry2 entryRef = entry;
		final AbstractPlugin pluginRef = plugin;

		final Task3 threadedTask = new Task3() {
			
			/* (non-Javadoc)
			 * @see com.mitetec.Task#onStop()
			 */
			public final void onStop() {
				workspace.unregisterPanel(this, fileManagerRef);
				workspace.unregisterPanel(this, emailPanelRef);
				
				try	{
					pluginRef.close();
				} catch (Exception ex3) {
				}
			}
			
			/* (non-Javadoc)
			 * @see com.mitetec.Task#onStart()
			 */
			public final void onStart() {
				onStop();
			}

			// Runs on the task's thread; the finally block closes the stream whether the write
			// succeeds or fails.
			public final void run() {
				
				workspace.registerPanel(this, fileManagerRef);
				workspace.registerPanel(this, emailPanelRef);

				try	{
					EmailSender sender = emailPanelRef.createEmailFor(this);

					// A null sender writes nothing and skips the refresh.
					if (sender != null) {
						MimeMessage msg = sender.buildMessage();
						msg.writeTo(streamRef);

						fileManagerRef.refresh((byte) 3);
					}
				} catch (NullPointerException ex4) {
					// A NullPointerException is reported as a write error naming the target file,
					// while any other failure is reported as a message-creation error.
					workspace.showDialog(new DefaultDialogOptions(), Messages2.getString("error"), 
							new Object[]{new StringBuffer("<HTML>").
							append(Messages2.getString("error.write.to.outputstream")).
							append("<BR>").
							append(fileManagerRef.fileSystem.getDisplayName(entryRef)).
							append("</HTML>").toString()},
							0, 1);
				} catch (Exception ex5) {
					ex5.printStackTrace();

					workspace.showDialog(new DefaultDialogOptions(),
							Messages2.getString("error"),
							new Object[]{Messages2.getString("error.when.create.email.message")},
							0,
							1);
				} finally {
					try	{
						streamRef.close();
					} catch (Exception ex6) {
					}
				}				
			}
		};

		manager.addToolWindow(threadedTask);

		return 0;
	}
}
