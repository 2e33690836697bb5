/*
 * Frames a file view's content in a Swing panel with a title strip that holds a maximize/restore
 * button and a slot for a header component. updateInput, setPinned and setDocked each store a
 * local flag and then tell the WorkspaceController. One shared mouse listener is attached to the
 * title strip, the header slot and any header component; it activates the content and, on a quick
 * second click, toggles maximization. setEditable switches between the active and inactive border,
 * and setInput detaches the content from the workspace, then clears the children on a later
 * event-queue turn.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public final class MaximizableWindow extends JPanel implements PropertyEditor {
	private static final byte TITLE_HEIGHT = 25;
	
	private static final Border activeBorder = new SelectedTabBorder(SwingHelper.activeWindowColor);
	/**
	 * Chosen once when the class loads, so a later change to Settings.compact does not affect it:
	 * compact mode uses a flat 2-pixel line in the panel background colour, otherwise a tab border
	 * in the highlight colour.
	 */
	private static final Border inactiveBorder = (Settings.compact ?
			BorderFactory.createLineBorder(SwingHelper.getPanelBackground(), 2) :
			new SelectedTabBorder(SwingHelper.highlightColor));
	
	/**
	 * Negative top inset with no icon, used only as the title strip's border.
	 */
	private static final Border panelBorder = BorderFactory.createMatteBorder(-2, 0, 0, 0, (Icon) null);
	
	public final FileObject2 content;
	
	/** Current mode. */
	public byte mode = 1;
	
	private final JPanel contentPanel = SwingHelper.createTransparentPanel();
	
	/** Is this window maximized? */
	public boolean maximized = false;
	private boolean docked = false;
	
	/** Is this tab (external) pinned? */
	public boolean pinned = false;
	
	private final AbstractButton maximizeButton = new FlatButton();
	private final AbstractButton dockButton = new FlatButton();
	/**
	 * Track whether the pointer is over the button, so a state change while hovering keeps the
	 * pressed-look icon.
	 */
	private boolean maximizePressed = false, dockPressed = false;
	
	private final MouseAdapter doubleClickListener;
	
	public MaximizableWindow(final WorkspaceController parentWorkspace, final FileObject2 content, byte initialState) {
		this.content = content;
		this.mode = initialState;
		this.doubleClickListener = new MouseAdapter() {
			// Time of the last unpaired left press; zero means no press is waiting for a partner.
			private long lastClickTime = 0;
			
			public void mousePressed(MouseEvent evt) {
				if (SwingUtilities.isLeftMouseButton(evt)) {
					if (!content.active)
						content.activate();
					
					// triggers dbl-click handler
					long when = evt.getWhen();
					// Two left presses under 450 ms apart toggle maximization. Resetting to zero
					// stops a third quick press from pairing again: presses at 1000, 1300 and 1500
					// ms toggle once (300 < 450), and the 1500 press is stored as a new first
					// press.
					if (when - lastClickTime < 450) {
						clearInput(parentWorkspace);
						lastClickTime = 0;
					} else {
						lastClickTime = when;
					}
				}
			}
		};
		
		JPanel title = SwingHelper.createTransparentPanel();
		super.setFocusable(false);
		super.setFocusCycleRoot(false);
		
		super.setLayout(new BorderLayout());
		// Content and title are added before the try block, so a failure while building the title
		// still leaves the content visible.
		super.add(content, BorderLayout.CENTER);
		super.add(title, BorderLayout.NORTH);
		
		try {
			JPanel pinAndMaximize = SwingHelper.createTransparentPanel();
			pinAndMaximize.setLayout(new FlowLayout(FlowLayout.RIGHT, 2, 3));
			pinAndMaximize.setBorder(BorderFactory.createMatteBorder(0, 0, 0, -3, (Icon) null));
			
			// maximize
			this.maximizeButton.setToolTipText(Messages2.getString("button.tooltip.maximize") + " " + '(' + "Ctrl+E" + ')');
			this.maximizeButton.setIcon(CachedImage.loadImage("window/maximize.png").icon);
			SwingHelper.styleAsToolButton(this.maximizeButton);
			
			this.maximizeButton.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent evt) {
					// Toggles from the current flag, just like a double click on the title.
					updateInput(parentWorkspace, !maximized);
				}
				
				public void mouseEntered(MouseEvent evt) {
					maximizePressed = true;
					if (!maximized) maximizeButton.setIcon(CachedImage.loadImage("window/maximize.pressed.png").icon);
					else maximizeButton.setIcon(CachedImage.loadImage("window/restore.pressed.png").icon);
				}
				
				public void mouseExited(MouseEvent evt) {
					maximizePressed = false;
					if (!maximized) maximizeButton.setIcon(CachedImage.loadImage("window/maximize.png").icon);
					else maximizeButton.setIcon(CachedImage.loadImage("window/restore.png").icon);
				}
			});
			
			pinAndMaximize.add(this.maximizeButton);
			
			contentPanel.setLayout(new BorderLayout());
			contentPanel.setBorder(null);
			contentPanel.addMouseListener(this.doubleClickListener);
			
			title.setLayout(new BorderLayout());
			title.addMouseListener(this.doubleClickListener);
			title.setBorder(panelBorder);
			// Width is taken from the toolbar button size; only the height of 25 matters for the
			// NORTH slot of the BorderLayout.
			title.setPreferredSize(new Dimension(ToolBarButton.BUTTON_SIZE.width, TITLE_HEIGHT));
			title.add(pinAndMaximize, BorderLayout.EAST);
			title.add(contentPanel, BorderLayout.CENTER);
			
			// set content?
			if (content.getComponent() != null) setComponent(content.getComponent());
			
			// start with the inactive border
			setEditable(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sets component as top component, replacing existing one (if existing).
	 */
	public void setComponent(JComponent component) {
		// remove previous component
		try {
			contentPanel.removeAll();
		} catch (Exception e) {
			// ignored
		}
		
		if (component != null) {
			contentPanel.add(SwingHelper.matchButtonHeights(component), BorderLayout.CENTER);
			// Removing before adding keeps repeated calls on the same component from registering
			// the listener twice.
			component.removeMouseListener(this.doubleClickListener);
			component.addMouseListener(this.doubleClickListener);
		}
		// Refreshes the header slot after its child has been swapped.
		contentPanel.updateUI();
	}
	
	/** Unregisters and closes the content, then removes the children later. */
	public void setInput(WorkspaceController workspace) {
		workspace.unregisterPanel(workspace, this.content);
		workspace.unregisterAll((Object) this.content);
		workspace.removePanel(this.content);
		
		// Children are removed on a later event-queue turn instead of right away, after the
		// workspace calls have finished; failures there are ignored.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					MaximizableWindow.this.removeChildren();
				} catch (Exception e) {}
			}
		});
	}
	
	/** Selects this tab in its tabbed pane. */
	public void select(WorkspaceController workspace) {
		workspace.selectTab(this.content);
	}
	
	public FileObject2 getModel() {
		return this.content;
	}
	
	public void removeChildren() {
		try {
			removeAll();
		} catch (Exception e) {
			// ignore here
		}
	}
	
	public void dispose() {
		removeChildren();
	}
	
	public void finalize() throws Throwable {
		this.removeChildren();
		super.finalize();
	}
	
	/**
	 * Reports the maximized flag, not the border state that setEditable sets.
	 */
	public boolean isEditable() {
		return this.maximized;
	}
	
	public boolean isPinned() {
		return this.pinned;
	}
	
	public void updateInput(WorkspaceController parentWorkspace, boolean flag) {
		// The local flag and button are updated before the workspace reacts, so the workspace sees
		// the new state.
		setRequired(flag); // set local "maximized" flag
		parentWorkspace.openPanel(content, flag); // notify the workspace
	}
	
	public void setPinned(WorkspaceController workspace, boolean flag) {
		this.pinned = flag;
		// Unlike maximizing, the workspace is told through its asynchronous open call.
		workspace.openPanelAsync(content, flag);
	}
	
	public void setActive(boolean flag) {
		// Only changes the pinned flag; the workspace is not told.
		this.pinned = flag;
	}
	
	/**
	 * Two windows are equal when their content is equal, and a bare Component is compared with the
	 * content directly. Any other object, or an exception during comparison, gives false.
	 */
	public boolean equals(Object obj) {
		try {
			if (obj instanceof MaximizableWindow)
				return content.equals(((MaximizableWindow) obj).content);
			else if (obj instanceof Component)
				return content.equals(obj);
		} catch (Exception e) {
			// ignored
		}
		return false;
	}
	
	public void setEditable(boolean flag) {
		// True gives the active tab border and false the inactive one; the constructor calls this
		// with false.
		super.setBorder(flag ? activeBorder : inactiveBorder);
	}
	
	public void setRequired(boolean flag) {
		this.maximized = flag;
		
		// Tooltip and icon follow the new state, with the pressed-look icon used while the pointer
		// is over the button.
		if (!this.maximized) {
			this.maximizeButton.setToolTipText(Messages2.getString("button.tooltip.maximize") + " " + '(' + "Ctrl+E" + ')');
			if (this.maximizePressed)
				this.maximizeButton.setIcon(CachedImage.loadImage("window/maximize.pressed.png").icon);
			else
				this.maximizeButton.setIcon(CachedImage.loadImage("window/maximize.png").icon);
		} else {
			this.maximizeButton.setToolTipText(Messages2.getString("button.tooltip.restore") + " " + '(' + "Ctrl+E" + ')');
			if (this.maximizePressed)
				this.maximizeButton.setIcon(CachedImage.loadImage("window/restore.pressed.png").icon);
			else
				this.maximizeButton.setIcon(CachedImage.loadImage("window/restore.png").icon);
		}
		
		this.maximizeButton.repaint();
	}
	
	public int getState() {
		return this.mode;
	}
	
	public void clearInput(WorkspaceController parentWorkspace) {
		// Toggle used by the double-click handler and the button click.
		this.updateInput(parentWorkspace, !this.maximized);
	}
	
	public void setOutput(WorkspaceController parentWorkspace) {
		// Toggles pinning through setPinned, so the workspace is told.
		this.setPinned(parentWorkspace, !this.pinned);
	}
	
	public void setDocked(WorkspaceController parentWorkspace, boolean flag) {
		// Dock button icons follow the same hover rule as the maximize button, then the workspace
		// gets the new docked state.
		this.docked = flag;
		if (!this.docked) {
			this.dockButton.setToolTipText(Messages2.getString("button.tooltip.maximize") + " " + '(' + "Ctrl+E" + ')');
			if (this.dockPressed)
				this.dockButton.setIcon(CachedImage.loadImage("window/dockun.pressed.png").icon);
			else
				this.dockButton.setIcon(CachedImage.loadImage("window/dock.pressed.png").icon);
		} else {
			this.dockButton.setToolTipText(Messages2.getString("button.tooltip.restore") + " " + '(' + "Ctrl+E" + ')');
			if (this.dockPressed)
				this.dockButton.setIcon(CachedImage.loadImage("window/dockun.png").icon);
			else
				this.dockButton.setIcon(CachedImage.loadImage("window/dock.png").icon);
		}
		parentWorkspace.setDockedTab(this, this.docked);
	}
	
	/** Supports double-clicks. */
	public MouseAdapter getDoubleClickListener() {
		return this.doubleClickListener;
	}
}
