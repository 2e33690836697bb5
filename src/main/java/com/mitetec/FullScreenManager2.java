/*
 * Switches a JFrame into a borderless, screen-sized window and back. enterFullScreen stores the
 * caller's state, extended state and bounds with the frame's own resizable and decorated flags.
 * exitFullScreen restores them, so it expects a prior enterFullScreen on the same instance. Both
 * paths dispose the frame first, because the decorated flag can only change while a frame is not
 * displayable.
 */
package com.mitetec;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

public final class FullScreenManager2 {
  private static final boolean DEFAULT_ENABLED = true;
  private boolean savedResizable = true;
  private boolean savedUndecorated = true;
  public Rectangle savedBounds = null;
  private int savedState = -1;
  private int savedExtendedState = -1;
  public boolean keepsLocation = true;
  private JMenuBar menuBar;

  /**
   * Both paths return the default screen device.
   */
  private GraphicsDevice getScreenDevice() {
    final GraphicsEnvironment localGraphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();
    try {
      localGraphicsEnvironment.getScreenDevices();
      return localGraphicsEnvironment.getDefaultScreenDevice();
    } catch (Exception ex) {
      return localGraphicsEnvironment.getDefaultScreenDevice();
    }
  }

  public final void applyFullScreen(final boolean fullScreen, final int state, final int extendedState, final Rectangle rectangle, final boolean keepsLocation, final JFrame frame) {
    if (fullScreen) {
      enterFullScreen(state, extendedState, rectangle, keepsLocation, frame);
    } else {
      exitFullScreen(frame);
    }
  }

  public final void enterFullScreen(final int savedState, final int savedExtendedState, final Rectangle savedBounds, final boolean keepsLocation, final JFrame frame) {
    boolean keepHidden;
    // keepHidden is true on NT-based Windows and on every non-Windows platform; only other Windows
    // versions get the frame reshown here, and otherwise the caller must make it visible.
    if (PlatformInfo.isWindowsNt && PlatformInfo.isWindows || !PlatformInfo.isWindows) {
      keepHidden = true;
    } else {
      keepHidden = false;
    }
    if (frame != null) {
      this.savedBounds = savedBounds;
      this.savedExtendedState = savedExtendedState;
      this.savedState = savedState;
      this.keepsLocation = keepsLocation;
      frame.dispose();
      this.savedResizable = frame.isResizable();
      this.savedUndecorated = frame.isUndecorated();
      frame.setUndecorated(true);
      frame.setResizable(false);
      frame.getJMenuBar();
      // Covers the default toolkit's full screen size starting at the origin.
      frame.setBounds(0, 0, Toolkit.getDefaultToolkit().getScreenSize().width, Toolkit.getDefaultToolkit().getScreenSize().height);
      if (!keepHidden) {
        frame.setVisible(true);
        frame.toFront();
      }
    }
  }

  private void exitFullScreen(final JFrame frame) {
    frame.dispose();
    try {
      this.getScreenDevice().setFullScreenWindow(null);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    frame.setResizable(this.savedResizable);
    frame.setUndecorated(this.savedUndecorated);
    // States are restored first; for a normal saved extended state the saved bounds are applied
    // afterwards on the event thread through invokeLater.
    frame.setExtendedState(savedExtendedState);
    frame.setState(savedState);
    if (this.savedExtendedState == JFrame.NORMAL) {
      SwingUtilities.invokeLater(new Runnable() {
        public final FullScreenManager2 owner;
        private final JFrame targetFrame;

        {
          owner = FullScreenManager2.this;
          targetFrame = frame;
        }

        public final void run() {
          targetFrame.setLocation(getSavedBounds(owner).x, getSavedBounds(owner).y);
          targetFrame.setSize(getSavedBounds(owner).width, getSavedBounds(owner).height);
        }
      });
    }
  }

  public final boolean isKeepingLocation() {
    return this.keepsLocation;
  }

  public final Rectangle getSavedRect() {
    return this.savedBounds;
  }

  /**
   * Static accessor the anonymous Runnable uses to read savedBounds.
   */
  public static final Rectangle getSavedBounds(final FullScreenManager2 fullScreenManager2) {
    return fullScreenManager2.savedBounds;
  }
}
