/*
 * A setting backed by a password field. The constructors set the label, the initial text and the
 * layout flags; getValue and setValue read and write the field's text as a String; createPanel
 * places the label, with a colon appended, to the left of the field.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;

public final class PasswordOption extends SettingHandler {
   public static final byte LABEL_LEFT = 0;
   public static final byte LABEL_RIGHT = 1;
   private String label = null;
   private byte flags = 0;
   public final PaddedPasswordField field;

   public PasswordOption(String label) {
      this(label, (String)null);
   }

   public PasswordOption(String label, String defaultValue) {
      this(label, defaultValue, (byte)0);
   }

   /**
    * flags is a bit set that createPanel reads; a null defaultValue leaves the field empty.
    */
   public PasswordOption(String label, String defaultValue, byte flags) {
      this.field = new PaddedPasswordField();
      this.field.setText(defaultValue);
      this.label = label;
      this.flags = flags;
   }

   public final void setValue(Object value) {
      // value must not be null; its toString text replaces the field's contents.
      this.field.setText(value.toString());
   }

   public final Object getValue() {
      // Builds a new String from the field's char array on every call.
      return new String(this.field.getPassword());
   }

   public final Component createPanel() {
      FieldLabel textLabel;
      (textLabel = new FieldLabel((new StringBuffer(String.valueOf(this.label))).append(':').toString(), 1)).setPreferredSize(SwingHelper.wideButtonSize);
      textLabel.setToolTipText(textLabel.getText());
      JPanel optionPanel;
      (optionPanel = new JPanel()).setLayout(new BorderLayout());
      optionPanel.add(textLabel, "West");
      // With bit 1 set the field keeps a narrow width instead of filling the row.
      if((this.flags & 1) == 1) {
         // The field is 50 wide with height 0; the west-side wrapper keeps it at that width
         // instead of letting it stretch across the Center region.
         this.field.setPreferredSize(new Dimension(50, 0));
         optionPanel.add(SwingHelper.wrapInWestPanel((Component)this.field), "Center");
      } else {
         optionPanel.add(this.field, "Center");
      }

      return optionPanel;
   }

   public final Component getEditor() {
      return this.field;
   }
}
