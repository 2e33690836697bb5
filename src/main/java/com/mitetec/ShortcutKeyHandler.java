/*
 * Key filter whose binding map is read once from the class-relative resource "s1" at construction,
 * failing the constructor if loading throws; accept hands each event and that map to the
 * controller's dispatchToFilter and returns its result.
 */
package com.mitetec;

import java.awt.event.KeyEvent;
import java.util.Map;

import javax.swing.KeyStroke;

/**
 *
 * Shortcut handler
 *
 */

public final class ShortcutKeyHandler implements KeyEventFilter {
    private final WorkspaceController handler;
    private final Map keyMap;

    public ShortcutKeyHandler(final WorkspaceController parent) throws java.lang.Exception {
        this.handler = parent;
        this.keyMap = KeyBindingSet.loadFromStream(AppPaths.wrapStream(getClass().getResourceAsStream("s1")));
    }

    public final boolean accept(final KeyEvent keyEvent, final KeyStroke accelerator, final int id) {
        return handler.dispatchToFilter(this, keyMap, keyEvent, accelerator, id);
    }
}
