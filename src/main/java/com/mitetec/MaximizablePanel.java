/*
 * Thumbnail tile for one picture in a grid. A header holds a property label and a maximize button,
 * the thumbnail view sits in the centre, and a two-row footer shows the caption and subtitle. The
 * maximize button asks the picture list's ComponentHost to switch to a single-picture view and
 * back. One shared mouse listener opens the picture in the list on a double click and shows a
 * popup on a right click; either click then makes this tile the only selected one among its
 * siblings. The text setters skip labels whose text is unchanged.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public final class MaximizablePanel extends JPanel implements Lifecycle {
	/**
	 * Its name is used for the double-click lookup, and its project and name build the FileEntry
	 * for the maximized view.
	 */
	public CacheEntry image = new CacheEntry();
	private FlatButton maximizeButton = new FlatButton();
	/**
	 * Decides which icon pair the button shows and which way the next click switches the view.
	 */
	private boolean maximized = false;
	/**
	 * titleLabel sits in the header and is written by setPropertyText. captionLabel (bold, bottom
	 * of the footer) is written by setTitleText, and subtitleLabel (centre of the footer) by
	 * setSubtitleText.
	 */
	private FieldLabel titleLabel = new FieldLabel("", SwingConstants.CENTER);
	private FieldLabel subtitleLabel = new FieldLabel("", SwingConstants.CENTER);
	private FieldLabel captionLabel = new FieldLabel("", SwingConstants.CENTER);
	public ThumbnailView contentView = new ThumbnailView();
	public boolean selected = false;
	public final JPanel headerPanel = new JPanel();
	public final JPanel footerPanel = new JPanel();
	/**
	 * Because this listener is static, every tile shares one instance and its click state. A
	 * double click means two left clicks on the same tile within 450 ms, and a click on another
	 * tile in between starts a new pair.
	 */
	private static final MouseAdapter clickListener = new MouseAdapter() {
		private int lastClickedId = -2;
		private long lastClickTime = 0;

		public final void mouseClicked(MouseEvent e) {
			boolean handled = false;
			final MaximizablePanel thumb = (MaximizablePanel) (e.getComponent());

			if (SwingUtilities.isLeftMouseButton(e)) {
				long clickTime = e.getWhen();
				int clickId = thumb.hashCode();

				handled = true;

				// Clicks at 1000 and 1300 ms on one tile are 300 ms apart, so the second click
				// opens the picture and resets the state; at 1500 ms the second click would only
				// become a new first click.
				if (((clickTime - lastClickTime) < 450) && (clickId == lastClickedId)) {
					try {
						// Lookup exceptions are ignored, and the tile is still marked as selected
						// below.
						thumb.owner.owner.pictureList.selectByName(thumb.image.getName());
					} catch (Exception exc) {
					}

					lastClickTime = 0;
					lastClickedId = -2;
				} else {
					lastClickTime = clickTime;
					lastClickedId = clickId;
				}
			} else if (SwingUtilities.isRightMouseButton(e)) {
				thumb.owner.owner.showPopupAt(thumb, e.getX(), e.getY());
				handled = true;
			}

			// Other buttons leave the selection unchanged.
			if (handled) {
				refreshSelection(thumb);
			}

		}
	};
	/**
	 * Must be set for clicks, maximize and selection to work; clearReferences sets it to null.
	 */
	public TileGridPanel owner = null;

	/**
	 * Sets the caption and subtitle width to the given width minus 2, so a 120-wide footer gives
	 * 118. Each label keeps its parent's height, so both labels must already be inside their
	 * panels.
	 */
	private void resizeLabels(Dimension dimension) {
		captionLabel.setPreferredSize(new Dimension(dimension.width - 2, captionLabel.getParent().getSize().height));
		subtitleLabel.setPreferredSize(new Dimension(dimension.width - 2, subtitleLabel.getParent().getSize().height));
		captionLabel.setSize(captionLabel.getPreferredSize());
		subtitleLabel.setSize(subtitleLabel.getPreferredSize());
		captionLabel.updateUI();
		subtitleLabel.updateUI();
	}

	/**
	 * The flag is stored and the tile marked selected before the host switches. The host gets
	 * false and a FileEntry when maximizing, and true and null when restoring. The button icon is
	 * then set from the stored flag.
	 */
	private void setMaximized(boolean maximized) {
		this.maximized = maximized;

		final ComponentHost panel = ((ComponentHost) owner.owner.pictureList.getValue(ComponentHost.class.getName()));

		refreshSelection();

		if (maximized) {
			panel.switchPanel(false, this, new FileEntry(image.project, image.name));
		} else {
			panel.switchPanel(true, this, null);
		}

		if (!this.maximized) {
			maximizeButton.setIcon(CachedImage.loadImage("window/maximize.png").icon);
		} else {
			maximizeButton.setIcon(CachedImage.loadImage("window/restore.png").icon);
		}

	}

	/**
	 * Both the parent and the owner chain are dereferenced, so the tile must be in a container and
	 * have an owner.
	 */
	private void refreshSelection() {
		// Only this panel stays marked as selected among its siblings.
		Component[] p = getParent().getComponents();

		for (int i = 0; i < p.length; i++) {
			if (p[i] instanceof MaximizablePanel) {
				((MaximizablePanel) p[i]).selected = false;
			}
		}

		// This forces repaints in the edit panel, to show the new selection properly.
		selected = true;
		((JComponent) getParent()).updateUI();
		owner.owner.pictureList.showMain();
	}

	/**
	 * The caption label gets the same tooltip, so hovering over either one shows it.
	 */
	public final void setTooltip(String shortText) {
		if ((getToolTipText() == null) || (!getToolTipText().equals(shortText))) {
			setToolTipText(shortText);
			captionLabel.setToolTipText(getToolTipText());
		}
	}

	public final void setTitleText(String shortInfo) {
		if ((captionLabel.getText() == null) || (!captionLabel.getText().equals(shortInfo))) {
			captionLabel.setText(shortInfo);
		}
	}

	public final void setSubtitleText(String longInfo) {
		if ((subtitleLabel.getText() == null) || (!subtitleLabel.getText().equals(longInfo))) {
			subtitleLabel.setText(longInfo);
			subtitleLabel.setToolTipText(subtitleLabel.getText());
		}
	}

	public final void setPropertyText(String propertyInfo) {
		if ((titleLabel.getText() == null) || (!titleLabel.getText().equals(propertyInfo))) {
			// The literal text "null" in any case is replaced by the localized unidentified text;
			// a real null is passed on unchanged.
			if ((propertyInfo != null) && (propertyInfo.equalsIgnoreCase("null"))) {
				propertyInfo = Messages2.getString("picture.properties.unidentified");
			}

			titleLabel.setText(propertyInfo);
			titleLabel.setToolTipText(titleLabel.getText());
		}
	}

	public final ThumbnailView getContentView() {
		return contentView;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

	public final boolean isSelected() {
		return selected;
	}

	public final TileGridPanel getOwner() {
		return owner;
	}

	public final CacheEntry getImage() {
		return image;
	}

	/**
	 * Only the header and footer are re-added, at NORTH and SOUTH; the centre view stays in place.
	 * Exceptions during removal are ignored.
	 */
	public final void reattachPanels() {
		// Remove the panels' old instances from their container.

		try {
			remove(headerPanel);
		} catch (Exception e) {
		}

		headerPanel.setOpaque(true);

		try {
			remove(footerPanel);
		} catch (Exception e) {
		}

		footerPanel.setOpaque(true);

		// Add such as if they were fresh new objects :).
		add(headerPanel, BorderLayout.NORTH);
		add(footerPanel, BorderLayout.SOUTH);
		updateUI();
	}

	public final JPanel getHeaderPanel() {
		return headerPanel;
	}

	public final JPanel getFooterPanel() {
		return footerPanel;
	}

	/**
	 * After this call, clicks, maximize and selection can no longer reach the grid. Both dispose
	 * and finalize call it.
	 */
	public final void clearReferences() {
		contentView = null;
		owner = null;
		image = null;
	}

	public final void dispose() {
		clearReferences();
	}

	public final void finalize() throws Throwable {
		super.finalize();
		clearReferences();
	}

	/**
	 * These static forwarders let the listener classes reach private state through an explicit
	 * tile argument.
	 */
	public static final void refreshSelection(MaximizablePanel panel) {
		panel.refreshSelection();
	}

	public static final boolean isMaximized(MaximizablePanel panel) {
		return panel.maximized;
	}

	public static final void setMaximized(MaximizablePanel panel, boolean e) {
		panel.setMaximized(e);
	}

	public static final FlatButton getMaximizeButton(MaximizablePanel panel) {
		return panel.maximizeButton;
	}

	public static final JPanel getFooterOf(MaximizablePanel panel) {
		return panel.footerPanel;
	}

	public static final void resizeLabels(MaximizablePanel panel, Dimension dimension) {
		panel.resizeLabels(dimension);
	}

	/**
	 * The header is 20 pixels high and the footer 2 * (20 - 1) = 38. The caption row takes the
	 * larger of 38 / 2 = 19 and one line of the caption font.
	 */
	public MaximizablePanel(TileGridPanel fm) {
		owner = fm;

		maximizeButton.setIcon(CachedImage.loadImage("window/maximize.png").icon);
		SwingHelper.styleAsToolButton(maximizeButton);

		class WindowMaximizeListener extends MouseAdapter {
			public final void mouseClicked(MouseEvent e) {
				setMaximized(MaximizablePanel.this, !isMaximized(MaximizablePanel.this));
			}

			public final void mouseEntered(MouseEvent e) {
				if (!isMaximized(MaximizablePanel.this)) {
					getMaximizeButton(MaximizablePanel.this).setIcon(CachedImage.loadImage("window/maximize.pressed.png").icon);
				} else {
					getMaximizeButton(MaximizablePanel.this).setIcon(CachedImage.loadImage("window/restore.pressed.png").icon);
				}

			}

			public final void mouseExited(MouseEvent e) {
				if (!isMaximized(MaximizablePanel.this)) {
					getMaximizeButton(MaximizablePanel.this).setIcon(CachedImage.loadImage("window/maximize.png").icon);
				} else {
					getMaximizeButton(MaximizablePanel.this).setIcon(CachedImage.loadImage("window/restore.png").icon);
				}

			}
		}

		maximizeButton.addMouseListener(new WindowMaximizeListener());

		JPanel mbuttonParent = SwingHelper.createTransparentPanel();

		mbuttonParent.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, (Icon) null));
		mbuttonParent.add(maximizeButton);

		headerPanel.setLayout(new BorderLayout());
		headerPanel.setBorder(BorderFactory.createMatteBorder(3, 3, 0, 3, (Icon) null));
		headerPanel.setBackground(Color.white);
		headerPanel.setPreferredSize(new Dimension(0, 20));
		headerPanel.add(maximizeButton, BorderLayout.EAST);
		headerPanel.add(titleLabel, BorderLayout.CENTER);

		class PanelResizeListener extends ComponentAdapter {
			public final void componentResized(ComponentEvent e) {
				// Keeps the footer labels matched to the footer's current width.
				resizeLabels(MaximizablePanel.this, getFooterOf(MaximizablePanel.this).getSize());
			}
		}

		footerPanel.addComponentListener(new PanelResizeListener());
		footerPanel.setBackground(headerPanel.getBackground());
		footerPanel.setLayout(new BorderLayout());
		footerPanel.setPreferredSize(new Dimension(0, 2 * (headerPanel.getPreferredSize().height - 1)));
		captionLabel.setFont(captionLabel.getFont().deriveFont(Font.BOLD));
		subtitleLabel.setFont(SwingHelper.smallDialogFont);
		titleLabel.setFont(subtitleLabel.getFont());
		subtitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		captionLabel.setHorizontalAlignment(subtitleLabel.getHorizontalAlignment());
		captionLabel.setVerticalAlignment(SwingConstants.TOP);

		subtitleLabel.setText("");
		captionLabel.setText("");
		titleLabel.setText("");

		JPanel captionLabelPanel = SwingHelper.createTransparentPanel();

		captionLabelPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		captionLabelPanel.add(captionLabel);

		JPanel subtitleLabelPanel = SwingHelper.createTransparentPanel();

		subtitleLabelPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		subtitleLabelPanel.add(subtitleLabel);
		captionLabelPanel.setPreferredSize(new Dimension(0, Math.max((footerPanel.getPreferredSize().height / 2), captionLabel.getFontMetrics(captionLabel.getFont()).getHeight())));
		footerPanel.add(captionLabelPanel, BorderLayout.SOUTH);
		footerPanel.add(subtitleLabelPanel, BorderLayout.CENTER);
		setLayout(new BorderLayout());
		setBackground(Color.white);
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.gray), BorderFactory.createLineBorder(Color.lightGray)));
		add(headerPanel, BorderLayout.NORTH);
		add(footerPanel, BorderLayout.SOUTH);
		add(contentView, BorderLayout.CENTER);
		addMouseListener(clickListener);
		// The first sizing uses the shared default panel size, before any layout has run; the
		// labels already have parents here, which resizeLabels needs.
		resizeLabels(SwingHelper.panelSize);
	}
}
