/*
 * Base for background tasks that report to a progress panel and are driven by a thread handle. It
 * forwards progress to the monitor while one is attached. It measures running time, which stops
 * counting while paused. Child tasks kept as observers are paused, resumed and stopped along with
 * it. pause, resume and notifyStopped post their work to the Swing event thread, and pause and
 * resume lock the task there. Static tables map task types 0 to 10 to icon paths and localized
 * tooltips.
 */
package com.mitetec;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

public abstract class Task3 implements FileSystemHandle, Identifiable, Runnable, Lifecycle, Tracker, ToolWindow {
  /**
   * These static accessors let the nested runnables reach fields through the task they captured.
   */
  public static final ProgressPanel getMonitorOf(Task3 instance) {
    return instance.monitor;
  }

  public static final ThreadHandle getListenerOf(Task3 instance) {
    return instance.listener;
  }

  public static final java.util.List getObserversOf(Task3 instance) {
    return instance.observers;
  }

  public static final void setPriorityOf(Task3 instance, int priority) {
  }

  public static final boolean isPausedOf(Task3 instance) {
    return instance.paused;
  }

  public static final void setPausedOf(Task3 instance, boolean paused) {
    instance.paused = paused;
  }

  public static final void setLastTickOf(Task3 instance, long value) {
    instance.lastTickTime = value;
  }

  /**
   * Keyed by the decimal string of a task type. An entry is removed once its icon has been loaded
   * into iconCache. Hashtable allows no null keys or values.
   */
  private static final java.util.Map iconPaths = new java.util.Hashtable(9);
  private static final java.util.Map iconCache = new java.util.Hashtable(9);
  public static final java.util.Map tooltips = new java.util.Hashtable(9);
  /**
   * Set to 1 when this task is added as an observer.
   */
  public byte state = 0;
  /**
   * Milliseconds counted while not paused; only getLength advances it.
   */
  private long elapsed = 0;
  private long startTime = 0;
  private long lastTickTime = 0;
  private ThreadHandle listener = null;
  public boolean paused = false;
  private java.util.List observers = null;
  private ProgressPanel monitor = null;
  private PropertyPanel reporter = null;
  public boolean finished = false;

  public final void setState(byte bytx) {
    state = bytx;
  }

  public final byte getState() {
    return state;
  }

  /**
   * Returns the cached icon for res, or loads it from iconPaths on first use. A type with no path,
   * such as 11, or a failed load prints the error and returns null. After a failed load the path
   * is kept for the next try.
   */
  public static final ImageComponent getIcon(int res) {
    Object i;
    ImageComponent ii = (ImageComponent) iconCache.get(i = String.valueOf(res));
    if (ii == null) {
      try {
        iconCache.put(i, (ii = new ImageComponent(Task3.iconPaths.get(i).toString())));
        Task3.iconPaths.remove(i);
      } catch (Exception exception) {
        exception.printStackTrace();
      }
    }
    return ii;
  }

  static {
    try {
      iconPaths.put(String.valueOf(0), "textfield/copy.png");
      iconPaths.put(String.valueOf(1), "command/move.png");
      iconPaths.put(String.valueOf(2), "textfield/delete.png");
      iconPaths.put(String.valueOf(3), "command/task.png");
      iconPaths.put(String.valueOf(4), "menu/open.png");
      iconPaths.put(String.valueOf(5), "menu/unpackarchive.png");
      iconPaths.put(String.valueOf(6), "command/downloading.png");
      iconPaths.put(String.valueOf(7), "panels/searchfile.png");
      iconPaths.put(String.valueOf(8), "panels/fm/fileicons/backup.png");
      iconPaths.put(String.valueOf(9), "panels/emailsender.png");
      iconPaths.put(String.valueOf(10), "save.png");
      tooltips.put(String.valueOf(0), Messages2.getString("task.tooltip.copy"));
      tooltips.put(String.valueOf(1), Messages2.getString("task.tooltip.move"));
      tooltips.put(String.valueOf(2), Messages2.getString("task.tooltip.delete"));
      tooltips.put(String.valueOf(3), Messages2.getString("task.tooltip.task"));
      tooltips.put(String.valueOf(4), Messages2.getString("task.tooltip.execute"));
      tooltips.put(String.valueOf(5), Messages2.getString("task.tooltip.extracting"));
      tooltips.put(String.valueOf(6), Messages2.getString("task.tooltip.downloading"));
      tooltips.put(String.valueOf(7), Messages2.getString("task.tooltip.searching"));
      tooltips.put(String.valueOf(8), Messages2.getString("task.tooltip.backup"));
      tooltips.put(String.valueOf(9), Messages2.getString("task.tooltip.email"));
      tooltips.put(String.valueOf(10), Messages2.getString("menu.save"));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public PropertyPanel createReporter() {
    return null;
  }

  /**
   * Asks createReporter until it returns non-null; with the default null result, it asks again on
   * every call.
   */
  public final PropertyPanel getReporter() {
    return (reporter == null)
        ? (reporter = createReporter())
        : reporter;
  }

  public void onDetach() {

  }

  public int getPriority() {
    return 3;
  }

  public void onEvent(Object event) {

  }

  public Object getResult() {
    return null;
  }

  public void onAttach() {

  }

  public void onStop() {

  }

  /**
   * stop clears finished and start sets it, and isRunning reports it. Exceptions from the hooks
   * are printed, not thrown.
   */
  public final void stop() {
    finished = false;
    try {
      onStop();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void onStart() {

  }

  public final void start() {
    finished = true;
    try {
      onStart();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Restarts timing from now and drops the monitor, so attach must set its monitor after this
   * call.
   */
  public final void setListener(ThreadHandle listener) {
    this.listener = listener;
    lastTickTime = startTime = System.currentTimeMillis();
    monitor = null;
  }

  public final void attach(ProgressPanel monitor, ThreadHandle listener) {
    setListener(listener);
    this.monitor = monitor;
    onAttach();
  }

  /**
   * Unlike the other progress calls, this has no null check, so a monitor must be attached first.
   */
  public final void setProgressFlag(boolean protectAll) {
    monitor.setPaused(protectAll);
  }

  public final void setProgress(int total) {
    if (monitor != null) {
      monitor.setMaximum2(total);
    }
  }

  private void updateIndex(int progress) {

  }

  /**
   * A progress below 0 updates only the status, e.g. reportProgress(-1, "x") leaves the bar where
   * it was.
   */
  public final void reportProgress(int progress, String s) {
    if (monitor != null) {
      if (progress > -1) {
        monitor.setProgressValue(progress);
      }
      monitor.updateStatus(s);
    }
  }

  public final void setStatus(int progress, String status) {
    if (monitor != null) {
      if (progress > -1) {
        monitor.setProgressValue(progress);
      }
      // Writes the field directly, rather than calling updateStatus as reportProgress does.
      monitor.statusText = status;
    }
  }

  public final void setPosition(long total) {
    if (monitor != null) {
      monitor.setPosition(total);
    }
  }

  public final void setLength(long current) {
    if (monitor != null) {
      monitor.setLength(current);
    }
  }

  public final void pauseIfNeeded() {
    if (monitor != null) {
      monitor.resetState();
    }
  }

  public final void refresh() {
    flush();
  }

  public final void pauseMonitor() {
    if (monitor != null) {
      monitor.startProgress();
    }
  }

  public final ProgressPanel getMonitor() {
    return monitor;
  }

  public final void flush() {
    if (monitor != null) {
      monitor.resetState();
    }
  }

  /**
   * Returns startTime, the epoch milliseconds recorded by setListener.
   */
  public final long getPosition() {
    return startTime;
  }

  /**
   * Unless paused, adds the time since the last tick to elapsed and moves the tick. With tick
   * 1000, now 1500 and elapsed 200, the result is 700 and the tick becomes 1500. While paused, the
   * total is returned unchanged.
   */
  public final long getLength() {
    if (!paused) {
      long n = System.currentTimeMillis();
      elapsed += (n - lastTickTime);
      lastTickTime = n;
    }
    return elapsed;
  }

  public final void notifyStopped() {
    // On the event thread it shows the ending state and pauses the listener unless already paused.
    // It then stops every observer recursively, empties the list, and stops the listener thread.
    SwingUtilities.invokeLater(new Runnable() {
      public final Task3 task;

      public final void run() {
        if (getMonitorOf(task) != null) {
          getMonitorOf(task).showEnding();
        }
        if (getListenerOf(task) != null) {
          if (!paused) {
            if (getListenerOf(task) != null) {
              getListenerOf(task).pause();
            }
          }
        }
        if (getObserversOf(task) != null) {
          for (int i = 0; i < getObserversOf(task).size(); i++) {
            Task3 info = (Task3) getObserversOf(task).get(i);
            info.notifyStopped();
          }
          getObserversOf(task).clear();
        }
        if (getListenerOf(task) != null) {
          getListenerOf(task).stopThread();
        }
      }

      {
        this.task = Task3.this;
      }
    });
  }

  public final boolean isOpen() {
    return paused;
  }

  /**
   * Does nothing if already paused. getLength runs before paused is set, so time up to now is
   * counted. Each observer is paused in its own later runnable, looked up by index at that time,
   * and its failures are ignored.
   */
  public final void pause() {
    SwingUtilities.invokeLater(new Runnable() {
      public final Task3 task;

      public final void run() {
        synchronized (task) {
          int i;
          if (isOpen()) {
            return;
          }
          if (getListenerOf(task) != null) {
            getListenerOf(task).pause();
          }
          task.getLength();
          try {
            if (getObserversOf(task) != null) {
              for (i = 0; i < getObserversOf(task).size(); i++) {
                final int idx = i;
                SwingUtilities.invokeLater(new Runnable() {
                  public final Task3 task;

                  public final void run() {
                    try {
                      Task3 dr = (Task3) getObserversOf(task).get(idx);
                      dr.pause();
                    } catch (Exception e) {
                    }
                  }

                  {
                    this.task = Task3.this;
                  }
                });
              }
            }
          } catch (final Exception e) {
            e.printStackTrace();
          }
          if (getMonitorOf(task) != null) {
            getMonitorOf(task).showResume();
          }
          setPausedOf(task, true);
        }
      }

      {
        this.task = Task3.this;
      }
    });
  }

  /**
   * Setting the last tick to now keeps the paused interval out of elapsed. Observers are resumed,
   * each queuing its own runnable, before paused is cleared.
   */
  public final void resume() {
    SwingUtilities.invokeLater(new Runnable() {
      public final Task3 task;

      public final void run() {
        synchronized (task) {
          if (!isPausedOf(task)) {
            return;
          }
          setLastTickOf(task, System.currentTimeMillis());
          if (getMonitorOf(task) != null) {
            getMonitorOf(task).showPause();
          }
          if (getObserversOf(task) != null) {
            for (int i = 0; i < getObserversOf(task).size(); i++) {
              Task3 dr;
              dr = (Task3) getObserversOf(task).get(i);
              dr.resume();
            }
          }
          if (getListenerOf(task) != null) {
            getListenerOf(task).resumeThread();
          }
          setPausedOf(task, false);
        }
      }

      {
        this.task = Task3.this;
      }
    });
  }

  /**
   * onDetach runs first. The observer list is emptied but kept, so later addObserver calls reuse
   * it.
   */
  public final void release() {
    try {
      onDetach();
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (monitor != null) {
      monitor = null;
    }
    if (listener != null) {
      listener = null;
    }
    if (reporter != null) {
      reporter = null;
    }
    if (observers != null) {
      observers.clear();
    }
  }

  public final void dispose() {
    release();
  }

  public final void finalize() throws Throwable {
    release();
    super.finalize();
  }

  public final boolean isRunning() {
    return finished;
  }

  /**
   * Creates the list on first use, marks the observer with state 1 and registers it with the
   * controller as a tool window. The same observer can be added twice, and the result is always
   * true.
   */
  public final synchronized boolean addObserver(WorkspaceController controller, Task3 observer, boolean init) {
    if (observers == null) {
      observers = new ArrayList();
    }
    ((Task3) observer).state = 1;
    observers.add(observer);
    controller.addToolWindow(observer, init);
    return true;
  }

  public final synchronized boolean addObserver(WorkspaceController controller, Task3 observer) {
    return addObserver(controller, observer, true);
  }

  /**
   * Removes only the first occurrence. A task without a list gets an empty one.
   */
  public final synchronized void removeObserver(Task3 observer) {
    if (observers == null) {
      observers = new ArrayList();
    }
    observers.remove(observer);
  }
}
