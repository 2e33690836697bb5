/*
 * Tooltip look that renders the tip text as HTML through a JEditorPane stamped by a
 * CellRendererPane. createUI hands every tooltip the same instance, so the panes are shared.
 * getPreferredSize builds the editor pane that paint later draws, so sizing must happen before
 * painting, and the tooltip must be a WideToolTip.
 */
package com.mitetec;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JToolTip;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicToolTipUI;

public final class HtmlToolTipUI extends BasicToolTipUI{
	
	public CellRendererPane rendererPane;
	private JEditorPane editorPane;

	private static HtmlToolTipUI instance = new HtmlToolTipUI();
	
	

	public static final ComponentUI createUI(final JComponent c){

		return instance;
	}
	
	/**
	 * Maximum and minimum both equal the preferred size, so the tooltip is held to its content
	 * size.
	 */
	public final Dimension getMaximumSize(final JComponent c){
		return getPreferredSize(c);
	}
	
	public final Dimension getMinimumSize(final JComponent c){
		return getPreferredSize(c);
	}
	
	public final Dimension getPreferredSize(final JComponent c){
		final JToolTip tt = (JToolTip)c;
		String tipText = tt.getTipText();
            
		if ((tipText = "<HTML>"+tipText+"</HTML>") == null){
			return new Dimension(0, 0);
		}
             	
		editorPane = new JEditorPane("text/html", tipText);
		rendererPane.removeAll();
		rendererPane.add(editorPane);
		// A positive widthOffset keeps the pane's natural width. Otherwise a positive
		// heightOffset, such as 200, fixes the width at 200 pixels so the HTML wraps, and adds one
		// to the height.
		final int maxTipLineWidth = (((WideToolTip)(c)).heightOffset);
		final int maxWidth = (((WideToolTip)(c)).widthOffset);
             
		if (maxWidth > 0){
			
			editorPane.setSize(0,0);
			
			editorPane.setSize(editorPane.getPreferredSize());
		}else if (maxTipLineWidth > 0){
			
			final Dimension d = editorPane.getPreferredSize();
			d.width = maxTipLineWidth;
			d.height++;
			editorPane.setSize(d);
		}
		// One pixel is added in each direction to match the 1,1 inset that paint uses.
		final Dimension size = editorPane.getPreferredSize();
		size.height++;
		size.width++;
		return size;
		
	}
	
	public final void installUI(final JComponent c){
		super.installUI(c);
		// Each install replaces the shared renderer pane with a new one added to this component.
		rendererPane = new CellRendererPane();
		c.add(rendererPane);
	}

	public final void paint(final Graphics g, final JComponent c){
		final Dimension size = c.getSize();
		
		
		editorPane.setBackground(c.getBackground());
		


		rendererPane.paintComponent(g, editorPane, c, 1, 1,
		                             size.width - 1, size.height - 1, true);
		g.dispose();
	}
	


	
	public final void uninstallUI(final JComponent c){
		super.uninstallUI(c);
		c.remove(rendererPane);
		rendererPane = null;
	}

}
