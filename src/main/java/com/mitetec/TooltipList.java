/*
 * A white list whose selection uses the look-and-feel selection colors while it has focus. Without
 * focus, the selection shows as a darker shade of the background with normal text. The list has no
 * insets and shows an item's text as a tooltip only when that text is wider than the visible area.
 */
package com.mitetec;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public final class TooltipList extends JList
{
	private final Insets padding = new Insets(0, 0, 0, 0);
	private int[] selectedRows;
	public TooltipList(final ListModel data)
	{
		super(data);
		super.setBackground(Color.white);
		// Starts in the unfocused look, matching what focusLost sets.
		this.setSelectionForeground(this.getForeground());
		this.setSelectionBackground(ColorUtil2.darken(this.getBackground()));
		super.setFont(SwingHelper.dialogFont);
		super.addFocusListener(new FocusListener()
		{
			public final void focusGained(final FocusEvent e)
			{
				TooltipList.this.setSelectionForeground(UIManager.getColor("List.selectionForeground"));
				TooltipList.this.setSelectionBackground(UIManager.getColor("List.selectionBackground"));
			}
			public final void focusLost(final FocusEvent e)
			{
				TooltipList.this.setSelectionForeground(TooltipList.this.getForeground());
				TooltipList.this.setSelectionBackground(ColorUtil2.darken(TooltipList.this.getBackground()));
			}
		});
	}
	/**
	 * Both inset methods return the same shared zero Insets object.
	 */
	public final Insets insets()
	{
		return this.padding;
	}
	public final Insets getInsets()
	{
		return this.padding;
	}
	public final String getToolTipText(final MouseEvent e)
	{
		final int index;
		// Also checks the index against the model size before looking the item up, since -1 is the
		// value for an empty list.
		if(( index = this.locationToIndex(e.getPoint()) ) != -1 && index < this.getModel().getSize())
		{
			final Object o;
			// Compares the item's string width in the list font with the visible width: 240 pixels
			// of text in a 200-pixel view gets a tooltip, and null means no tooltip.
			if(SwingUtilities.computeStringWidth(this.getFontMetrics(this.getFont()), ( o = this.getModel().getElementAt(index) ).toString()) > this.getVisibleRect().width)
				return o.toString();
		}
		return null;
	}
}
