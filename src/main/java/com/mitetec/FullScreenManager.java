package com.mitetec;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JMenuBar;

/**
 * Switches a frame into and out of full-screen mode.
 *
 */
public final class FullScreenManager {
   /**
    * If the lookup in the constructor throws, device and configuration stay null. The later device
    * calls sit in try blocks that catch Exception, so they only print a trace.
    */
   private GraphicsDevice device;
   private GraphicsConfiguration configuration;
   /**
    * Saved frame settings for exitFullScreen. They keep these defaults until enterFullScreen runs
    * with a non-null frame.
    */
   private boolean resizable = true;
   private boolean undecorated = true;
   private Rectangle bounds = null;
   private int state = -1;
   private int extendedState = -1;
   private boolean fullScreen = true;
   
   private JMenuBar menuBar = null;

   /**
    * constructor
    *
    */
   public FullScreenManager() {

       GraphicsEnvironment env = 
           GraphicsEnvironment.getLocalGraphicsEnvironment();

       try {
           device = env.getDefaultScreenDevice();
           configuration = device.getDefaultConfiguration();
       } catch (Exception ex) {
           ex.printStackTrace();
       }
   }
   
   
   /**
    * sets full screen mode on or off
    * @param setOn true to set on
    * @param frame frame to handle
    */
   public final void setFullScreen(boolean setOn,
		   int frameState,
		   int frameExtendedState,
		   Rectangle frameBounds,
		   boolean activeState,
		   JFrame frame) {
       if (setOn) {
           enterFullScreen(
        		   frameState,
        		   frameExtendedState,
        		   frameBounds,
        		   activeState,
        		   frame);
       } else {
           exitFullScreen(frame);
       }
   }
   

   /**
    * Enters full-screen mode, saving the given frame state
    * to be restored later.
    * @param frame window instance to work with
    */
   public final void enterFullScreen(int state, int extendedState, Rectangle frameBounds, boolean activeState, JFrame frame) {

	   // Exclusive mode through GraphicsDevice is used only on Windows NT. Elsewhere the frame is
	   // only resized to the screen and brought to front.
	   boolean useGraphicsExclusiveMode = PlatformInfo.isWindowsNt;
	   
       if (frame != null) {
           // fullscreen is not resizable
           resizable = frame.isResizable();
           undecorated = frame.isUndecorated();
           // Frame.setUndecorated throws IllegalComponentStateException on a displayable frame, so
           // the frame passed in must not be displayable at this point.
           frame.setUndecorated(true);
           frame.setResizable(false);

           // save frame information for
           // future back transform
           bounds = frameBounds;
           this.extendedState = extendedState;
           this.state = state;
           // Stores activeState as given rather than true; isFullScreen reports this value.
           fullScreen = activeState;
           
           // The menu bar is detached and kept so exitFullScreen can put it back.
           menuBar = frame.getJMenuBar();
           // release menu for full screen
           frame.setJMenuBar(null);

           java.awt.Dimension size =
               java.awt.Toolkit.getDefaultToolkit().getScreenSize();

           frame.setBounds(0, 0, size.width, size.height);

           if (!useGraphicsExclusiveMode) {
               frame.setVisible(true);
               frame.toFront();
           }
       }

       
       // frame may be null here. setFullScreenWindow(null) leaves exclusive mode rather than
       // entering it.
       if (useGraphicsExclusiveMode) {
           try {
               device.setFullScreenWindow(frame);
           } catch (Exception ex) {
               ex.printStackTrace();
           }

           if (frame != null)
               frame.validate();
       }
   }


   /**
    * accesses configuration
    * @return the current configuration
    */
   public final GraphicsConfiguration getConfiguration() {
       return configuration;
   }


   /**
    * makes frame visible again after full-screen mode
    * @param frame to handle
    */
   private void exitFullScreen(JFrame frame) {

	   // Restores what enterFullScreen saved. setUndecorated has the same non-displayable rule on
	   // this path.
	   frame.setJMenuBar(menuBar);
	   menuBar = null;
	   
       frame.setResizable(resizable);
       frame.setUndecorated(undecorated);

       // setState runs after setExtendedState, so its value decides only the
       // ICONIFIED-versus-NORMAL bit of the restored state.
       frame.setExtendedState(extendedState);
       frame.setState(state);
       frame.setBounds(bounds);

       try {
           // Leaves exclusive mode even if it was never entered. A failure only prints a trace.
           device.setFullScreenWindow(null);
       } catch (Exception ex) {
           ex.printStackTrace();
       }
   }


   /**
    * true is window in full screen mode
    */
   public final boolean isFullScreen() {
	   return fullScreen;
   }
}
