/*
 * Menu handler base that is always available and ignores fullscreen changes.
 */
package com.mitetec;

public abstract class DefaultFlagBase implements MenuActionHandler {

    public final void onFullscreenChanged(final boolean fullscreen) {}

    public final boolean isAvailable() {
        return true;
    }
}
