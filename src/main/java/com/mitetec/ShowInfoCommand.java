package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class ShowInfoCommand implements Command
{
public final int execute(WorkspaceController controller, int code, KeyEvent event, KeyStroke stroke, Object argument) throws Exception
{
 try {
   PicturePanel panel = (PicturePanel)controller.getActivePanel();
   ImageActions.showImage(((axb)panel.findView(axb.class.getName())).preview.document.getSource());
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

public final void setArgument(Object argument)
{
}
}
