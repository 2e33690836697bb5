package com.mitetec;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Picture tool that joins several slider tools (ParameterPanels) in one popup: the
 * sliders of all of them above one preview, applied together to the picture when
 * the popup closes.
 */
public abstract class PluginBase extends PluginMenuFactory {
	private final ParameterPanel[] tools = createFilters();
	private final FilterRunner filterState = new FilterRunner();
	private final ThumbnailView imageView = new ThumbnailView();
	private BufferedImage pendingImage = null;
	private BufferedImage originalImage = null;
	private boolean cancelled = false;

	public abstract ParameterPanel[] createFilters();

	public abstract String getFilterName();

	public final List getActions() {
		return null;
	}

	public final JComponent createButton(MenuBuilder menu) {
		final Object target = menu.target;
		final PopupMenu popup = new PopupMenu();
		popup.addPopupMenuListener(new PopupMenuListener() {
			public final void popupMenuWillBecomeVisible(PopupMenuEvent event) {
			}

			public final void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
				if (!cancelled) {
					filterState.source = pendingImage;
					filterState.setFilters(getChangedFilters());
					new StringBuffer("run picture filter: ").append(getFilterName()).toString();
					filterState.run(true);
				}
				pendingImage = null;
			}

			public final void popupMenuCanceled(PopupMenuEvent event) {
			}
		});
		imageView.setPreferredSize(SwingHelper.panelSize);
		for (int i = 0; i < tools.length; i++) {
			CompactSlider slider = ParameterPanel.getSlider(tools[i]);
			slider.setPreferredSize(new Dimension(SwingHelper.panelSize.width, slider.getPreferredSize().height + 10));
			slider.addChangeListener(new ChangeListener() {
				public final synchronized void stateChanged(ChangeEvent event) {
					applyFilters();
				}
			});
			popup.add(PictureFilterPanel.createSliderRow(slider, tools[i]));
		}
		popup.add(imageView);
		final HoverBorderButton clearButton = new HoverBorderButton();
		clearButton.setIcon(CachedImage.loadImage("clear.png").icon);
		clearButton.setBorder(null);
		clearButton.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent event) {
				cancelled = true;
				popup.setVisible(false);
			}
		});
		final JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 2, 0));
		buttonPanel.add(clearButton);
		popup.add(buttonPanel, 0);
		final AbstractButton toggleButton = new HoverBorderButton();
		toggleButton.setIcon(getIcon());
		toggleButton.setToolTipText(getLabel());
		toggleButton.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent event) {
				SwingHelper.refreshPopupMenu(popup);
				ComponentHost host = (ComponentHost) ((PageHost) target).getValue(ComponentHost.class.getName());
				pendingImage = ImageUtils.copyImage(ImageUtils.cloneImage(host.pickerPanel.canvas.image), true);
				filterState.holder = host.pickerPanel.canvas;
				imageView.createThumbnail(host.gridModel.table.getSelectedCell().image.project,
						host.gridModel.table.getSelectedCell().image.name, pendingImage, host.gridModel, false);
				originalImage = ImageUtils.copyImage(imageView.thumbnail, true);
				for (int i = 0; i < tools.length; i++) {
					ParameterPanel.getSlider(tools[i]).setValue(tools[i].getDefaultValue());
				}
				cancelled = false;
				AbstractButton source = (AbstractButton) event.getSource();
				popup.show(source, 0, source.getHeight());
			}
		});
		return toggleButton;
	}

	/** The filters of the tools whose slider has left its default value. */
	private ImageFilter3[] getChangedFilters() {
		List filters = new ArrayList();
		for (int i = 0; i < tools.length; i++) {
			int value = ParameterPanel.getSlider(tools[i]).getValue();
			if (value != tools[i].getDefaultValue()) {
				filters.add(tools[i].createFilter(value));
			}
		}
		return (ImageFilter3[]) filters.toArray(new ImageFilter3[filters.size()]);
	}

	private void applyFilters() {
		if (originalImage == null) {
			return;
		}
		filterState.source = ImageUtils.copyImage(originalImage, true);
		filterState.setFilters(getChangedFilters());
		BufferedImage copy = filterState.run(false);
		if (copy != null) {
			imageView.thumbnail = copy;
			imageView.repaint();
		}
	}
}
