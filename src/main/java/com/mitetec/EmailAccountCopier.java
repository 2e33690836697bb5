/*
 * Key command that copies the selected index of the composer page in the active panel onto the
 * composer page in the secondary panel. Both panels are cast to EmailSenderPanel, and each page is
 * fetched by the class name com.mitetec.EmailComposerPage, which is loaded once and cached in a
 * public static field.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class EmailAccountCopier implements Command {
   public static Class composerClass;

   public final int execute(WorkspaceController controller, int keyCode, KeyEvent event, KeyStroke keyStroke, Object context) throws Exception {
      EmailSenderPanel panel = (EmailSenderPanel)controller.getActivePanel();
      Class cls;
      // Loads the page class on first use; the second check below then finds the field already
      // set.
      if((cls = composerClass) == null) {
         try {
            cls = Class.forName("com.mitetec.EmailComposerPage");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         composerClass = cls;
      }

      EmailComposerPage activeSelector = (EmailComposerPage)panel.getValue(cls.getName());
      panel = (EmailSenderPanel)controller.getSecondaryPanel();
      if((cls = composerClass) == null) {
         try {
            cls = Class.forName("com.mitetec.EmailComposerPage");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         composerClass = cls;
      }

      EmailComposerPage passiveSelector = (EmailComposerPage)panel.getValue(cls.getName());
      // copy the active panel's selection to the passive panel
      passiveSelector.setSelectedIndex(activeSelector.getSelectedIndex());
      // Always returns 0; the selection copy is the only effect.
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
