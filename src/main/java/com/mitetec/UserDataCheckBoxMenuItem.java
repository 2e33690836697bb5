/*
 * Check box menu item that carries an arbitrary user object through the ValueHolder set and get
 * methods. Every constructor chains to the five-argument one, which hands label, icon, listener
 * and command to IconMenuItem.configure and then sets the checked state, false unless given.
 */
package com.mitetec;

import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;

public final class UserDataCheckBoxMenuItem extends JCheckBoxMenuItem implements ValueHolder {
   private Object userData = null;
   public UserDataCheckBoxMenuItem() {
      // Chains to the three-argument constructor, so the item starts with no label, icon or
      // listener.
      this(null, null, null);
   }
   public UserDataCheckBoxMenuItem(String label) {
      this(label, null, null);
   }
   public UserDataCheckBoxMenuItem(String label, Icon image) {
      this(label, image, (ActionListener)null, (String)null, false);
   }
   public UserDataCheckBoxMenuItem(String label, Icon image, ActionListener actionListener) {
      this(label, image, actionListener, (String)null, false);
   }
   public UserDataCheckBoxMenuItem(String label, Icon image, ActionListener actionListener, boolean selected) {
      this(label, image, actionListener, (String)null, selected);
   }
   public UserDataCheckBoxMenuItem(String label, Icon image, ActionListener actionListener, String command) {
      this(label, image, actionListener, command, false);
   }
   public UserDataCheckBoxMenuItem(String label, Icon image, ActionListener actionListener, String command, boolean selected) {
      // IconMenuItem.configure always receives null as its last argument here.
      IconMenuItem.configure(this, label, image, actionListener, command, null);
      // The checked state is set after configuration, so the constructor argument decides it.
      setSelected(selected);
   }
   
   public final void set(Object item) {
      userData = item;
   }
   public final Object get() {
      return userData;
   }
}
