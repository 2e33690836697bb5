/*
 * Setting row with a label, a text field and a trailing icon button, laid out by createPanel
 * according to bit flags. setValue writes the value into the field and also keeps it as a pending
 * string until a task queued on the Swing event thread clears it. While a value is pending,
 * getValue returns it instead of reading the field.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public final class LabeledInputRow extends SettingHandler {
  /**
   * Bit flags combined with OR; WRAP_PANEL wins over BORDERED when both are set.
   */
  public static final byte PLAIN = 0;
  public static final byte SCROLLABLE = 1;
  public static final byte BORDERED = 2;
  public static final byte WRAP_PANEL = 4;
  public static final byte BOLD_LABEL = 8;
  
  private String labelText = null;
  private byte flags = PLAIN;
  private final int labelWidth;
  private String pendingValue = null;
  public final ContextMenuTextField inputField;
  public final AbstractButton browseButton = new HoverBorderButton();

  public LabeledInputRow(String labelText, String initialValue) {
    // Defaults: no flags, a column count of 0 and a label 150 pixels wide.
    this(labelText, initialValue, PLAIN, 0, 150);
  }
  
  public LabeledInputRow(String labelText, String initialValue, byte flags, int cols) {
    this(labelText, initialValue, flags, cols, 150);
  }
  
  public LabeledInputRow(String labelText, String initialValue, byte flags, int cols, int labelWidth) {
    super();

    this.labelText = labelText;
    this.flags = flags;
    this.inputField = new ContextMenuTextField(cols);
    this.inputField.setText(initialValue);

    this.labelWidth = labelWidth;
 
    // The button gets an icon and a tooltip but no action here.
    this.browseButton.setIcon(CachedImage.loadImage("empty.right.png").icon);
    this.browseButton.setToolTipText(Messages2.getString("text.load.via.internet"));
  }

  /**
   * value must not be null, since toString is called on it.
   */
  public final void setValue(Object value) {
    if (this.pendingValue != null) {
      synchronized (this.pendingValue) {
        this.pendingValue = value.toString();
      }
    } else {
      this.pendingValue = value.toString();
    }

    this.inputField.setText(this.pendingValue);

    // Clearing is deferred to the event thread, so getValue returns the set value until queued
    // events run, and the field text after that.
    SwingUtilities.invokeLater(new Runnable() {
      public final void run() {
        if (LabeledInputRow.getPendingValue(LabeledInputRow.this) != null) {
          synchronized (LabeledInputRow.getPendingValue(LabeledInputRow.this)) {
            LabeledInputRow.setPendingValue(LabeledInputRow.this, null);
          }
        }
      }
    });
  }

  public final Object getValue() {
    if (this.pendingValue == null) {
      return this.inputField.getText();
    }
    // Returns a new string with the pending value's characters.
    return new StringBuffer().append(this.pendingValue).toString();
  }

  public final Component createPanel() {
    final FieldLabel lbl;
    // BOLD_LABEL passes 513 instead of 1 to FieldLabel; every label gets a colon appended and uses
    // its own text as its tooltip.
    if ((this.flags & BOLD_LABEL) == BOLD_LABEL) {
      lbl = new FieldLabel((new StringBuffer(String.valueOf(this.labelText))).append(':').toString(), 513);
    } else {
      lbl = new FieldLabel((new StringBuffer(String.valueOf(this.labelText))).append(':').toString(), 1);
    }
    // The label width is fixed to labelWidth, and its height matches the default text field
    // height.
    lbl.setPreferredSize(new Dimension(this.labelWidth, ContextMenuTextField.DEFAULT_SIZE.height));
    lbl.setToolTipText(lbl.getText());

    final JPanel outerPanel;
    if ((this.flags & WRAP_PANEL) == WRAP_PANEL) {
      outerPanel = (JPanel)SwingHelper.wrapInEtchedPanel(new JPanel());
    } else if ((this.flags & BORDERED) == BORDERED) {
      outerPanel = (JPanel)SwingHelper.wrapInWestPanel(new JPanel());
    } else {
      outerPanel = new JPanel();
    }
    outerPanel.setLayout(new BorderLayout());

    outerPanel.add(lbl, BorderLayout.WEST);
    outerPanel.add(this.browseButton, BorderLayout.EAST);
    // SCROLLABLE gives the field a 50 pixel preferred width and wraps it in a west-aligned panel
    // before it is centered.
    if ((this.flags & SCROLLABLE) == SCROLLABLE) {
      this.inputField.setPreferredSize(new Dimension(50, 0));
      outerPanel.add(SwingHelper.wrapInWestPanel((Component)this.inputField), BorderLayout.CENTER);
    } else {
      outerPanel.add(this.inputField, BorderLayout.CENTER);
    }

    return outerPanel;
  }

  public final Component getEditor() {
    return this.inputField;
  }

  public final AbstractButton getButton() {
    return this.browseButton;
  }

  /**
   * Static accessors through which the queued Runnable reads and clears pendingValue.
   */
  public static final String getPendingValue(LabeledInputRow inst) {
    return inst.pendingValue;
  }
  
  public static final void setPendingValue(LabeledInputRow inst, String val) {
    inst.pendingValue = val;
  }
}
