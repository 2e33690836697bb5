/*
 * Foxtrot task that applies one image filter to the canvas of a ComponentHost's picker panel and
 * then asks the workspace to redo its layout. It runs on the worker thread started by
 * FilterMenuAction.register.
 */
package com.mitetec;

import foxtrot.Task;

import javax.swing.SwingUtilities;

public final class FilterTask extends Task {
  
  public FilterTask
    (FilterMenuAction owner,
     final String command,
     final ComponentHost host,
     final ImageFilter3 filter,
     final WorkspaceController workspace)
  {
    this.filterName = command;
    this.host = host;
    this.filter = filter;
    
    this.workspace = workspace;
  }

  /* (non-Javadoc)
   * @see foxtrot.Task#run()
   */
  public final Object run() throws Exception {
    // The filter receives a copy of the canvas image made by ImageUtils.cloneImage, together with
    // the canvas itself.
    final FilterRunner state =
      new FilterRunner
        (host.pickerPanel.canvas,
         filter,
         ImageUtils.cloneImage(host.pickerPanel.canvas.image));
    
    // Success means FilterRunner.run returned a non-null value.
    final boolean status = state.run() != null; 
    
    new StringBuffer()
      .append("run picture filter: ")
      .append(filterName).append(": ")
      .append(status)
      .append(", name: ").append(filter.getName())
    .toString();
    
    // resetLayout touches Swing components, so it is queued on the event thread rather than called
    // from the worker thread.
    SwingUtilities.invokeLater(new Runnable() {
      final private WorkspaceController workspace = FilterTask.this.workspace;
      /* (non-Javadoc)
       * @see java.lang.Runnable#run()
       */
      public final void run() {
        workspace.resetLayout();
      }
    });
    
    return null;
  }
  
  private final String filterName;
  public  FilterMenuAction owner;
  private final ComponentHost host;
  private final ImageFilter3 filter;
  
  private final WorkspaceController workspace;
  
  
}
