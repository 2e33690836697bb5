package com.mitetec;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Text field that is only focusable while focus is requested through {@link #requestFocus()}.
 */
public final class FocusOnClickField extends ContextMenuTextField {

  /** Instantiates a new focus on click field. */
  public FocusOnClickField() {
    super();
    initListeners();
  }

  /**
   * Instantiates a new focus on click field.
   *
   * @param columns
   *          the columns
   */
  public FocusOnClickField(final int columns) {
    super(columns);
    initListeners();
  }

  /**
   * Instantiates a new focus on click field.
   *
   * @param text
   *          the text
   */
  public FocusOnClickField(final String text) {
    super(text);
    initListeners();
  }

  /**
   * Instantiates a new focus on click field.
   *
   * @param text
   *          the text
   * @param columns
   *          the columns
   */
  public FocusOnClickField(final String text, final int columns) {
    super(text, columns);
    initListeners();
  }

  /**
   * Inits the listeners.
   */
  private void initListeners() {
    // Starts unfocusable so that focus traversal skips the field until requestFocus enables it.
    setFocusable(false);
    addMouseListener(new MouseAdapter() {

      /* (non-Javadoc)
       * @see java.awt.event.MouseAdapter#mousePressed(java.awt.event.MouseEvent)
       */
      public void mousePressed(final MouseEvent event) {
      }
    });
    addFocusListener(new FocusListener() {

      /*
       * (non-Javadoc)
       * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
       */
      public void focusGained(final FocusEvent event) {
        // Calls the override below, which keeps the field focusable while it holds focus.
        requestFocus();
      }

      public void focusLost(final FocusEvent event) {
        // Losing focus makes the field unfocusable again, so it stays skipped until the next
        // requestFocus.
        event.getComponent().setFocusable(false);
      }
    });
  }

  /*
   * (non-Javadoc)
   * @see java.awt.Component#requestFocus()
   */
  public void requestFocus() {
    // Must come before super.requestFocus, because an unfocusable component cannot take focus.
    setFocusable(true);
    super.requestFocus();
  }

}
