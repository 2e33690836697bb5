package com.mitetec;

import java.awt.event.ActionEvent;

public final class TabInsertAction extends ActionHandler3 {
   public TabInsertAction(ActionSource source) {
      super(source);
   }
   public final void actionPerformed(ActionEvent ev) {
      if (!source.tabEnabled) {
         source.getToolkit(  ).beep(  );
         return;
      }
      source.insertText("\t"); //$NON-NLS-1$
   }
}
