package com.mitetec;

/**
 * Processes item events.
 */
public interface Acceptor {
  /**
   * Called back if event taken place.
   * @param e event to process.
   */
  public void accept(ItemsEvent e);
}
