/*
 * Editor action that removes text from the selection start towards the end of the caret line, or
 * beeps when the source is not editable.
 */
package com.mitetec;

import java.awt.event.ActionEvent;

import javax.swing.text.BadLocationException;

public final class DeleteAction extends ActionBase {
  public DeleteAction(ActionSource source) {
    super(source);
  }

  public final void actionPerformed(ActionEvent e) {
    final ActionSource source = context;
    if(!source.editable){
      source.getToolkit().beep();
      return;
    }
    try {
      int start=source.getSelectionStart();
      // E.g. selection start 10 and caret line end offset 20 give 20-10-1 = 9 as the second
      // argument to removeRange.
      int offset=source.getLineEndOffset(source.getCaretLine())-start-1;
      source.removeRange(start,offset,true);
    } catch(BadLocationException bl) {
      bl.printStackTrace();
    }
  }
}
