package com.mitetec;

import java.awt.event.ActionEvent;

/**
 * Listener for button actions, receiving a button ID and the
 * {@link java.awt.event.ActionEvent}.
 */
public interface ButtonActionListener {
    /** Handles a button click. */
    void onAction(int id, ActionEvent event);

    /** Called to refresh the listener's buttons. */
    void onRefresh();
}
