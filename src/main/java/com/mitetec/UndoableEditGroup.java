/*
 * Collects undoable edits into one compound edit: while accepting, addEdit merges or appends
 * edits, and after stopAccepting the group can be undone and redone as a whole. Undo runs the
 * children newest first and redo oldest first, so each child meets the state it left.
 */
package com.mitetec;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoableEdit;

public class UndoableEditGroup
  extends AbstractUndoableEdit
{
  public boolean accepting = true;
  public Vector edits = new Vector();

  public final int getEditCount()
  {
    return this.edits.size();
  }

  public final UndoableEdit getEdit(int i)
  {
    return (UndoableEdit)this.edits.get(i);
  }

  /**
   * super.undo checks canUndo first, so undoing before stopAccepting throws CannotUndoException.
   */
  public void undo()
    throws CannotUndoException
  {
    super.undo();
    int i = this.edits.size();
    while (i-- > 0)
    {
      UndoableEdit u = (UndoableEdit)this.edits.elementAt(i);
      u.undo();
    }
  }

  public void redo()
    throws CannotRedoException
  {
    super.redo();
    Enumeration enm = this.edits.elements();
    while (enm.hasMoreElements())
    {
      UndoableEdit u = (UndoableEdit)enm.nextElement();
      u.redo();
    }
  }

  public final UndoableEdit getLastEdit()
  {
    int i = this.edits.size();
    if (i > 0)
    {
      return (UndoableEdit)this.edits.elementAt(i - 1);
    }
    return null;
  }

  /**
   * Children die newest first, before the group itself.
   */
  public final void die()
  {
    int i = this.edits.size();
    while (i-- > 0)
    {
      UndoableEdit u = (UndoableEdit)this.edits.elementAt(i);
      u.die();
    }
    super.die();
  }

  /**
   * Offers the edit to the last child first; if absorbed, nothing is appended. Otherwise a
   * replaceEdit that succeeds drops the last child before the new one is added. Returns false only
   * after stopAccepting.
   */
  public boolean addEdit(UndoableEdit edit)
  {
    if (!this.accepting)
    {
      return false;
    }
    UndoableEdit last = getLastEdit();
    if (last == null)
    {
      this.edits.addElement(edit);
    }
    else if (!last.addEdit(edit))
    {
      if (edit.replaceEdit(last))
      {
        this.edits.removeElementAt(this.edits.size() - 1);
      }
      this.edits.addElement(edit);
    }
    return true;
  }

  public void stopAccepting()
  {
    this.accepting = false;
  }

  /**
   * True only after stopAccepting and when the inherited state allows it; canRedo below follows
   * the same rule.
   */
  public boolean canUndo()
  {
    if ((!this.accepting) && (super.canUndo()))
    {
      return true;
    }
    return false;
  }

  public boolean canRedo()
  {
    if ((!this.accepting) && (super.canRedo()))
    {
      return true;
    }
    return false;
  }

  public final boolean isAccepting()
  {
    return this.accepting;
  }

  /**
   * Significant when any child is; an empty group is not.
   */
  public boolean isSignificant()
  {
    Enumeration enm = this.edits.elements();
    while (enm.hasMoreElements())
    {
      UndoableEdit u = (UndoableEdit)enm.nextElement();
      if (u.isSignificant())
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Names come from the last child, falling back to the inherited name when the group is empty.
   */
  public String getPresentationName()
  {
    UndoableEdit u = getLastEdit();
    if (u != null)
    {
      return u.getPresentationName();
    }
    return super.getPresentationName();
  }

  public String getUndoPresentationName()
  {
    UndoableEdit u = getLastEdit();
    if (u != null)
    {
      return u.getUndoPresentationName();
    }
    return super.getUndoPresentationName();
  }

  public String getRedoPresentationName()
  {
    UndoableEdit u = getLastEdit();
    if (u != null)
    {
      return u.getRedoPresentationName();
    }
    return super.getRedoPresentationName();
  }
}
