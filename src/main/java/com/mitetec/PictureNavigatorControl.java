/*
 * Toolbar button that opens a popup holding a ViewportOverviewPanel thumbnail of the current
 * picture. On each click the popup is refreshed, and the thumbnail is rebuilt from the grid's
 * selected cell and the canvas image. The popup is then sized to fit and shown just below the
 * button. clear, which dispose and finalize also call, empties the popup and drops the grid and
 * canvas references.
 */
package com.mitetec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Icon;

public final class PictureNavigatorControl
implements Lifecycle {
   private final ViewportOverviewPanel navigator;
   private final PopupMenu popupPanel = new PopupMenu();
   public final AbstractButton button;
   private ColorPickerPanel source;
   private GridModel host;

   public PictureNavigatorControl(GridModel canvasView, ColorPickerPanel canvasPanel) {
      this.source = null;
      this.host = null;
      this.button = new HoverBorderButton();
      this.host = canvasView;
      this.source = canvasPanel;
      this.navigator = new ViewportOverviewPanel(canvasPanel, this.popupPanel);
      this.navigator.setPreferredSize(SwingHelper.panelSize);
      this.popupPanel.add(this.navigator);
      this.popupPanel.updateUI();
      this.button.setIcon(this.getIcon());
      this.button.setToolTipText(this.getTooltipText());
      // The listener reaches the private popup and refresh through the static accessors getPopup
      // and refreshPanel.
      this.button.addActionListener(new ActionListener(){
         public final PictureNavigatorControl owner;
         {
            this.owner = PictureNavigatorControl.this;
         }
         public final void actionPerformed(ActionEvent actionEvent) {
            // Refreshing before show lets the popup open at its new size with the new thumbnail.
            SwingHelper.refreshPopupMenu(PictureNavigatorControl.getPopup(this.owner));
            PictureNavigatorControl.refreshPanel(this.owner);
            AbstractButton abstractButton = (AbstractButton)actionEvent.getSource();
            // A y equal to the button's height puts the popup's top left corner at the button's
            // bottom left corner.
            PictureNavigatorControl.getPopup(this.owner).show(abstractButton, 0, abstractButton.getHeight());
         }
      });
   }
   private void refresh() {
      try {
         // The thumbnail source is the selected cell's cached image, named by its project and
         // name; after clear, host is null and this line throws.
         CacheEntry cacheEntry = this.host.table.getSelectedCell().image;

         this.navigator.createThumbnail(cacheEntry.project, cacheEntry.name, this.source.canvas.image, this.host, false);
         // The popup's preferred size is computed from the navigator so that it fits panelSize.
         this.popupPanel.setPreferredSize(ThumbnailView.computeFitSize(this.navigator, SwingHelper.panelSize));
         this.navigator.resetBase();
         return;
      }
      catch (Exception exception) {
          // Any failure is printed, and the popup keeps whatever it held before.
          exception.printStackTrace();
      }
   }
   private String getTooltipText() {
      return Messages2.getString("picture.navigator");
   }
   private Icon getIcon() {
      return CachedImage.loadImage("panels/picture/navigator/navigator.png").icon;
   }
   public final AbstractButton getButton() {
      return this.button;
   }
   public final void clear() {
      try {
         // Failures while emptying the popup are ignored, so the references below are still
         // cleared.
         this.popupPanel.removeAll();
      }
      catch (Exception exception) {}
      this.source = null;
      this.host = null;
   }
   public final void dispose() {
      this.clear();
   }
   public final void finalize() throws Throwable {
      super.finalize();
      this.clear();
   }
   public static final PopupMenu getPopup(PictureNavigatorControl control) {
      return control.popupPanel;
   }
   public static final void refreshPanel(PictureNavigatorControl control) {
      control.refresh();
   }
}
