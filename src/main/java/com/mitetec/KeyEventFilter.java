/*
 * Decides per key event, keystroke and modifier mask whether to accept.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public interface KeyEventFilter {
    boolean accept(KeyEvent event, KeyStroke stroke, int modifiers);
}
