package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class AiStateCopier implements Command {
  public final int execute(WorkspaceController controller, final int code, final KeyEvent event, final KeyStroke stroke, final Object arg) throws Exception {
    EmailSenderPanel emailSenderPanel = (EmailSenderPanel)controller.getActivePanel();
    Class type = AiStateCopier.aiClass;
    if (type == null) {
      try {
        type = Class.forName("com.mitetec.ai");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      AiStateCopier.aiClass = type;
    }
    ai ai = ((ai)emailSenderPanel.getValue(type.getName()));
    EmailSenderPanel emailSenderPanel2 = (EmailSenderPanel)controller.getSecondaryPanel();
    Class type2 = AiStateCopier.aiClass;
    if (type2 == null) {
      try {
        type2 = Class.forName("com.mitetec.ai");
      }
      catch (ClassNotFoundException e2) {
        throw new NoClassDefFoundError(e2.getMessage());
      }
      AiStateCopier.aiClass = type2;
    }
    final ai ai2 = ((ai)emailSenderPanel2.getValue(type2.getName()));
    ai2.setValues(ai.getPrimaryValue(), ai.getSecondaryValue());
    return 0;
  }
  
  public static Class aiClass;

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
