/*
 * Menu action that cuts the current selection out of the image shown in the dialog's canvas and
 * repaints it.
 */
package com.mitetec;

import java.awt.Image;
import java.awt.Rectangle;

public final class CutAction extends DefaultFlagBase {
	
  public final void register(WorkspaceController session,MenuManager menuBar,
      String key,String menuLabel,Object dialog) throws Exception {
    Rectangle selection=null;
  	try {
      PageHost host=(PageHost) dialog;
      // The canvas host is looked up in the dialog under the ComponentHost class name.
      ComponentHost canvas=
        (ComponentHost) host.getValue((hostClass==null ? (hostClass=ComponentHost.class) : hostClass).getName());
      Image image=canvas.pickerPanel.canvas.image;
      // The selection is assigned inside the call, so it is still set when the catch block runs;
      // transparency is used only for a non-empty selection.
      boolean useTransparency=SwingHelper.isNonEmpty(selection=canvas.pickerPanel.canvas.selection.getSelection());
      if(selection!=null) {
        canvas.pickerPanel.canvas.canvas.setImage(
            new CutFilter(selection).apply(ImageUtils.toBufferedImage(image),useTransparency));
        canvas.pickerPanel.canvas.repaint();
      }
    } catch(Exception e) {
      (new StringBuffer("cut selection: ")).append(selection).toString();
    }
  }

  /**
   * Does nothing, so the menu text never changes.
   */
  public final void updateMenuText(WorkspaceController session,MenuManager menuBar,
      String key,Object dialog) throws Exception {
  }
  

  /**
   * Filled with ComponentHost.class on first use and reused afterwards.
   */
  public static Class hostClass;
}
