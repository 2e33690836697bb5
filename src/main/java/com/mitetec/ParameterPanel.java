/*
 * Base for a toolbar slider filter. Subclasses give the slider range, default, label, icon, filter
 * name and createFilter, and createButton builds a button that opens a popup with the slider and a
 * thumbnail preview. Opening copies the host canvas image into pendingImage and filterState and
 * captures originalImage from the thumbnail. Each slider move runs createFilter on originalImage
 * and shows the result in imageView. On close, the filter at the slider's value is run on
 * pendingImage unless the clear button cancelled it.
 */
package com.mitetec;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public abstract class ParameterPanel extends PluginMenuFactory {
	public final FilterRunner filterState = new FilterRunner();

	/**
	 * Built in a field initializer, so the abstract range methods run during construction, before
	 * subclass fields are set; overrides must not rely on their own instance state.
	 */
	private final CompactSlider slider = new CompactSlider(getMinValue(), getMaxValue(), getDefaultValue());
	public BufferedImage pendingImage = null;
	/**
	 * The unfiltered thumbnail that each preview starts from, so slider moves never stack filters.
	 */
	public BufferedImage originalImage = null;
	public final ThumbnailView imageView = new ThumbnailView();
	public boolean cancelled = false;
	public static Class cachedClass;
	/**
	 * When true, the originalImage captured on the first opening is kept for later openings.
	 */
	public boolean reuseOriginal = false;

	public abstract int getDefaultValue();

	public abstract int getMinValue();

	public abstract int getMaxValue();

	public abstract String getLabel();

	public abstract Icon getIcon();

	public final List getActions() {
		return null;
	}

	public JComponent createButton(MenuBuilder menu) {
		final Object target = menu.target;
		final PopupMenu popup;
		(popup = new PopupMenu()).addPopupMenuListener(new PopupMenuListener() {
			public final void popupMenuWillBecomeVisible(PopupMenuEvent event) {
			}

			public final void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
				if (!cancelled) {
					filterState.source = pendingImage;
					filterState.filters = null;
					// At the default value no filter is set and filters is null, so run(true) gets
					// the plain source; any other value applies createFilter with that value.
					if (slider.getValue() != getDefaultValue()) {
						filterState.setFilter(createFilter(slider.getValue()));
						new StringBuffer("run picture filter: ").append(getFilterName()).toString();
					}
					filterState.run(true);
				} else {
					new StringBuffer("run picture filter canceled: ").append(getFilterName()).toString();
				}
				// Cleared in both branches so the copied image is not held between openings.
				pendingImage = null;
			}

			public final void popupMenuCanceled(PopupMenuEvent event) {
			}
		});
		imageView.setPreferredSize(SwingHelper.panelSize);
		slider.setPreferredSize(new Dimension(SwingHelper.panelSize.width, slider.getPreferredSize().height + 10));
		slider.addChangeListener(new ChangeListener() {
			public final synchronized void stateChanged(ChangeEvent event) {
				applyFilter();
			}
		});
		final HoverBorderButton clearButton;
		(clearButton = new HoverBorderButton()).setIcon(CachedImage.loadImage("clear.png").icon);
		clearButton.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent event) {
				// Marks the close as cancelled before hiding the popup, so the invisibility
				// handler skips applying the filter.
				cancelled = true;
				try {
					popup.setVisible(false);
				} catch (Exception ignored) {
				}
			}
		});
		final JPanel buttonPanel;
		(buttonPanel = new JPanel()).setLayout(new FlowLayout(FlowLayout.RIGHT, 2, 0));
		buttonPanel.add(clearButton);
		popup.add(PictureFilterPanel.createSliderRow(slider, this));
		popup.add(imageView);
		// Height is computed before buttonPanel is added, so the panel's height is added on top;
		// the width follows the thumbnail view.
		popup.setPreferredSize(new Dimension(imageView.getPreferredSize().width, popup.getPreferredSize().height
				+ buttonPanel.getPreferredSize().height));
		clearButton.setBorder(null);
		// Index 0 places the clear button row above the slider row and the preview.
		popup.add(buttonPanel, 0);
		final AbstractButton toggleButton;
		(toggleButton = new HoverBorderButton()).setIcon(getIcon());
		toggleButton.setToolTipText(getLabel());
		toggleButton.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent event) {
				SwingHelper.refreshPopupMenu(popup);
				clearButton.setBorder(null);
				pendingImage = ImageUtils.copyImage(
						ImageUtils.cloneImage(getHostFilter(target).pickerPanel.canvas.image), true);
				filterState.holder = getHostFilter(target).pickerPanel.canvas;
				filterState.source = ImageUtils.copyImage(pendingImage, getHostFilter(target).pickerPanel.canvas
						.isOptimizedDrawingEnabled());
				imageView.createThumbnail(getHostFilter(target).gridModel.table.getSelectedCell().image.project, getHostFilter(target).gridModel.table
						.getSelectedCell().image.name, filterState.source, getHostFilter(target).gridModel, false);
				// Same as !reuseOriginal || originalImage == null: with reuseOriginal false the
				// thumbnail is recaptured on every opening, with it true only the first time.
				if (!reuseOriginal || reuseOriginal && originalImage == null) {
					originalImage = ImageUtils.copyImage(imageView.thumbnail, true);
				}
				// Reset on every opening, so closing without moving the slider runs no filter.
				slider.setValue(getDefaultValue());
				cancelled = false;
				if (isPreviewEnabled()) {
					applyFilter();
				}
				AbstractButton source = (AbstractButton) event.getSource();
				popup.show(source, 0, source.getHeight());
			}
		});
		return toggleButton;
	}

	public boolean isPreviewEnabled() {
		return false;
	}

	public final boolean isInputAvailable() {
		return false;
	}

	public final void applyFilter() {
		try {
			// isInputAvailable is final and returns false, so originalImage itself, not a copy, is
			// the preview source.
			if (isInputAvailable()) {
				filterState.source = ImageUtils.copyImage(originalImage, true);
			} else {
				filterState.source = originalImage;
			}
			filterState.setFilter(createFilter(slider.getValue()));
			// A null result or any exception leaves the current thumbnail in place.
			BufferedImage copy = filterState.run(false);
			new StringBuffer("run picture filter: ").append(getFilterName()).append(": ").append(copy != null)
					.toString();
			if (copy != null) {
				imageView.thumbnail = copy;
				imageView.repaint();
			}
		} catch (Exception e) {
			new StringBuffer("error apply picture plugin: ").append(getFilterName()).toString();
		}
	}

	public abstract String getFilterName();

	public abstract ImageFilter3 createFilter(int value);

	/**
	 * The target must be a PageHost; the host is fetched with the ComponentHost class name as key,
	 * the class being resolved once into the static cache.
	 */
	public final ComponentHost getHostFilter(Object component) {
		PageHost host = (PageHost) component;
		Class hostClass = cachedClass;
		if (hostClass == null) {
			try {
				hostClass = Class.forName("com.mitetec.ComponentHost");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedClass = hostClass;
		}
		return (ComponentHost) host.getValue(hostClass.getName());
	}

	static final CompactSlider getSlider(ParameterPanel panel) {
		return panel.slider;
	}
}
