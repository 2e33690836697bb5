package com.mitetec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * Busy indicator of the task manager: a row of small blocks, one of them
 * lit, moved on by one block at each step while tasks run.
 */
public final class ActivityPanel extends JComponent {
	private static final int BLOCKS = 5;
	private static final int BLOCK_SIZE = 4;
	private static final int GAP = 2;
	private int position = 0;

	public ActivityPanel() {
		super.setOpaque(false);
		super.setVisible(false);
	}

	/** Lights the next block. */
	public final void step() {
		position = (position + 1) % BLOCKS;
		repaint();
	}

	/** Lights the first block again. */
	public final void reset() {
		position = 0;
		repaint();
	}

	public final Dimension getPreferredSize() {
		return new Dimension(BLOCKS * (BLOCK_SIZE + GAP) + GAP, BLOCK_SIZE + 2 * GAP);
	}

	protected final void paintComponent(Graphics graphics) {
		int y = (getHeight() - BLOCK_SIZE) / 2;
		int x = (getWidth() - getPreferredSize().width) / 2 + GAP;
		for (int i = 0; i < BLOCKS; i++) {
			graphics.setColor(i == position ? Color.darkGray : Color.lightGray);
			graphics.fillRect(x + i * (BLOCK_SIZE + GAP), y, BLOCK_SIZE, BLOCK_SIZE);
		}
	}
}
