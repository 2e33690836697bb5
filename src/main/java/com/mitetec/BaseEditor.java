/*
 * Base class for editors shown inside a dialog: subclasses supply the component, preferred size,
 * value and cleanup, while this class keeps a name, an index and the dialog and result pair.
 * bindDialog must run before setResult, setSize or getSize, because those reach the dialog or
 * result that it stores. close, isVisible and bringToFront catch exceptions, so they quietly do
 * nothing, or report false, when no dialog is bound. release calls the subclass's destroy first
 * and only then drops the references.
 */
package com.mitetec;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;

import javax.swing.JPanel;

public abstract class BaseEditor implements Serializable, Lifecycle {
  public BaseEditor() {
    super();
    this.dialog = null;
    this.name = null;
    this.index = -1;
    this.result = null;
  }

  public void onIndexChanged(final int newIndex) {
  }

  public void onActivated() throws Exception {
  }

  public void onInit() throws Exception {
  }

  public void attachPanel(final JPanel panel) {
  }

  public abstract ComponentHolder createComponent(final WorkspaceController controller, final String text, final Object arg);

  public abstract Dimension getPreferredSize();

  public abstract Object getValue();

  public abstract void destroy();

  public final void setIndex(final int newIndex) {
    this.index = newIndex;
  }

  /**
   * Copies both the given index and the current getValue() into the DialogResult stored by
   * bindDialog, so it needs a bound result.
   */
  public final void setResult(final int newIndex) {
    this.result.index = newIndex;
    this.result.value = getValue();
  }

  public final int getIndex() {
    return this.index;
  }

  public final ComponentHolder createView(final WorkspaceController controller, final String text, final Object arg) {
    return this.createComponent(controller, text, arg);
  }

  public final String getName() {
    return this.name;
  }

  public final void setName(final String newName) {
    this.name = newName;
  }

  /**
   * Stores the dialog and result before onInit runs, so onInit can already use them; any exception
   * from onInit is swallowed.
   */
  public final void bindDialog(final BaseDialog target, final DialogResult dialogResult) {
    this.dialog = target;
    this.result = dialogResult;
    try {
      this.onInit();
    }
    catch (Exception e) {}
    // run the activation hook once, on the first activation of the dialog
    target.addWindowListener(new WindowAdapter() {
      public final void windowActivated(final WindowEvent windowEvent) {
        // Unregistering inside the handler makes later activations skip onActivated.
        target.removeWindowListener(this);
        try {
          onActivated();
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Sets both the actual and the preferred size, then validates and repaints so the new layout
   * shows at once.
   */
  public void setSize(final Dimension size) {
    this.dialog.setSize(size);
    WindowUtils.setPreferredSize(this.dialog, size);
    this.dialog.validate();
    this.dialog.repaint();
  }

  public Dimension getSize() {
    return this.dialog.getSize();
  }

  public final void close() {
    try {
      this.dialog.setVisible(false);
    }
    catch (Exception ex) {}
  }

  public final boolean isVisible() {
    try {
      return this.dialog.isVisible();
    }
    catch (Exception e) {
      return false;
    }
  }

  public final void bringToFront() {
    try {
      this.dialog.toFront();
    }
    catch (Exception ex) {}
  }

  /**
   * A failing destroy is only printed, so the references are still cleared afterwards.
   */
  public final void release() {
    try {
      this.destroy();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    this.result = null;
    this.dialog = null;
    this.name = null;
  }

  public final void dispose() {
    this.release();
  }

  public final void finalize() throws Throwable {
    super.finalize();
  }

  public final BaseDialog getDialog() {
    return this.dialog;
  }

  public BaseDialog dialog;
  private String name;
  public int index;
  private DialogResult result;
}
