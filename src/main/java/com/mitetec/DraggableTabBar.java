package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Custom Tabbed Panel that allows users to move tabs across
 * to the left or right.
 */

public final class DraggableTabBar 
	extends JPanel 
	implements Lifecycle {

	/**
	 * Created once when the class loads, with the hotspot at (1, 1).
	 */
	private final static Cursor moveCursor = 
		Toolkit.getDefaultToolkit()
			.createCustomCursor(
				ImageComponent.load(
					"cursor/move2.png").image, 
				new Point(1, 1), 
				"move2");
	
	/**
	 * Created lazily on the first notification and then shared by all later ones.
	 */
	public transient ChangeEvent changeEvent 
		= null;
	
	private JTabbedPane 
		tabbedPane 
		= new JTabbedPane();
	
	/**
	 * Holds the TabItems in display order. tabContainer is rebuilt from this list, so an index
	 * means the same tab in both.
	 */
	private Vector
		tabs = new Vector();
	
	private JPanel 
		headerPanel = new JPanel(),
		rightPanel	= new JPanel(),
		tabContainer= new JPanel(),
		contentPanel= new JPanel();
	
	private int 
		pendingIndex;
	
	/**
	 * -1 means no tab is selected.
	 */
	public int 
		selectedIndex = -1;
	
	/**
	 * dragIndex is -1 when no drag is in progress. It is set by the first drag event and reset on
	 * mouse release.
	 */
	private int 
		dragIndex 	  = -1,
		hoverIndex;
	
	/**
	 * This is the content panel's border. setTabBounds(-1, -1) clears the mark.
	 */
	private SelectedTabBorder 
		indicator = new SelectedTabBorder(
			Color.black);
	
	
	public DraggableTabBar() {
		setFocusCycleRoot(false);
		setFocusable(false);

		tabContainer.setPreferredSize(new Dimension(0, 25));
		// Alignment 0 is FlowLayout.LEFT, and both gaps are 0, so the tabs sit edge to edge.
		// moveTab relies on this when it works out positions.
		tabContainer.setLayout(new FlowLayout(0, 0, 0));
		tabContainer.setBackground(Color.blue);
		
		rightPanel.setPreferredSize(new Dimension(30, 25));
		rightPanel.setBackground(Color.red);
		
		headerPanel.setLayout(new BorderLayout());
		headerPanel.add(tabContainer, BorderLayout.CENTER);
		headerPanel.add(rightPanel, BorderLayout.EAST);
		
		contentPanel.setBorder(indicator);
		contentPanel.setLayout(new BorderLayout());
		
		super.setLayout(new BorderLayout());
		super.add(headerPanel, BorderLayout.NORTH);
		super.add(contentPanel, BorderLayout.CENTER);
	}
	
	/**
	 * Hook for the typical event listeners, only supports ChangeListener
	 * @param listener the listener to watch for this event
	 */
	public final void addChangeListener (ChangeListener listener) {
		listenerList.add(
			ChangeListener.class, 
			listener);
	}
	
	/**
	 * Hook for the typical event listeners, only supports ChangeListener
	 * @param listener the listener to watch for this event
	 */
	public final void removeChangeListener (ChangeListener listener) {
		listenerList.remove(
			ChangeListener.class, 
			listener);
	}
	
	/**
	 * Let's all the listeners know that the state of this component has been changed
	 */
	public final void fireStateChanged () {
		Object listeners[] = listenerList.getListenerList();
		// listenerList stores (class, listener) pairs, so the loop steps by 2 from the end. The
		// last listener added is notified first.
		for (int i  = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ChangeListener.class) {
				if (changeEvent == null)
					changeEvent = new ChangeEvent(this);
				
				((ChangeListener)listeners[i + 1]).stateChanged(changeEvent);
			}
		}
	}
	
	/**
	 * Add a new tab to this component
	 * @param title title to use for the new tab
	 * @param icon icon to use for the new tab
	 * @param component display content for this tab
	 */
	public final void addTab (String title, Icon icon, Component component) {
		insertTab(title, icon, component, null, tabs.size());
	}
	
	/**
	 * Add a new tab to this component
	 * @param title title to use for the new tab
	 * @param icon icon to use for the new tab
	 * @param component display content for this tab
	 * @param tip tooltip message to use
	 */
	public final void addTab (String title, Icon icon, Component component, String tip) {
		insertTab(title, icon, component, tip, tabs.size());
	}
	
	/**
	 * Add a new tab to this component
	 * @param title title to use for the new tab
	 * @param component display content for this tab
	 */	
	public final void addTab (String title, Component component) {
		insertTab(title, null, component, null, tabs.size());
	}
	
	/**
	 * Insert a new tab to this component at the specified index
	 * @param title title to use for the tab
	 * @param icon icon to use for the tab
	 * @param comp display content for the tab
	 * @param tip tooltip message to use
	 * @param index location of the new tab
	 */
	public final void insertTab (String title, Icon icon, final Component comp, String tip, int index) {
		// A component that already has a tab is removed first. If its old position was before the
		// target, the target moves down by one, because the removal shifted the later tabs left.
		int i = indexOfComponent(comp);
		if (comp != null && i != -1) {
			removeTabAt(i);
			if (i < index) index--;
		}
		
		// create tab
		TabItem tab = new TabItem(this, comp, title, icon, tip);
		
		// hook up mouse listeners for the tab, so when this is clicked, the content for this tab will be displayed
		tab.addMouseListener(releaseListener);
		tab.addMouseMotionListener(dragListener);
		
		// hook up the same mouse listeners for the child labels
		tab.label.addMouseListener(releaseListener);
		tab.label.addMouseMotionListener(dragListener);
		tab.container.addMouseListener(releaseListener);
		tab.container.addMouseMotionListener(dragListener);
		
		// Throws if index is greater than the current tab count.
		tabs.insertElementAt(tab, index);
		
		// add this tab to the container and update the container
		tabContainer.removeAll();
		// The whole container is rebuilt so that its child order matches tabs.
		for (int l = 0; l < tabs.size(); l++) {
			tabContainer.add((TabItem) tabs.get(l));
		}
		
		// Selection waits until pending events have run, and setSelectedIndexLater defers it once
		// more.
		SwingUtilities.invokeLater(new Runnable() {
			public final void run() 
			{ setSelectedComponent(comp); }
		});
	}
	
	/** 
	 * Reorder the tab IAW. with the specified parameters..
	 * @param fromIndex which tab to move
	 * @param toIndex new location for the tab
	 */
	public final void moveTab (int fromIndex, int toIndex) {
		// An index of -1 or an unchanged position does nothing.
		if (fromIndex == -1 || toIndex == -1 || fromIndex == toIndex) return;
		
		// update the internal list of tabs
		swapElements(tabs, fromIndex, toIndex);
		
		// get the two tabs that we need to swap
		TabItem t1	= (TabItem) tabs.get(fromIndex);	
		TabItem t2	= (TabItem) tabs.get(toIndex);
		
		// The list is already swapped, but the components still have their old bounds. t1 is the
		// tab that was at toIndex, and t2 is the dragged tab.
		int tabX		= t1.getX();
		int tabWidth 	= t2.getWidth();
		
		// if t1 lies to the right of t2
		if (t1.getX() > t2.getX()) {
			// set the tab positions accordingly
			int delta = t1.getX() - (t2.getWidth() + t2.getX());
			// The dragged tab t2 is moving right. Example: t2 at x 0 with width 50, t1 at x 80
			// with width 40, so delta is 30; after the swap t2 starts at 0 + 40 + 30 = 70.
			tabX		= t2.getX() + t1.getWidth() + delta;
			tabWidth 	= t2.getWidth();	
		}
		
		tabContainer.removeAll();
		for (int l = 0; l < tabs.size(); l++) {
			tabContainer.add((TabItem) tabs.get(l));
		}
		
		// after reordering the tabs, set this as the new selection
		updateSelection(toIndex);
		
		// This overrides the indicator position set by updateSelection, which used the stale
		// bounds.
		indicator.setTabBounds(tabX, tabWidth);
		updateUI();
	}

	/**
	 * The two elements are exchanged, not shifted, so tabs between them keep their places.
	 */
	private void swapElements(List list, int index1, int index2) {
		Object o = list.get(index1);
		list.set(index1, list.get(index2));
		list.set(index2, o);
	}
	
	/**
	 * Removes the tab at the specified index from this component
	 * @param index which tab (position) to remove 
	 */
	public final void removeTabAt (int index) {
		// is this in a valid range?
		if (index > -1 && index < tabs.size()) {
			// The tab is removed at the same index from both tabs and tabContainer, which keeps
			// them parallel.
			TabItem removeTab = (TabItem) tabs.remove(index);
			tabContainer.remove(index);
			
			// update the new selection too..
			if (index < tabs.size()) {
				// Reset so the request is not dropped when the tab that slides into this index has
				// the old selected index.
				selectedIndex = -1;
				setSelectedIndexLater(index);
			} else {
				if (tabs.size() > 0) {
					setSelectedIndexLater(index - 1);
					TabItem tab = (TabItem) tabs.get(index - 1);
					indicator.setTabBounds(removeTab.getX(), tab.getWidth());
				} else {
					// With no tabs left, the selection, the content and the indicator are all
					// cleared.
					clearTabs();
				}
			}
		}
		
		// make sure the gui is updated accordingly
		updateUI();
	}
	
	/**
	 * Removes the specified Component from the root container
	 * @param comp which Component to look for
	 */	
	public final void remove (Component comp) {
		// A component that is not found gives -1, which removeTabAt ignores apart from the UI
		// refresh.
		removeTabAt(indexOfComponent(comp));
	}
	
	/**
	 * Removes all the tabs from the container
	 */
	public final void removeAll () {
		// Removes from the last tab down, so the remaining indices stay valid.
		for (int i = tabs.size(); i-- > 0;) {
			removeTabAt(i);
		}
	}
	
	/**
	 * Gets the total number of tabs
	 * @return total number of tabs in the container
	 */
	public final int getTabCount () {
		return tabs.size();
	}
	
	/**
	 * Gets the title of the tab at the specified position
	 * @param index Whicb tab to look for
	 * @return the tab label
	 */
	public final String getTitleAt (int index) {
		// An index out of range throws from elementAt.
		return ((TabItem)tabs.elementAt(index)).getText();
	}
	
	/**
	 * Gets the icon of the tab at the specified position
	 * @param index Which tab to look for
	 * @return the Icon used for the tab
	 */
	public final Icon getIconAt (int index) {
		return ((TabItem)tabs.elementAt(index)).getIcon();
	}
	
	/**
	 * Gets the tooltip text for the tab at the specified position
	 * @param index Which tab to look for
	 * @return tooltop message for the tab
	 */
	public final String getToolTipTextAt (int index) {
		return ((TabItem)tabs.elementAt(index)).getToolTipText();
	}
	
	/**
	 * Gets the display content of the tab at the specified position
	 * @param index Whic tab to look for
	 * @return the display content of the tab
	 */
	public final Component getComponentAt (int index) {
		return ((TabItem)tabs.elementAt(index)).content;
	}
	
	/**
	 * Sets the title text of the tab at the specified position
	 * @param index which tab to modify
	 * @param title title string to use for this tab
	 */
	public final void setTitleAt (int index, String title) {
		TabItem tab = (TabItem)tabs.elementAt(index);
		tab.setText(title);
	}
	
	/**
	 * Sets the icon of the tab at the specified position
	 * @param index which tab to modify
	 * @param icon Icon image to use for this tab
	 */
	public final void setIconAt (int index, Icon icon) {
		TabItem tab = (TabItem)tabs.elementAt(index);
		tab.setIcon(icon);
	}
	
	/**
	 * Sets the tooltip text of the tab at the specified index
	 * @param index which tab to modify
	 * @param text text to use for the tooltip message
	 */
	public final void setToolTipTextAt (int index, String text) {
		TabItem tab = (TabItem)tabs.elementAt(index);
		tab.setToolTipText(text);
	}

	/**
	 * Updates the components in this container
	 * For internal use only
	 */
	private void clearTabs () {
		selectedIndex = -1;
		tabContainer.removeAll();
		contentPanel.removeAll();
		indicator.setTabBounds(-1, -1);
	}
	
	/**
	 * Updates the display content of this container using the specified Component
	 * @param comp new Component to use for the tab content
	 */
	public final void setSelectedComponent (Component comp) {
		// A component that is not found gives -1, which setSelectedIndexLater ignores.
		int index = indexOfComponent(comp);
		setSelectedIndexLater(index);
	}
	
	/**
	 * Looks up the tab that displays the specified Component
	 * @param comp which Component to look for
	 * @return index of the matched Component, otherwise -1, if none was found
	 */
	public final int indexOfComponent (Component comp) {
		for (int i = 0; i < tabs.size(); i++) {
			TabItem tab = (TabItem) tabs.get(i);
			// Matches by equals(), and the first match wins.
			if (tab.content.equals(comp)) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Selects the tab at the specified index
	 * @param index which tab to select
	 */
	private void updateSelection (int index) {
		// Stored before the width check, even when the indicator update is postponed.
		selectedIndex = index;
		for (int i = 0; i < tabs.size(); i++) {
			if (index == i) {
				((TabItem) tabs.get(i)).setHighlighted(true);
			} else {
				((TabItem) tabs.get(i)).setHighlighted(false);
			}
		}

		// set the border below the newly selected tab to mark that this tab is selected
		if (index > -1) {
			TabItem tab = (TabItem) tabs.get(index);
			
			// setTabBounds(...) will fail if the tab width gets set to 0, so postpone it 
			if (tab.getWidth() != 0) {
				indicator.setTabBounds(tab.getX(), tab.getWidth());
				System.out.println("index: " + index);
				
				// Listeners are notified only when the tab has a width. The postponed path
				// notifies them on its retry.
				fireStateChanged();
			} else {
				// The listener removes itself on the first resize and retries. selectedIndex is
				// reset so the retry is not skipped as the same index.
				addComponentListener(new ComponentAdapter() {
					private final int savedIndex = index;
					
					public final void componentResized(ComponentEvent e) {
						removeComponentListener(this);
						selectedIndex = -1;
						setSelectedIndexLater(savedIndex);
					}
				});
			}
			
			// change the display content and show it
			contentPanel.removeAll();
			
			((TabItem) tabs.get(index)).content.setVisible(true);
			// The selected tab's content is the only child of the content panel.
			contentPanel.add(((TabItem) tabs.get(index)).content, BorderLayout.CENTER);
		} else {
			// remove the indicator, if no tab was selected
			indicator.setTabBounds(-1, -1);
		}
	}
	
	/**
	 * Do thread-safe selection of the tab at the specified index
	 * @param index which tab to select
	 */
	public final void setSelectedIndexLater (int index) {
		// Nothing happens when the index is already selected or is -1.
		if (selectedIndex != index && index != -1) {
			SwingUtilities.invokeLater(new Runnable() {
				private final int savedIndex = index;
				
				public final void run() { 
					// The bound is checked again because tabs may be removed before this runs. The
					// UI is refreshed either way.
					if (savedIndex < tabs.size())
						selectIndex(DraggableTabBar.this, savedIndex);
					updateUI();
				}
			});
		}
	}
	
	/**
	 * Gets the selected component from the currently selected tab
	 * @return return the component for the current tab
	 */
	public final Component getSelectedComponent () {
		int selectedIndex = this.selectedIndex;
		if (selectedIndex == -1) return null;
		
		return ((TabItem) tabs.get(selectedIndex)).content;
	}

	/**
	 * Gets the index of the tab that occupies the given point, argument
	 * @param point which point to look for
	 * @return if point was in bounds of a tab, else -1 is returned
	 */
	public final int indexAtPoint (Point point) {
		// if point is inside the bounds (y-axis)
		if (tabContainer.getY()< point.y &&
			tabContainer.getY() + 
				tabContainer.getHeight () > point.y) {
			// The comparisons are strict, so a point exactly on a tab edge gives -1.
			for (int i = 0; i < tabs.size(); i++) {
				TabItem tab = (TabItem) tabs.get(i);
				// is it within the tab's bounds?
				if (tab.getX() < point.x &&
						tab.getX() + tab.getWidth() > point.x)
					return i;
			}
		}
		return -1;
	}

	/**
	 * Drag event handlers for the tab component
	 */
	
	/**
	 * To find out which tab we have been moved by the users mouse
	 */
	private final MouseMotionAdapter dragListener = new MouseMotionAdapter () {
		
		public final void mouseDragged(MouseEvent e) {
			Component source = (Component) e.getSource();
			Point point;
			
			// only set the drag index if this event occured for the first time, as drag events will be thrown more than once
			if (dragIndexOf(DraggableTabBar.this) == -1) {
				// check if the mouse was over a tab
				point = SwingUtilities.convertPoint(source, e.getX(), e.getY(), DraggableTabBar.this);
				int index = indexAtPoint(point);
				
				// to help find out later on if this index is different to the released mouse index
				DraggableTabBar.setDragIndexOf(DraggableTabBar.this, index);
				if (index > -1) {
					// show the drag cursor
					DraggableTabBar.this.setCursor(getMoveCursor());
				}
			}
		}
		
	};
	
	/**
	 * To handle moving of a tab using the mouse
	 */
	private final MouseAdapter releaseListener = new MouseAdapter () {
		
		public final void mousePressed(MouseEvent e) {
		}
		
		public final void mouseReleased(MouseEvent e) {
			// which tab have been dragged?
			int dragIndex = dragIndexOf(DraggableTabBar.this);
			
			// Reordering happens only when a drag was registered on a tab.
			if (dragIndex != -1) {
				Component source = (Component) e.getSource();
				Point point = SwingUtilities.convertPoint(source, e.getX(), e.getY(), DraggableTabBar.this);
				int index = indexAtPoint(point);
				// this prevents a tab from being reordered onto itself
				if (dragIndex != index && index != -1 && dragIndex != -1) {
					// move the tab from the source index to the destination
					moveTab(dragIndex, index);
				}
			}
			// Cleared on every release, including plain clicks.
			clearDrag(DraggableTabBar.this);
			
			// reset cursor
			DraggableTabBar.this.setCursor(Cursor.getDefaultCursor());
		}
		
	};
	
	private void setDragIndex(int dragIndex) {
		this.dragIndex = dragIndex;
	}
	
	private void hookDragIndex (int index) {
		
	}
	
	private void resetDragIndex () {
		dragIndex = -1; 
	}
	
	private int getDragIndex () {
		return dragIndex;
	}
	
	/**
	 * Dispose all the data used by this component
	 */
	public final void disposeTabs () {
		try {
			// A failure here is ignored so the tabs are still disposed.
			contentPanel.removeAll();
		} catch (Exception e) {
			
		}
		for (int i = 0; i < tabs.size(); i++)
			((TabItem) tabs.get(i)).dispose();
		tabs.clear();
	}
	
	/**
	 * Releases the tabs of this component
	 */
	public final void dispose()
	{ disposeTabs(); }
	
	/**
	 * Handler for Finalization
	 */
	public final void finalize ()
		throws Exception {
		disposeTabs();
	}
	
	/**
	 * Gets the selected tab index 
	 * @return return the index number of the current selected tab
	 */
	public final int getSelectedIndex() {
		return selectedIndex;
	}
	
	/**
	 * Gets the index of the tab being dragged in the <code>DraggableTabBar</code>
	 * @param draggableTabBar which tabbed panel to get the drag index
	 * @return the drag index, or -1 if no tab is being dragged
	 */
	public static final int dragIndexOf(DraggableTabBar draggableTabBar) {
		return draggableTabBar.dragIndex;
	}
	/**
	 * Updates the index of the tab being dragged in the <code>DraggableTabBar</code>
	 * @param draggableTabBar which tabbed panel to set the drag index
	 */
	public static final void setDragIndexOf(DraggableTabBar draggableTabBar, int dragIndex) {
		draggableTabBar.dragIndex = dragIndex;
	}
	
	/**
	 * Gets the drag cursor, for the <code>DraggableTabBar</code>
	 * @return get Cursor instance of the drags cursor
	 */
	public static final Cursor getMoveCursor() {
		return moveCursor;
	}
	/**
	 * Clears any temp data that was staored from mouse handling, for the <code>DraggableTabBar</code>
	 * @param draggableTabBar which tabbed panel to clear the drag index
	 */
	public static final void clearDrag(DraggableTabBar draggableTabBar) {
		draggableTabBar.resetDragIndex();
	}
	/**
	 * Selects the tab at the specified index, for the <code>DraggableTabBar</code>
	 * @param draggableTabBar which tabbed panel to select the index for
	 * @param index which tab index to select in the given tabbed panel
	 */
	public static final void selectIndex(DraggableTabBar draggableTabBar, int index) {
		draggableTabBar.updateSelection(index);
	}
}
