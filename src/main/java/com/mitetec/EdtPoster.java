/*
 * Hands a ToolBarButton to a ResultHandler on the Swing event thread: run may be called from any
 * thread and schedules a task that calls handle with the payload, doing nothing when the payload
 * is null.
 */
package com.mitetec;

import javax.swing.SwingUtilities;

public final class EdtPoster implements Runnable {
   private final ToolBarButton payload;
   private final ResultHandler handler;
   public DialogShownListener callback;

   public EdtPoster(DialogShownListener callBack, ToolBarButton payload, ResultHandler handler) {
      this.payload = payload;
      this.handler = handler;
   }

   public final void run() {
      try {
         SwingUtilities.invokeLater(new Runnable() {
            private final ToolBarButton payload;
            private final ResultHandler handler;

            {
               // The task copies the outer fields when it is created.
               this.payload = EdtPoster.this.payload;
               this.handler = EdtPoster.this.handler;
            }

            public final void run() {
               if(this.payload != null) {
                  this.handler.handle((Object)this.payload);
                  return;
               }

            }
         });
      } catch (Exception e) {
         // Only failures to schedule the task are printed here; exceptions from handle occur
         // later, on the event thread.
         e.printStackTrace();
      }

   }
}
