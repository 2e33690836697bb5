/*
 * Shows the image for the selected grid cell of the active picture panel.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class ShowInfoCommand implements Command
{
public final int execute(WorkspaceController controller, int code, KeyEvent event, KeyStroke stroke, Object argument) throws Exception
{
 try {
   PicturePanel panel = (PicturePanel)controller.getActivePanel();
   // The ComponentHost is looked up on the panel under its class name. Any failure, including an
   // active panel that is not a PicturePanel, is ignored, and the command returns 0 either way.
   ImageActions.showImage(((ComponentHost)panel.getValue(ComponentHost.class.getName())).gridModel.table.getSelectedCell());
 } catch (Exception exception) {}
 return 0;
}

public final void release()
{
}

public final void dispose()
{
}

public final void finalize() throws Throwable
{
 super.finalize();
}

public final void setTarget(Object argument)
{
}
}
