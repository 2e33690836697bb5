/*
 * Inserts a line break followed by indentation copied from the nearest line, at or above the
 * caret, that holds non-whitespace text. The caret first moves to one before the current line's
 * end offset. The scan then climbs upward counting leading whitespace, and the selection is
 * replaced with a newline plus CopyLineAction.spaces of that count.
 */
package com.mitetec;

import java.awt.event.ActionEvent;

public final class BackspaceIndentAction extends ActionHandler3
{
  public BackspaceIndentAction(ActionSource source)
  {
    super(source);
  }
  
  public final void actionPerformed(ActionEvent e) {
    if (!this.context.editable) {
      this.context.getToolkit().beep();
      return;
    }
    this.context.setCaretPosition(this.context.getLineEndOffset(this.context.getCaretLine()) - 1);
    int caret = 0;
    int j = this.context.getCaretLine();
    boolean firstLine = true;
    String previousLine = this.context.getLineText(j).substring(0, this.context.getCaretPosition() - this.context.getLineStartOffset(j));
    // Walks upwards while the text checked holds nothing but leading whitespace.
    while (j >= 0)
    {
      for (caret = 0; 
          (caret < previousLine.length()) && 
          (Character.isWhitespace(previousLine.charAt(caret))); 
          caret++) {}
      // On the caret line only the text before the caret is checked; earlier lines are compared
      // against their end offset with a one-character allowance.
      if (((!firstLine) && (this.context.getLineStartOffset(j) + caret + 1 != this.context.getLineEndOffset(j))) || 
        (firstLine && (this.context.getLineStartOffset(j) + caret != this.context.getCaretPosition())))
      {
        break;
      }
      firstLine = false;
      j--;
      if (j > -1) {
        previousLine = this.context.getLineText(j);
      }
    }
    // When every line up to the top is blank, the indentation falls back to 0.
    if (j < 0) {
      caret = 0;
    } else {
      System.out.println("line: " + j + ", i: " + (this.context.getLineStartOffset(j) + caret) + ": " + this.context.getLineEndOffset(j));
    }
    this.context.replaceSelection("\n" + CopyLineAction.spaces(caret));
  }
}
