/*
 * Panel that fills its whole area with a raised 3D rectangle in the panel shade colour, then lets
 * JPanel paint its children on top.
 */
package com.mitetec;

import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * Panel with gradient background.
 */
public final class GradientPanel extends JPanel {

	public final void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D)g;
		
		g2.setPaint(new GradientPaint(20, 5, SwingHelper.getPanelBackground(),
				getWidth() - 40, (int) getHeight(),
				SwingHelper.getPanelShade()));
		
		g2.setColor(SwingHelper.getPanelShade());
		g2.fill3DRect(0, 0, (int) getWidth(), (int) getHeight(), true);
		
		super.paint(g);
		g.dispose();
	}
}
