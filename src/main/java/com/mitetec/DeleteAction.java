package com.mitetec;

import java.awt.event.ActionEvent;

import javax.swing.text.BadLocationException;

public final class DeleteAction extends ActionBase {
  public DeleteAction(ActionSource source) {
    super(source);
  }

  public final void actionPerformed(ActionEvent e) {
    if(!source.editable){
      source.getToolkit().beep();
      return;
    }
    try {
      int start=source.getSelectionStart();
      int offset=source.getLineEndOffset(source.getCaretPosition())-start-1;
      source.selectRange(start,offset,true);
    } catch(BadLocationException bl) {
      bl.printStackTrace();
    }
  }
}
