package com.mitetec;

import java.awt.event.ActionEvent;

public final class BackspaceIndentAction extends ActionHandler3
{
  public BackspaceIndentAction(ActionSource source)
  {
    super(source);
  }
  
  public final void actionPerformed(ActionEvent e) {
    if (!this.target.editable) {
      this.target.getToolkit().beep();
      return;
    }
    this.target.setCaretLine(this.target.lineEnd(this.target.currentLine()) - 1);
    int caret = 0;
    int j = this.target.currentLine();
    boolean firstLine = true;
    String previousLine = this.target.lineText(j).substring(0, this.target.caretOffset() - this.target.lineStart(j));
    // Walks upwards while the text checked holds nothing but leading whitespace.
    while (j >= 0)
    {
      for (caret = 0; 
          (caret < previousLine.length()) && 
          (Character.isWhitespace(previousLine.charAt(caret))); 
          caret++) {}
      if (((!firstLine) && (this.target.lineStart(j) + caret + 1 != this.target.lineEnd(j))) || 
        (firstLine && (this.target.lineStart(j) + caret != this.target.caretOffset())))
      {
        break;
      }
      firstLine = false;
      j--;
      if (j > -1) {
        previousLine = this.target.lineText(j);
      }
    }
    if (j < 0) {
      caret = 0;
    } else {
      System.out.println("line: " + j + ", i: " + (this.target.lineStart(j) + caret) + ": " + this.target.lineEnd(j));
    }
    this.target.insertText("\n" + AutoIndentAction.makeIndent(caret));
  }
}
