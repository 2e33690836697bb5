/*
 * Status-bar task manager strip. A main panel holds a header with a toggle button, which opens or
 * closes the task window run by TaskManagerPanel, next to the progress panel of the current task.
 * Jobs arrive through addWindow. Task3 jobs go to acceptWithFlag, which adds each to the shared
 * taskList and runs it on its own thread in the "runner" thread group; other jobs are posted to
 * the event queue. When a task ends, a callback on the Swing event thread runs its start or stop
 * hook, removes it from taskList and picks another task's panel, or none, for the strip. Most
 * methods synchronize on the instance, and additions to taskList also lock the list itself.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public final class TaskManagerPanel2 implements PanelListener, Lifecycle
{
	private short flags;
  private final String showTaskManagerTooltip = Messages2.getString("button.tooltip.show.task.manager");
  
  private final String hideTaskManagerTooltip = Messages2.getString("button.tooltip.hide.task.manager");
	/**
	 * Always null, so getPendingTask returns null, and setModel with that value empties the strip.
	 */
	private final ProgressPanel emptyPanel = null;
	
	/**
	 * Holds the Task3 jobs that are queued or running, in order of acceptance. countRunning hands
	 * this same list to the task window.
	 */
	private final List taskList = new Vector(10);
	/**
	 * Every task thread is created in this group; releaseResources destroys it.
	 */
	private final ThreadGroup runnerGroup = new ThreadGroup("runner");
	/**
	 * Incremented once for each accepted task to give it a 1-based index, so the third task gets
	 * 3.
	 */
	private int runCount = 0;
	
  public final JPanel mainPanel = new JPanel();

	/**
	 * The progress panel currently placed in the strip. A finishing task compares its own panel
	 * against it to decide whether the strip must change.
	 */
	private ProgressPanel currentTask = null;
	    
  private final JPanel headerPanel = new JPanel();
  /**
   * Shown when the strip holds a panel and hidden when it holds none.
   */
  private final VisibilityThread headerContent = new VisibilityThread();

  private final TaskManagerPanel runnerController;
  private final HoverBorderButton toggleButton;

  private final WorkspaceController application;
  
  /**
   * Time of the last collection started by refresh; 0 lets the first call go through.
   */
  private long lastGcTime = 0;
  
  public TaskManagerPanel2(final WorkspaceController application)
  {
    // makeTransparent returns the button it was given, which is why the result can be cast back.
    toggleButton = (HoverBorderButton)SwingHelper.makeTransparent(new HoverBorderButton());
    
    this.application = application;
    
    runnerController = new TaskManagerPanel(application, this);
    
    toggleButton.setToolTipText(showTaskManagerTooltip);
    
    configureButton
    (
      toggleButton, 
      CachedImage.loadImage("empty.up2.png").icon,
      new ActionListener()
      {
        public final void actionPerformed(ActionEvent event)
        {
          // Toggles to the opposite of the window's current state. Holding Ctrl passes true as
          // doExpand.
          setExpandedWithPosition( 
            !runnerController.isWindowOpen(), (event.getModifiers()&ActionEvent.CTRL_MASK) == ActionEvent.CTRL_MASK);
        }
      }
    );

    // Gives the header 10-pixel insets on its left and right.
    headerPanel.setBorder(BorderFactory.createMatteBorder(0, 10, 0, 10, (Icon) null));
    headerPanel.setLayout(new BorderLayout());
    headerPanel.add(SwingHelper.createTallToolBarSeparator(), BorderLayout.WEST);
    headerPanel.add(headerContent.panel, BorderLayout.CENTER);

    JPanel buttonPanel;
    (buttonPanel = SwingHelper.createTransparentPanel()).setBorder(null);
    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
    buttonPanel.add(toggleButton);
    
    headerPanel.add(buttonPanel, BorderLayout.EAST);

    mainPanel.setLayout(new BorderLayout());
    
    // Strip size hint of 150 by 30 pixels.
    mainPanel.setPreferredSize
    (
      new Dimension
      (
        150,
        30
      )
    );

    toggleButton.setOpaque(false);
    mainPanel.setOpaque(false);
    headerPanel.setOpaque(false);
  }

  /**
   * Only swaps the toggle icon and tooltip; it does not open or close the window. The
   * View/ShowTaskManager menu entry is removed in both cases.
   */
  public final void setVisible2(boolean visible2)
  {
    toggleButton.setIcon
    (
      visible2 ? 
        CachedImage.loadImage("empty.down2.png").icon
        :
        CachedImage.loadImage("empty.up2.png").icon
    );
    
    if (visible2)
    {
      toggleButton.setToolTipText(hideTaskManagerTooltip);
    } else
    {
      toggleButton.setToolTipText(showTaskManagerTooltip);
    }

    application.removeMenu
    (
      MenuManager.joinPath
      (
        new String[]
        {
          "View",
          "ShowTaskManager"
        }
      )
    );
  }
  
  /**
   * Showing first syncs the task list to the window through countRunning and then opens the window
   * anchored at the toggle button. Hiding closes the window and removes the View/ShowTaskManager
   * menu entry.
   */
  public final synchronized void setExpandedWithPosition(boolean visible, boolean doExpand)
  {
    synchronized (this)
    {
      toggleButton.setIcon
      (
        visible ? 
          CachedImage.loadImage("empty.down2.png").icon
          :
          CachedImage.loadImage("empty.up2.png").icon
      );
  
      if (visible)
      {
        toggleButton.setToolTipText(hideTaskManagerTooltip);
        
        countRunning();
  
        int x = -1;
        int y = -1;
        
        // getLocationOnScreen throws when the button is not on screen. The fallback is the frame's
        // centre: a frame at x=100 that is 800 wide gives x=500.
        try
        {
          x = toggleButton.getLocationOnScreen().x;
          y = toggleButton.getLocationOnScreen().y;
        } catch (Exception e)
        {
          x = application.frame.getX() + ((int)application.frame.getWidth()/2);
          y = application.frame.getY() + ((int)application.frame.getHeight()/2);
        }
        
        // The two calls differ only in the fourth argument, which carries the Ctrl state from the
        // click.
        if (doExpand)
        {
          runnerController.showWindow
          (
            x,
            y,
            true,
            true
          );          
        } else
        {
          runnerController.showWindow
          (
            x,
            y,
            true,
            false
          );
        }
      } else
      {
        toggleButton.setToolTipText(showTaskManagerTooltip);
  
        runnerController.setWindowVisible(false);
  
        application.removeMenu
        (
          MenuManager.joinPath
          (
            new String[]
            {
              "View",
              "ShowTaskManager"
            }
          )
        );
      }
    }
  }
  
  /**
   * Hands the live taskList to the window and returns the window's count. The finishing callback
   * treats a result of 0 or less as no tasks left.
   */
  public final synchronized int countRunning()
  {
    synchronized (this)
    {
      return runnerController.replaceTasks(taskList);
    }
  }
  
  /**
   * A failure while setting the icon is printed, and the button still gets its border cleared and
   * its listener added.
   */
  private void configureButton(AbstractButton button, ImageIcon icon, ActionListener listener)
  {
    try
    {
      button.setIcon(icon);
    } catch (Exception e){e.printStackTrace();}
    
    button.setBorder(null);
    button.addActionListener(listener);
  }
  
  // puts the button beside the show/hide button of the task bar
  public final void addButton(AbstractButton button)
  {
    // The toggle button's parent is the FlowLayout button panel built in the constructor, so the
    // new button sits in the same row.
    toggleButton.getParent().add(button);
  }

  public final void invokeLater(Runnable runnable)
  {
    EventDispatch.post(runnable);
  }
  
  /**
   * A task is run and shown in the task manager; any other job (the idle
   * monitor, the loaders of the recent menus) only runs in the background.
   */
  public final boolean addWindow(ToolWindow window)
  {
    return addWindowReloading(window, true);
  }

  /**
   * Jobs that are not Task3 are run on the event queue and are reported as accepted without
   * entering taskList.
   */
  public final boolean addWindowReloading(ToolWindow window, boolean flag)
  {
    if (window instanceof Task3)
    {
      return acceptWithFlag((Task3)window, flag);
    }
    invokeLater(window);
    return true;
  }

  /**
   * True only for a Task3 that is still in taskList; reject checks membership and removes nothing.
   */
  public final boolean removeWindow(ToolWindow window)
  {
    return (window instanceof Task3) && reject((Task3)window);
  }

  public final synchronized boolean accept(Task3 runnable)
  {
    /**
     * Put the task into a queue
     */
    return acceptWithFlag(runnable, true);
  }

  /**
   * A false flag marks a background job. Its state is set to 1, it gets no progress panel and the
   * thread handle only becomes its listener. A true flag gives the task a ProgressPanel that is
   * shown in the strip or in the window. Either way the task is added to taskList, numbered,
   * started on a new thread and reported as accepted.
   */
  public final synchronized boolean acceptWithFlag(final Task3 task, final boolean flag)
  {    
    if (!flag)
    {
      ((Task3)task)
      .state = 
      1;
    }
    
    synchronized (taskList)
    {
      taskList.add((task)); 
    }
    
    final int index;
    
    // Both branches take the next index the same way.
    if (flag)
    {
      index = ++runCount;
    } else
    {
      index = ++runCount;
    }
    
    final ThreadHandle handle;
    
    (
      handle = new ThreadHandle()
    )
    .init
    (
      runnerGroup, 
      new Runnable()
      {
        public final void run()
        {
          //Create the monitoring panel
          ProgressPanel progressPanel = null;
          
          boolean completed = false;
                    
          try
          {
            // Panel creation runs under the instance lock, so it cannot interleave with another
            // task's finishing callback or with setCurrentPanel.
            if (flag)
            {
              synchronized (TaskManagerPanel2.this)
              {
                boolean windowOpen = runnerController.isWindowOpen();
                try
                {
                  progressPanel = new ProgressPanel 
                  (
                    task, 
                    index, 
                    task.getPriority(),
                    task.getReporter()
                  );
                  
                  task.attach
                  (
                    progressPanel,
                    handle
                  );
                  
                  // The task's monitor is paused right after attaching, before its panel is put on
                  // screen.
                  task.pauseMonitor();
                  
                  final ProgressPanel panelToShow = progressPanel;
                  // When the window is closed the panel goes into the strip. When the window is
                  // open it is passed with visible false, so the strip keeps only the header and
                  // the window's rows are rebuilt instead.
                  final boolean hideWindow = !windowOpen;
                  SwingUtilities.invokeLater(new Runnable()
                  {
                    public final void run()
                    {
                      showTask
                      (
                        TaskManagerPanel2.this, 
                        panelToShow, 
                        hideWindow
                      );
                    }
                  });
                  
                  if (windowOpen)
                  {
                    countRunning();
                    
                    runnerController.rebuildTaskRows();
                  }
                } catch (Exception e)
                {
                  e.printStackTrace();
                }
              }
            } else
            {
              task.setListener(handle);
            }
            
            try
            {
              System.out.println
              (
                "RUN IRun: " + index + ", runner: " + task + ", class: " + task.getClass().getName() 
              );
              
              // run executes on the worker thread. If it throws, completed stays false, which
              // later selects the stop hook.
              task.run();
              
              System.out.println
              (
                "RUN End:  " + index + ", runner: " + task 
              );
              
              completed = true;
            } catch (Exception e)
            {
              // The failure dialog is requested straight from the worker thread.
              getApplication(TaskManagerPanel2.this).showDialog
              (
                new DefaultDialogOptions(),
                Messages2.getString("error"),
                new Object[]
                {
                  Messages2.getString("error.launch.task")
                },
                0,
                1,
                1
              );
              
              e.printStackTrace();
            }
          } catch (Exception e)
          {
            e.printStackTrace();
          } finally
          {
            // Copies the outcome and the panel into finals so the callback on the event thread can
            // read them after this thread ends.
            final boolean succeeded = completed;
            final ProgressPanel shownPanel = progressPanel;
            
            SwingUtilities.invokeLater(new Runnable()
            {
              public final void run()
              {
                int result = 1;
  
                Task3 nxt = null;
                
                synchronized (TaskManagerPanel2.this)
                {
                  boolean visible = false;
                  
                  final boolean removed1;
                  
                  // Order on the event thread: refresh on success (flagged tasks only), then start
                  // or stop, then the window state is read, then the task leaves taskList.
                  synchronized (task)
                  {
                    if (flag)
                    {
                      try
                      {
                        if (succeeded)
                        {
                          task.refresh();
                        }
                      } catch (Exception e)
                      {
                        e.printStackTrace();
                      }
                    }
                    
                    try
                    {
                      //Perform post execution callbacks
                      if (succeeded)
                      {
                        task.start();
                      } else
                      {
                        task.stop();
                      }
                    } catch (Exception e)
                    {
                      e.printStackTrace();
                    }
                    
                    visible = runnerController.isWindowOpen();
                    
                    //Remove the task
                    removed1 = taskList.remove(task);
                  }
                    
                  // With the window open, the recount and row rebuild happen after the removal, so
                  // the finished task no longer appears.
                  if (visible)
                  {
                    result = countRunning();
                  
                    runnerController.rebuildTaskRows();
                  }
                  
                  if (taskList.size() > 0)
                  {
                    // Scans from the newest task back and stops at the first with a monitor. If
                    // none has one, nxt is left at index 0, and its null monitor then empties the
                    // strip.
                    for (int i = taskList.size()-1; i >= 0; i--)
                    {
                      try
                      {
                        if ((nxt = (Task3)taskList.get(i)) != null)
                        {
                          if (nxt.getMonitor() != null)
                          {
                            break;
                          }
                        }
                      } catch (Exception e)
                      {
                        e.printStackTrace();
                      }
                    }
                  }
                  
                  System.out.println
                  (
                    "RUN REMOVE: " + removed1 + ", runner: " + task + ", status: " + flag
                  );
                  
                  // With the window closed, the strip changes only if it was showing this task's
                  // panel. With the window open, it is emptied when the recount finds no tasks.
                  // result starts at 1, so with the window closed and no flag nothing changes.
                  if (flag && !visible)
                  {
                    if ((currentTask != null) && (currentTask.equals(shownPanel)))
                    {
                      if (nxt != null)
                      {
                        TaskManagerPanel2.this.setModel((ProgressPanel)nxt.getMonitor());
                      } else
                      {
                        TaskManagerPanel2.this.setModel(getPendingTask(TaskManagerPanel2.this));
                      }
                    }
                  } else if (result <= 0)
                  {
                    TaskManagerPanel2.this.setModel(getPendingTask(TaskManagerPanel2.this));
                  }
                  
                  // Unregistering and disposal come last, after the strip no longer refers to the
                  // finished panel.
                  getApplication(TaskManagerPanel2.this).unregisterAll(task);
                                                          
                  Disposer.disposeAll(shownPanel);
                  Disposer.disposeAll(task);
                }
              }
            });
          }
        }
      }
    );
        
    // The thread starts only after init has wired the Runnable and group into the handle.
    handle.thread.start();
    
    return true;
  }
  
  private void handleIndex(int index){}
  
  /**
   * Returns whether the task is in taskList; the list is not changed.
   */
  public final synchronized boolean reject(Task3 task)
  {
    int index = taskList.indexOf(task);
    
    if (index != -1)
    {
      return true;
    } else
    {
      return false;
    }
  }

  /**
   * Always shows the panel itself, since visible is passed as true.
   */
  public final synchronized void setModel(ProgressPanel currentTyped)
  {
    {
		  setCurrentPanel(currentTyped, true);
    }
  }
  
  /**
   * Changes the displayed panel
   * 
   * @param newPanel the new panel
   */
  private synchronized void setCurrentPanel(ProgressPanel newPanel, boolean visible)
  {
    if (mainPanel != null) 
    {
      synchronized (mainPanel)
      {
			  mainPanel.removeAll();
			  
			  if (newPanel!=null)
			  {    
	        mainPanel.add(headerPanel, BorderLayout.EAST);
	        
	        if (visible)
	        {
	          synchronized(newPanel)
	          {
				      newPanel.setBackground(null);
				      
				      newPanel.setPanelVisible(false);
				  	  toggleButton.setToolTipText(showTaskManagerTooltip);
				      mainPanel.add(newPanel, BorderLayout.CENTER);
	          }
				  } else
				  {
				  	toggleButton.setToolTipText(hideTaskManagerTooltip);
				  }
			  
			  mainPanel.add(SwingHelper.createTallToolBarSeparator(), BorderLayout.WEST);
			  }
			  
			  if (newPanel!=null)
			  {
			    headerContent.show();
			  } else
			  {
			  	headerContent.hide();
			  }
			  
			  // updateUI makes the strip lay itself out again after its children change.
			  mainPanel.updateUI();
      }
    }
    
    // Recorded even for null, so a later finishing task sees that nothing is shown.
    this.currentTask = newPanel;
	}

	public final boolean isAvailable()
	{
    boolean open;
    {
      open = runnerController.isWindowOpen();
    }
    
    return open;
	}
  
	public final synchronized Component getComponent()
	{
		return mainPanel;
	}  
  
	/**
	 * destroy on a thread group throws while threads in it are still alive, and that exception is
	 * ignored here. The task list is cleared and the window controller disposed. dispose and
	 * finalize both call this method, so it can run more than once.
	 */
	public final synchronized void releaseResources()
	{
    try
    {
      runnerGroup.destroy();
    } catch (Exception e){}

	  taskList.clear();
	  
	  currentTask = null;
		
		Disposer.disposeAll(runnerController);
		
		try
		{
		  mainPanel.removeAll();
		} catch (Exception e){}
	}
  
	public final void dispose()
	{
	  releaseResources();
	}
	
	public final void finalize() throws Throwable
	{
    releaseResources();
    
		super.finalize();
	}
  
  public final synchronized int getRunCount()
  {
    return runCount;
  }
  
  /**
   * Runs finalization and garbage collection at most once every 5000 ms. A call 3 seconds after
   * the last run does nothing, and a call 6 seconds after does.
   */
  public final synchronized void refresh()
  {
    long time;
    
    if ((time = System.currentTimeMillis()) - lastGcTime > 5000)
    {
      lastGcTime = time;
      
      try
      {
        System.runFinalization();
        System.gc();
          
        Runtime.getRuntime().gc();
      } catch (Exception r2){}
    }
  }
  
  /**
   * Counts tasks whose state is 0. Background tasks are set to state 1 on acceptance, so they
   * count only if their state later returns to 0.
   */
  public final int countIdle()
  {
    int count = 0;
	  for (Task3 nxt : (List<Task3>)taskList)
	  {
	  	if (nxt.getState() == 0)
	  	{
	  	  count++;
	  	}
	  }
	  
	  return count;
  }
  
  /**
   * Closes the window on the event thread.
   */
  public final synchronized void collapseLater()
  {
    SwingUtilities.invokeLater(new Runnable()
    {
      public final void run()
      {
        runnerController.setWindowVisible(false);
      }
    });
  }

  /**
   * Delegates to the window's menu action under this key.
   */
  public final synchronized void stopAll()
  {
    runnerController.runMenuAction("menuitem.stop.all");
  }
  
  /**
   * Shows or hides the whole strip on the event thread.
   */
  public final synchronized void setEnabled(final boolean b)
  {
    javax.swing.SwingUtilities.invokeLater(new Runnable()
    {
      public final void run()
      {
        mainPanel.setVisible(b);
      }
    });
  }
  
  public static final TaskManagerPanel getRunnerController(TaskManagerPanel2 inst)
  {
	return (inst.runnerController);
  }

  public static final void onCount(TaskManagerPanel2 inst, int value)
  {
  }

  public static final List getTaskList(TaskManagerPanel2 inst)
  {
	return (inst.taskList);
  }

  public static final ProgressPanel getCurrentTask(TaskManagerPanel2 inst)
  {
	return (inst.currentTask);
  }

  /**
   * Returns emptyPanel, which is null.
   */
  public static final ProgressPanel getPendingTask(TaskManagerPanel2 inst)
  {
	return (inst.emptyPanel);
  }

  public static final WorkspaceController getApplication(TaskManagerPanel2 inst)
  {
	return (inst.application);
  }

  /**
   * Entry point used by the worker thread's event-queue callback to place a panel.
   */
  public static final void showTask(TaskManagerPanel2 inst, ProgressPanel val, boolean flag)
  {
	inst.setCurrentPanel(val, flag);
  }

  public static final JPanel getMainPanel(TaskManagerPanel2 inst)
  {
	return (inst.mainPanel);
  }
}
