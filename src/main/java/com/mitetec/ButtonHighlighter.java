/*
 * Flashes a button in the error color and, after a short pause on a separate thread, restores the
 * background it had before. A static flag shared by every instance allows only one flash at a
 * time; the worker thread clears it once the color is restored.
 */
package com.mitetec;

import java.awt.Color;

import javax.swing.AbstractButton;

/**
 * Button highlighter.
 */
public final class ButtonHighlighter implements ButtonDecorator {
    private static boolean flashing = false;

    /* (non-Javadoc)
     * @see com.mitetec.ButtonDecorator#decorate(javax.swing.AbstractButton)
     */
    public final void decorate(final AbstractButton button) {
        // A call made while any flash is running does nothing, so the saved background is never
        // the error color itself.
        if (!flashing) {
            flashing = true;
            final Color background = button.getBackground();
            button.setBackground(SwingHelper.errorColor);
            button.repaint();
            final Thread thread = new Thread() {
                /* (non-Javadoc)
                 * @see java.lang.Thread#run()
                 */
                @SuppressWarnings("boxing")
                public final void run() {
                    ThreadUtils.sleep(200);
                    button.setBackground(background);
                    button.repaint();
                    ButtonHighlighter.setFlashing(false);
                }
            };
            // As a daemon thread, the worker does not keep the JVM running if the application
            // exits mid-flash.
            thread.setDaemon(true);
            thread.setPriority(Thread.MIN_PRIORITY);
            thread.start();
        }
    }

    /**
     * @param flashing The flashing to set.
     */
    public static final void setFlashing(final boolean flashing) {
        ButtonHighlighter.flashing = flashing;
    }
}
