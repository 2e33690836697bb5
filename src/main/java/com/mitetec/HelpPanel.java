/*
 * A bordered white Swing panel, 350 by 200, that shows one centred body label, with a header label
 * at the top and an info label at the bottom in full mode. Each setter changes one label's text
 * and then calls updateUI so the look and feel is reapplied.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class HelpPanel
extends JPanel {
   private JLabel helpLabel = new JLabel("Help");
   private JLabel bodyLabel = new JLabel();
   private JLabel infoLabel = new JLabel("ID: 15, language: English");
   public static final int MODE_BODY_ONLY = 0;
   public static final int MODE_FULL = 1;

   /**
    * Only mode 1 (MODE_FULL) adds the header and info labels. Any other value, including
    * MODE_BODY_ONLY, leaves just the body in the centre. Alignment 0 is SwingConstants.CENTER.
    */
   public HelpPanel(int mode) {
      this.setLayout(new BorderLayout());
      this.setBackground(Color.white);
      this.setPreferredSize(new Dimension(350, 200));
      this.setBorder(BorderFactory.createLineBorder(Color.black));
      if (mode == 1) {
         this.add(this.helpLabel, "North");
      }
      if (mode == 1) {
         this.add(this.infoLabel, "South");
      }
      this.bodyLabel.setHorizontalAlignment(0);
      this.add(this.bodyLabel, "Center");
   }

   public HelpPanel() {
      this(1);
   }

   public final Component asComponent() {
      return this;
   }

   /**
    * In body-only mode the help and info labels are never added, so these two setters change text
    * that is not shown.
    */
   public final void setHelpText(String string) {
      this.helpLabel.setText(string);
      this.updateUI();
   }

   public final void setInfoText(String string) {
      this.infoLabel.setText(string);
      this.updateUI();
   }

   public final void setBodyText(String string) {
      this.bodyLabel.setText(string);
      this.updateUI();
   }
}
