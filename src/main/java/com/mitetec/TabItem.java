/*
 * Builds one tab header for a DraggableTabBar: a label with title, icon and tooltip plus a 16×16
 * close button, laid out in container. Pressing the header selects the tab's content in the owner,
 * and the close button removes that content from the owner. setHighlighted swaps background and
 * border, and tabs test equal by their content component.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public final class TabItem extends JPanel implements Lifecycle, Comparable
{
	public final JPanel container = new JPanel();
	
	public final FieldLabel label;
	
	private final HoverHighlightPanel closeButton;
	
	private DraggableTabBar owner = null;

	public Component content = null;


	/**
	 * Read from container at construction; container is declared above, so it already exists when
	 * this initializer runs, and moving this line above it would hit a null reference.
	 */
	private Color baseColor = container.getBackground();

	// /////////////////////////////////////////////////////////////////////////

	public TabItem(final DraggableTabBar _owner, final Component _content, final String title, final Icon icon, final String tooltip)
	{
		owner = _owner;
		
		content = _content;
		
		label = new FieldLabel(title);
		label.setIcon(icon);
		label.setBorder(null);
		label.setToolTipText(tooltip);

		label.setOpaque(false);

		
		closeButton = new HoverHighlightPanel();
		// invokeLater queues the removal to run on the event thread after the current click
		// handling returns; owner and content are read through ownerOf and contentOf at that later
		// moment.
		closeButton.addActionListener(new ActionListener() { public final void actionPerformed(final ActionEvent e) { SwingUtilities.invokeLater(new Runnable() { public final void run() { ownerOf(TabItem.this).remove(contentOf(TabItem.this)); } } ); } } );
		
		closeButton.setOpaque(true);
		
		closeButton.setPreferredSize(new Dimension(16,16));
		closeButton.setBorder(null);
		closeButton.setIcon(new CrossedBorder(Color.black));
		closeButton.setForeground(Color.white);
		
		final JPanel panel = new JPanel();
		panel.setOpaque(false);
		panel.setLayout(new BorderLayout());
		panel.add(closeButton, BorderLayout.NORTH);
		
		container.setLayout(new BorderLayout());
		// Shared by the container and the label so a press anywhere on the header selects this
		// tab's content in the owner.
		final MouseListener changeSelectionHandler = new MouseAdapter() { public final void mousePressed(final MouseEvent e) { ownerOf(TabItem.this).setSelectedComponent(contentOf(TabItem.this)); }};
		container.addMouseListener(changeSelectionHandler);
		label.addMouseListener(changeSelectionHandler);
		// A null icon with a left width of 4 gives the label a 4-pixel left inset.
		container.setBorder(BorderFactory.createMatteBorder(0,4,0,0, (Icon) null));
		container.add(label, BorderLayout.CENTER);
		container.add(panel, BorderLayout.EAST);
		
		// Preferred width is random from 80 to 159: Math.random stays below 1, so the added part
		// runs 0 to 79; height is fixed at 25.
		super.setPreferredSize(new Dimension(80 + (int)(Math.random() * 80), 25));
		super.setLayout(new BorderLayout());
		super.add(container, BorderLayout.CENTER);
	}

	
	public final String getText() 
	{ 
		return label.getText(); 
	}
	
	public final void setText(final String title) 
	{ 
		label.setText(title); 
	}

	public final Icon getIcon() 
	{ 
		return label.getIcon(); 
	}

	public final void setIcon(final Icon icon) 
	{ 
		label.setIcon(icon);
	}

	/**
	 * Together with setToolTipText, this overrides the panel's own tooltip methods so both act on
	 * the label.
	 */
	public final String getToolTipText() 
	{ 
		return label.getToolTipText(); 
	}

	public final void setToolTipText(final String tooltip) 
	{ 
		label.setToolTipText(tooltip);
	}

	// /////////////////////////////////////////////////////////////////////////
	
	public final void setHighlighted(final boolean highlighted) 
	{
		// Highlighted tabs use the original background and a TwoToneBorder2; others use baseColor
		// passed through ColorUtil2.scale with 0.7 and a TopLineBorder. Both branches start from
		// baseColor, so repeated calls never compound the scaling.
		if (highlighted)
		{
			container.setBackground(baseColor);
			closeButton.setBackground(baseColor);
			
			setBorder(new TwoToneBorder2(Color.black, Color.white));
		}
		else
		{
			container.setBackground(ColorUtil2.scale(baseColor, 0.7f));
			closeButton.setBackground(ColorUtil2.scale(baseColor, 0.7f));
			
			setBorder(new TopLineBorder(Color.black, Color.white));
		}
	}

	// /////////////////////////////////////////////////////////////////////////
	
	public final JPanel getPanel()
	{
		return container;
	}
	
	// /////////////////////////////////////////////////////////////////////////
	
	public final void clear()
	{
		// After this, getComponent, ownerOf and contentOf all return null.
		owner = null;
		
		content = null;
	}
	
	public final void dispose()
	{
		clear();
	}
	
	public final void finalize() throws Exception
	{
		clear();
	}
	
	public final Component getComponent()
	{
		return content;
	}

	// /////////////////////////////////////////////////////////////////////////

	public final int compareTo(final Object obj)
	{
		// Works only as an equality test, returning 0 or -1: 0 when another TabItem holds equal
		// content, or when obj itself equals this tab's content, so equals treats a tab and its
		// content component as equal.
		if (obj instanceof TabItem)
		{
			final TabItem index = (TabItem) obj;
			
			if (content.equals(index.content)) 
				return 0;
			else 
				return -1;
		}
		else if (content.equals(obj))
			return 0;

		return -1;
	}

	public final boolean equals(final Object obj)
	{
		return (compareTo(obj) == 0);
	}

	// /////////////////////////////////////////////////////////////////////////
	
	public final FieldLabel getLabel() 
	{ 
		return label; 
	}

	// /////////////////////////////////////////////////////////////////////////
	
	public static final DraggableTabBar ownerOf(final TabItem item) { return item.owner; }

	/**
	 * These static accessors read the fields when called, so the listeners above see later changes
	 * and a clear.
	 */
	public static final Component contentOf(final TabItem item) { return item.content; }
}
