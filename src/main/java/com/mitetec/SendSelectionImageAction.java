package com.mitetec;

import java.awt.Rectangle;

public final class SendSelectionImageAction
  extends DefaultFlagBase
{
  public static Class axbClass;

  public SendSelectionImageAction()
  {
    super();
  }

  public final void register(WorkspaceController controller, MenuManager actionContext, String severity, String abnormal, Object context)
    throws Exception
  {
    Rectangle selectionRect = null;

    try
    {
      PageHost pageHost = (PageHost)context;
      Class axbClass = this.axbClass;
      if (axbClass == null)
      {
        try
        {
          axbClass = Class.forName("com.mitetec.axb");
        }
        catch (ClassNotFoundException cnfe)
        {
          throw new NoClassDefFoundError(cnfe.getMessage());
        }
        this.axbClass = axbClass;
      }
      axb axbHost = (axb)pageHost.getComponent(axbClass.getName());
      FilmPanel filmPanel = axbHost.panel;
      PictureEditor pictureEditor = filmPanel.picture;
      Selection selection = pictureEditor.selection;
      selectionRect = selection.getRectangle();
      if (SwingHelper.isNonEmpty(selectionRect))
      {
        PictureInserter pictureInserter = new PictureInserter();
        pictureInserter.insertPicture(controller, pictureEditor, pictureEditor.originX, pictureEditor.originY, selectionRect);
      }
    }
    catch (Exception e)
    {
      String message = "send selection image via e-mail: " + selectionRect;
    }
  }

  public final void updateMenuText(WorkspaceController controller, MenuManager actionContext, String severity, Object context)
    throws Exception
  {
  }
}
