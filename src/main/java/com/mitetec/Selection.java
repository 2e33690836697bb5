package com.mitetec;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JPopupMenu;

/**
 * Rectangular selection drawn with the mouse over a picture (SelectionResizer):
 * the selected area, its painting and the components it works on.
 */
public interface Selection {

	public void setSelection(Rectangle rectangle);

	public Rectangle getSelection();

	public void clearSelection();

	public void paintSelection(Graphics graphics, boolean visible);

	public void setTarget(Component component);

	public void setRepaintTarget(Component component);

	public void setPopupMenu(JPopupMenu menu);

	public void clearReferences();
}
