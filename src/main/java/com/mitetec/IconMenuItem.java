/*
 * Builds menu items that share one look, with an optional icon, listener, command and tooltip, and
 * that carry an arbitrary user object. Every constructor chains down to the six-argument one,
 * which hands all settings to the static configure method. configure can also style any other
 * JMenuItem.
 */
package com.mitetec;

import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JMenuItem;

/**
 * A menu item with an icon and tooltip.
 */
public final class IconMenuItem extends JMenuItem implements ValueHolder {

  public Object userData = null;

  public IconMenuItem() {
    this(null, null, null);
  }

  public IconMenuItem(String text) {
    this(text, null, null);
  }

  public IconMenuItem(String text, Icon icon) {
    // Chains through the four-argument form, so the tooltip ends up null.
    this(text, icon, null, null);
  }

  public IconMenuItem(String text, Icon icon, ActionListener listener) {
    this(text, icon, listener, null);
  }

  public IconMenuItem(String text, Icon icon, ActionListener listener, String actionCommand) {
    this(text, icon, listener, actionCommand, null);
  }

  public IconMenuItem(String text, Icon icon, ActionListener listener, String actionCommand, String tooltip) {
    configure(this, text, icon, listener, actionCommand, tooltip);
  }

  public final static void configure(JMenuItem menuItem, String text, Icon icon, ActionListener listener, String actionCommand, String tooltip) {
    menuItem.setText(text);
    menuItem.setToolTipText(tooltip);
    // A null icon, listener or command is skipped, leaving the item's default; text and tooltip
    // are set even when null.
    if (icon != null) {
      menuItem.setIcon(icon);
    }
    if (listener != null) {
      menuItem.addActionListener(listener);
    }
    if (actionCommand != null) {
      menuItem.setActionCommand(actionCommand);
    }
    menuItem.setOpaque(true);
    menuItem.setDoubleBuffered(false);
    menuItem.setFont(SwingHelper.dialogFont);
    menuItem.setCursor(SwingHelper.handCursor);
    // Not focusable, so clicking the item does not move keyboard focus.
    menuItem.setFocusable(false);
  }

  /**
   * Sets an empty placeholder icon.
   */
  public final IconMenuItem withDefaultIcon() {
    setIcon(EmptyIcon.getInstance());
    return this;
  }

  public final void set(Object userData) {
    this.userData = userData;
  }

  public final Object get() {
    return userData;
  }
}
