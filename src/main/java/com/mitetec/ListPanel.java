/*
 * Shows a vertical, scrolling list of titled, resizable panels. Each added entry appends its panel
 * and placeholder to a box layout and gets a number from a counter that only grows. The entry is
 * stored in a map keyed by that number as a string, so it can be fetched or removed later.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

public final class ListPanel extends JPanel implements Lifecycle {
	private final ScrollPane scrollPane;
	private final JPanel itemsPanel = SwingHelper.createTransparentPanel();
	private final int entryWidth;
	private int entryCount = 0;
	private final Map entries = new HashMap();
	public ListPanel() {
		this(120);
	}
	public ListPanel(int width) {
		this.entryWidth = width;
		itemsPanel.setLayout(new BoxLayout(itemsPanel, BoxLayout.Y_AXIS));
		// The spacer created here is the first child, so entries follow it.
		itemsPanel.add(SwingHelper.createVerticalSpacer(7));

		itemsPanel.setBorder(BorderFactory.createMatteBorder(0, 6, 0, 3,
				(Icon) null));
		JPanel holder = SwingHelper.createTransparentPanel();
		holder.setLayout(new BorderLayout());
		// Placing the items at NORTH keeps them at the top at their preferred heights instead of
		// stretching them to the viewport.
		holder.add(itemsPanel, BorderLayout.NORTH);
		this.scrollPane = new ScrollPane(holder);
		
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.getViewport().setBackground(SwingHelper.accentColor);
		scrollPane.setOpaque(true);
		SwingHelper.createTransparentPanel();

		this.setLayout(new BorderLayout());
		this.add(scrollPane, BorderLayout.CENTER);
		
		this.setPreferredSize(new Dimension(250, 100));
	}
	public final int addEntry(Component c, String title, Icon icon) {
		ResizableTitledPanel panel = new ResizableTitledPanel(c, title, icon,
				entryWidth);
		return insertEntry(panel);
	}
	public final int addEntry(Component c, String title, Icon icon,Color c2) {
		ResizableTitledPanel panel = new ResizableTitledPanel(c, title, icon, c2,
				entryWidth);
		return insertEntry(panel);
	}	
	private int insertEntry(ResizableTitledPanel panel) {
		itemsPanel.add(panel);
		itemsPanel.add(panel.placeholder);
		itemsPanel.updateUI();
		// Numbers start at 1 and are never reused: add three, remove 2, add one, and the new entry
		// gets 4.
		entryCount++;
		entries.put(String.valueOf(entryCount), panel);
		return entryCount;
	}
	public final boolean removeEntry(int pos) {
		ResizableTitledPanel panel = getEntry(pos);
		if (panel != null) {
			itemsPanel.remove(panel);
			itemsPanel.remove(panel.placeholder);
			// The key is the same string form of pos that insertEntry stored.
			entries.remove(String.valueOf(pos));
			return true;
		}
		return false;
	}
	public final ResizableTitledPanel getEntry(int pos) {
		return (ResizableTitledPanel) entries.get(String.valueOf(pos));
	}
	public final void clearEntries() {
		// entryCount is not reset, so numbering continues after a clear, and removeAll also drops
		// the top spacer.
		entries.clear();
		try {
			itemsPanel.removeAll();
		} catch (Exception e) {
		}
	}
	public final void dispose() {
		clearEntries();
	}
	public final void finalize() throws Throwable {
		super.finalize();
		clearEntries();
	}	

}
