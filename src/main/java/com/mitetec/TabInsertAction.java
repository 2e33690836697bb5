package com.mitetec;

import java.awt.event.ActionEvent;

/**
 * Text action that replaces the source's current selection with a tab character, or beeps when the
 * source is not editable.
 */
public final class TabInsertAction extends ActionHandler3 {
   public TabInsertAction(ActionSource source) {
      super(source);
   }
   public final void actionPerformed(ActionEvent ev) {
      final ActionSource source = context;
      if (!source.editable) {
         source.getToolkit(  ).beep(  );
         return;
      }
      source.replaceSelection("\t"); //$NON-NLS-1$
   }
}
