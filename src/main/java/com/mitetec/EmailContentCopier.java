/*
 * Command that copies the primary and secondary values of the composer page in the active email
 * panel into the composer page of the secondary panel.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class EmailContentCopier implements Command {
  /**
   * Both panels are cast to EmailSenderPanel, and each page is looked up by the composer class's
   * name; the command always returns 0.
   */
  public final int execute(WorkspaceController controller, final int code, final KeyEvent event, final KeyStroke stroke, final Object arg) throws Exception {
    EmailSenderPanel emailSenderPanel = (EmailSenderPanel)controller.getActivePanel();
    // The loaded class is cached in the static composerClass field, so Class.forName runs only
    // while that field is still null.
    Class type = EmailContentCopier.composerClass;
    if (type == null) {
      try {
        type = Class.forName("com.mitetec.EmailComposerPage");
      }
      catch (ClassNotFoundException e) {
        // A missing class is turned into an Error, so it escapes the declared Exception handling.
        throw new NoClassDefFoundError(e.getMessage());
      }
      EmailContentCopier.composerClass = type;
    }
    EmailComposerPage source = ((EmailComposerPage)emailSenderPanel.getValue(type.getName()));
    EmailSenderPanel emailSenderPanel2 = (EmailSenderPanel)controller.getSecondaryPanel();
    Class type2 = EmailContentCopier.composerClass;
    if (type2 == null) {
      try {
        type2 = Class.forName("com.mitetec.EmailComposerPage");
      }
      catch (ClassNotFoundException e2) {
        throw new NoClassDefFoundError(e2.getMessage());
      }
      EmailContentCopier.composerClass = type2;
    }
    final EmailComposerPage target = ((EmailComposerPage)emailSenderPanel2.getValue(type2.getName()));
    target.setValues(source.getPrimaryValue(), source.getSecondaryValue());
    return 0;
  }
  
  public static Class composerClass;

  public final void setTarget(Object value) {
  }

  public final void release() {
  }

  public final void dispose() {
  }

  public final void finalize() throws Throwable {
    super.finalize();
  }
}
