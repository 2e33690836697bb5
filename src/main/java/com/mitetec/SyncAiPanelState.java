package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class SyncAiPanelState implements Command {
   public static Class aiClass;

   public final int execute(WorkspaceController controller, int keyCode, KeyEvent event, KeyStroke keyStroke, Object context) throws Exception {
      EmailSenderPanel panel = (EmailSenderPanel)controller.getActivePanel();
      Class cls;
      if((cls = aiClass) == null) {
         try {
            cls = Class.forName("com.mitetec.ai");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         aiClass = cls;
      }

      ai activeSelector = (ai)panel.getValue(cls.getName());
      panel = (EmailSenderPanel)controller.getSecondaryPanel();
      if((cls = aiClass) == null) {
         try {
            cls = Class.forName("com.mitetec.ai");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         aiClass = cls;
      }

      ai passiveSelector = (ai)panel.getValue(cls.getName());
      // copy the active panel's selection to the passive panel
      passiveSelector.setSelectedIndex(activeSelector.getSelectedIndex());
      return 0;
   }

   public final void reset() {
   }

   public final void dispose() {
   }

   public final void finalize() throws Throwable {
      super.finalize();
   }

   public final void setTarget(Object context) {
   }
}
