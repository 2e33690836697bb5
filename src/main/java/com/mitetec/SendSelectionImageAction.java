/*
 * Sends the current picture selection onward: register walks from the page host to the picture
 * editor, reads its selection rectangle and, when that is non-empty, hands it to a PictureInserter
 * with the editor's size.
 */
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
      // The ComponentHost class is loaded by name once and cached in the static field; its name is
      // the key for the page host lookup.
      Class axbClass = this.axbClass;
      if (axbClass == null)
      {
        try
        {
          axbClass = Class.forName("com.mitetec.ComponentHost");
        }
        catch (ClassNotFoundException cnfe)
        {
          // This error is not an Exception, so the catch below does not stop it.
          throw new NoClassDefFoundError(cnfe.getMessage());
        }
        this.axbClass = axbClass;
      }
      ComponentHost axbHost = (ComponentHost)pageHost.getValue(axbClass.getName());
      ColorPickerPanel filmPanel = axbHost.pickerPanel;
      ImageHolder pictureEditor = filmPanel.canvas;
      SelectionResizer selection = pictureEditor.selection;
      selectionRect = selection.getSelection();
      if (SwingHelper.isNonEmpty(selectionRect))
      {
        PictureInserter pictureInserter = new PictureInserter();
        pictureInserter.insertPicture(controller, pictureEditor, pictureEditor.getWidth(), pictureEditor.getHeight(), selectionRect);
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
