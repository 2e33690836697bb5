/*
 * Tool tip drawn by HtmlToolTipUI that carries a width or a height offset; the two offsets exclude
 * each other, because setting one resets the other to 0.
 */
package com.mitetec;

import javax.swing.JToolTip;

public final class WideToolTip
extends JToolTip {
   public int widthOffset = 0;
   public int heightOffset = 0;
   public WideToolTip() {
      this.updateUI();
   }

   public final void setWidthOffset(int n) {
      this.widthOffset = n;
      this.heightOffset = 0;
   }
   public final int getWidthOffset() {
      return this.widthOffset;
   }
   public final void setHeightOffset(int n) {
      this.heightOffset = n;
      this.widthOffset = 0;
   }
   public final int getHeightOffset() {
      return this.heightOffset;
   }
   @Override
   public final void updateUI() {
      // Swing calls updateUI on a look-and-feel change, so overriding it here reinstalls
      // HtmlToolTipUI instead of the default tool tip UI.
      super.setUI(HtmlToolTipUI.createUI(this));
   }
}
