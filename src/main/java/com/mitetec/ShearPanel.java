/*
 * Toolbar entry for the shear picture filter. Its button opens a popup holding a live preview and
 * a clear button, and the way the popup closes decides whether the filter runs. The panel owns one
 * ShearFilter, which is shared with the preview and returned by createFilter, so the filter that
 * runs is the one the preview adjusted. Opening the popup prepares copies of the selected canvas
 * image and resets the filter's transforms; closing it either runs the filter on the pending copy
 * or, after a clear, drops that copy.
 */
package com.mitetec;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Shear filter.
 *
 */
public final class ShearPanel extends ParameterPanel {
  /**
   * Settings.
   */
  private final ShearFilter settings = new ShearFilter();

  /**
   * Filter preview.
   */
  private final PreviewPanel2 preview =
      new PreviewPanel2(this, settings, imageView);

  /**
   * Create instance.
   */
  public ShearPanel() {
    reuseOriginal = true;
  }

  /**
   * Default, minimum and maximum are all 0, and createFilter ignores its argument in any case.
   */
  public final int getDefaultValue() {
    return 0;
  }

  public final int getMinValue() {
    return 0;
  }

  public final int getMaxValue() {
    return 0;
  }

  public final String getLabel() {
    return Messages2.getString("picture.shear");
  }

  public final Icon getIcon() {
    return CachedImage.loadImage("panels/picture/shear/shear.png").icon;
  }

  public final String getFilterName() {
    return "shear";
  }

  /**
   * Returns the same shared instance on every call rather than a new filter.
   */
  public final ImageFilter3 createFilter(final int value) {
    return settings;
  }

  public final JComponent createButton(final MenuBuilder manager) {
    final Object target = manager.target;
    final PopupMenu popupMenu = new PopupMenu();

    popupMenu.addPopupMenuListener(new PopupMenuListener() {
      public final void popupMenuWillBecomeVisible(
          final PopupMenuEvent popupMenuEvent) {
      }

      public final void popupMenuWillBecomeInvisible(
          final PopupMenuEvent e) {
        // The clear button sets cancelled just before hiding the popup, and each opening resets
        // it. As a result, only a close without a clear reaches the run.
        if (!cancelled) {
          filterState.source = pendingImage;
          filterState.filters = null;

          // The shared settings are installed as the filter before run is called only when the
          // preview is ready.
          if (getPreview(ShearPanel.this).isReady()) {
            filterState.setFilter(createFilter(0));
            new StringBuffer("run picture filter: ").append(getFilterName()).
                toString();
          }

          filterState.run(true);
        } else {
          new StringBuffer("run picture filter canceled: ").append(
              getFilterName()).toString();
        }

        // Cleared on both paths, so a later close cannot reuse an image from an earlier opening.
        pendingImage = null;
      }

      public final void popupMenuCanceled(
          final PopupMenuEvent popupMenuEvent) {
      }
    });

    final HoverBorderButton clearButton = new HoverBorderButton();

    clearButton.setIcon(CachedImage.loadImage("clear.png").icon);
    clearButton.addActionListener(new ActionListener() {
      public final void actionPerformed(final ActionEvent actionEvent) {
        // Must be set before hiding, because hiding fires popupMenuWillBecomeInvisible, which
        // reads this flag.
        cancelled = true;

        try {
          popupMenu.setVisible(false);
        } catch (final Exception ex) {
        }
      }
    });

    final JPanel topPanel = new JPanel();

    topPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 2, 0));
    topPanel.add(clearButton);
    // Layout
    popupMenu.add(preview);
    // The height is the popup's height with only the preview added, plus the top panel's height,
    // because the top panel is added afterwards.
    popupMenu.setPreferredSize(new Dimension(preview.getPreferredSize().width,
        popupMenu.getPreferredSize().height + topPanel.getPreferredSize().height));
    clearButton.setBorder(null);
    // Add top panel
    popupMenu.add(topPanel, 0);
      final AbstractButton button = new HoverBorderButton();

      button.setIcon(getIcon());
      button.setToolTipText(getLabel());
      // Run picture filter
      button.addActionListener(new ActionListener() {
        public final void actionPerformed(final ActionEvent actionEvent) {
          SwingHelper.refreshPopupMenu(popupMenu);
          clearButton.setBorder(null);
          // Two copies are made here. pendingImage is kept for the run on close, and
          // filterState.source is a further copy made from it that feeds the thumbnail.
          pendingImage = ImageUtils.copyImage(
              ImageUtils.cloneImage(getHostFilter(target).pickerPanel.canvas.image),
              true);
          filterState.holder = getHostFilter(target).pickerPanel.canvas;
          filterState.source = ImageUtils.copyImage(pendingImage,
              getHostFilter(target).pickerPanel.canvas.isOptimizedDrawingEnabled());
          imageView.createThumbnail(
              getHostFilter(target).gridModel.table.getSelectedCell().image.project,
              getHostFilter(target).gridModel.table.getSelectedCell().image.name,
              filterState.source, getHostFilter(target).gridModel, false);
          imageView.setPreferredSize(SwingHelper.panelSize);
          imageView.setSize(imageView.getPreferredSize());
          // Drops transforms left from an earlier opening before the preview is laid out.
          getSettings(ShearPanel.this).clearTransforms();
          getPreview(ShearPanel.this).layoutCanvas();
          originalImage = ImageUtils.copyImage(imageView.thumbnail, true);
          // Reset here so that a clear from an earlier opening does not stop this one from
          // running.
          cancelled = false;

          if (isPreviewEnabled()) {
            applyFilter();
          }

          final AbstractButton button = (AbstractButton) actionEvent.getSource();

          // Show popup menu
          popupMenu.show(button, 0, button.getHeight());
        }
      });

      return button;
    }
  
  /**
   * Get preview panel.
   * 
   * @param instance ShearPanel
   * @return Preview panel
   */
  public static final PreviewPanel2 getPreview(ShearPanel instance) {
    return instance.preview;
  }
  
  /**
   * Get filter settings.
   * 
   * @param instance ShearPanel
   * @return Filter
   */
  public static final ShearFilter getSettings(ShearPanel instance) {
    return instance.settings;
  }
}
