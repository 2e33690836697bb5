/*
 * Asks for a web address in a one-field dialog, then downloads the picture at that address in a
 * background tool-window task and opens it in the viewer. The field is prefilled from the
 * clipboard when the clipboard text parses as a URL. The task registers itself with the workspace
 * while it runs, copies the stream into a temporary file named with the URL's extension, and shows
 * it. It unregisters in a finally block, so the registration is dropped even when loading fails.
 */
package com.mitetec;

import java.awt.Dimension;
import java.io.InputStream;
import java.net.URL;

public final class PasteUrlAction extends AbstractMenuAction
{
  public final void register(final WorkspaceController workspace, MenuManager menuManager, String menuId, String menuText, Object parameter)
    throws Exception
  {
    try
    {
      ConfigWindowLauncher launcher = new ConfigWindowLauncher(null);
      try {
        ConfigurableComponent[] components = new ConfigurableComponent[1];
        PasteViaHttpOption url = new PasteViaHttpOption();
        components[0] = url;
        String originalClipboardContent = null;
        try
        {
          originalClipboardContent = new ClipboardCopier().getText();
          // Parsing the text as a URL is only a check; any failure leaves the field empty and the
          // remembered text null.
          new URL(originalClipboardContent);
          url.setValue("paste_via/url", originalClipboardContent);
        } catch (Exception exception) { originalClipboardContent = null; }
        DialogResult result = launcher.open(workspace, components, 1, 
          new Dimension(460, 190), 5);
        if (result.index == 1) {
          final FileManagerPanel currentProject = workspace.currentProject;
          // A value that does not parse as a URL throws here and is swallowed by the outer catch,
          // so nothing is loaded.
          final URL url2 = new URL(url.getValueOf("paste_via/url"));
          String urlDisplayText = "load picture from WWW: " + url2.toString();
          
          final String pastedText = originalClipboardContent;
          
          Task3 typingTask = new Task3()
          {
            private final WorkspaceController targetWorkspace;
            
            private final FileManagerPanel targetPanel;
            
            private final URL targetUrl;
            
            private final String targetText;
            
            {
              // Copies the captured locals into fields once, when the task is created.
              this.targetWorkspace = workspace;
              this.targetPanel = currentProject;
              this.targetUrl = url2;
              this.targetText = pastedText;
            }
            
            public final void run()
            {
              try
              {
                this.targetWorkspace.registerPanel(this, (FileObject2) this.targetPanel);
                setProgressFlag(true);
                reportProgress(99, Messages2.getString("menu.preview.picture") + " " + this.targetUrl.toString());
                InputStream creatureIn = null;
                String ext = "";
                try
                {
                  try {
                    String path = this.targetUrl.getPath();
                    String name = path.substring(path.lastIndexOf('/') + 1);
                    // A path ending in cat.png yields ".png"; a name without a dot makes
                    // substring(-1) throw, and ext stays empty.
                    ext = name.substring(name.lastIndexOf("."));
                  }
                  catch (Exception e) {}
                  creatureIn = this.targetUrl.openStream();
                  TempFileHandle tempFile = new TempFileHandle(creatureIn, "picture" + ext);
                  new StringBuffer("temp file: ").append(tempFile.getPath()).toString();
                  try
                  {
                    ContextMenuBuilder.showViewer(this.targetWorkspace, this.targetPanel, 
                      tempFile);
                  }
                  finally
                  {
                    if (creatureIn != null) {
                      try
                      {
                        creatureIn.close();
                      }
                      catch (Exception err) {}
                    }
                  }
                } catch (Exception error) {
                  error.printStackTrace();
                }
              }
              finally
              {
                this.targetWorkspace.unregisterAll(this);
              }
              // Clears the clipboard if it still holds the URL that was offered in the dialog.
              if ((this.targetText != null) && (this.targetText.equals(new ClipboardCopier().getText())))
              {
                new ClipboardCopier().setText("");
              }
            }
          };
          workspace.addToolWindow(typingTask, true);
        }
      } finally {
        // The dialog launcher is disposed whether or not the task was started.
        Disposer.disposeAll(launcher);
      }
    }
    catch (Exception exception1) {}
  }
  
  public final void releaseResources() {}
}
