/*
 * Runs a small undecorated, non-modal window that lists running tasks as progress panels. It has a
 * top bar to drag the window by, a popup to pause, resume or stop all tasks, and a button that
 * hides it. replaceTasks loads the monitors of a task list into the shared tasks vector, and
 * rebuildTaskRows then redraws one row per monitor. showWindow creates the window on demand,
 * places it near a point and shows or hides it. setWindowVisible hides and disposes it and passes
 * the last task to the view host. Most UI work is posted to the Swing event thread, and tasks is
 * locked on itself during bulk copying and reading.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public final class TaskManagerPanel
        implements Lifecycle, ActionListener {

    public String title;
    public String subtitle;
    public String tooltip;
    private short widthHint;
    private short heightHint;
    /**
     * Holds the progress monitors rather than the tasks themselves. It is filled by replaceTasks,
     * read on the event thread, and cast to ProgressPanel wherever it is read.
     */
    private final Vector tasks = new Vector(15);
    /**
     * Grid with one row per monitor; rebuildTaskRows sets its row count and height.
     */
    private final JPanel taskRows = new JPanel();
    /**
     * Receives the most recent progress panel, and the visibility flag, when the window is hidden.
     */
    private final ViewHost taskModel;
    /**
     * Last window position; -1 means never placed, which makes showWindow compute a position. The
     * value is updated whenever the window loses activation.
     */
    private int posX = -1;
    private int posY = -1;
    private final PopupMenu popupMenu = new PopupMenu();
    /**
     * Sits at the east end of the top bar and hides the window when clicked.
     */
    private final AbstractButton dropdownButton;
    private int pendingCount;
    private final JPanel contentPanel;
    private final JPanel topBar;
    /**
     * Null while no window exists. It is created lazily and set back to null by both hiding paths.
     */
    private BaseDialog window;
    private final WorkspaceController app;

    public TaskManagerPanel(WorkspaceController connectionpane, ViewHost modelinterface) {
        // A click hides the window later on the event thread and then restores the clicked
        // button's icon to the standard close icon.
        dropdownButton = SwingHelper.createCloseButton(new MouseAdapter() {

            public final void mouseClicked(final MouseEvent event) {
                javax.swing.SwingUtilities.invokeLater(new Runnable() {

                    public final void run() {
                        try {
                            setWindowVisible(false);
                            if (event.getSource() instanceof AbstractButton) {
                                ((AbstractButton) event.getSource()).setIcon(SwingHelper.closeIcon.icon);
                                return;
                            }
                        } catch (Exception exception) {
                        }
                    }

                });
            }

        });
        contentPanel = new JPanel();
        topBar = SwingHelper.createTransparentPanel();
        window = null;
        taskModel = modelinterface;
        app = connectionpane;
        // Starts as a single 100-pixel row until rebuildTaskRows sizes it for the real task count.
        taskRows.setLayout(new GridLayout(1, 1));
        taskRows.setPreferredSize(new Dimension(100, 100));
        JPanel jpanel;
        (jpanel = new JPanel()).setLayout(new BorderLayout());
        // Placing the rows in the North slot keeps them at their preferred height instead of
        // stretching them to fill the scroll pane.
        jpanel.add(taskRows, "North");
        jpanel.setBackground(Color.white);
        JScrollPane jscrollpane;
        (jscrollpane = new JScrollPane(jpanel)).setVerticalScrollBarPolicy(22);
        topBar.setLayout(new BorderLayout());
        topBar.setBorder(BorderFactory.createEtchedBorder());
        topBar.add(dropdownButton, "East");
        IconMenuItem stopAllItem = new IconMenuItem(Messages2.getString("menuitem.stop.all"), EmptyIcon.getInstance());
        IconMenuItem pauseAllItem = new IconMenuItem(Messages2.getString("menuitem.pause.all"), EmptyIcon.getInstance());
        IconMenuItem resumeAllItem = new IconMenuItem(Messages2.getString("menuitem.resume.all"), EmptyIcon.getInstance());
        // The action commands are the same message keys that runMenuAction compares against, so
        // the two must stay in step.
        stopAllItem.setActionCommand("menuitem.stop.all");
        pauseAllItem.setActionCommand("menuitem.pause.all");
        resumeAllItem.setActionCommand("menuitem.resume.all");
        stopAllItem.addActionListener(this);
        pauseAllItem.addActionListener(this);
        resumeAllItem.addActionListener(this);
        popupMenu.add(pauseAllItem);
        popupMenu.add(resumeAllItem);
        popupMenu.addSeparator();
        popupMenu.add(stopAllItem);
        AbstractButton abstractbutton;
        (abstractbutton = (AbstractButton) SwingHelper.makeTransparent(new HoverBorderButton())).setIcon(CachedImage.loadImage("empty.down2.png").icon);
        abstractbutton.setBorder(null);
        abstractbutton.setPreferredSize(new Dimension(abstractbutton.getIcon().getIconWidth(), abstractbutton.getIcon().getIconHeight()));
        // Hides any popup still open, refreshes it for the current look and feel, and shows it at
        // the button's bottom-right corner.
        abstractbutton.addActionListener(new ActionListener() {

            public final void actionPerformed(ActionEvent actionevent) {
                try {
                    popupMenu.setVisible(false);
                } catch (Exception exception) {
                }
                SwingUtilities.updateComponentTreeUI(popupMenu);
                popupMenu.show(abstractbutton,
                        abstractbutton.getWidth(), abstractbutton.getHeight());
            }

        });
        topBar.add(abstractbutton, "West");
        JPanel bottomSpacer;
        (bottomSpacer = new JPanel()).setPreferredSize(new Dimension(0, 30));
        contentPanel.setLayout(new BorderLayout());
        contentPanel.add(jscrollpane, "Center");
        contentPanel.add(topBar, "North");
        contentPanel.add(bottomSpacer, "South");
    }

    /**
     * Builds the 630 by 200 window around contentPanel, draggable by the top bar. Each time the
     * window loses activation its location is saved to posX and posY, so a later showWindow
     * without reposition reopens it in the same place. The 630 and 200 must match the sizes used
     * in showWindow.
     */
    private synchronized BaseDialog createWindow(JFrame jframe) {
        BaseDialog basedialog;
        (basedialog = new BaseDialog(jframe)).setModal(false);
        basedialog.setUndecorated(true);
        basedialog.setBounds(0, 0, 630, 200);
        basedialog.setTitle(Messages2.getString("application.name"));
        SwingHelper.makeDraggable(basedialog, topBar);
        SwingHelper.bindWindowFocusBorder(basedialog, contentPanel);
        basedialog.addWindowListener(new WindowAdapter() {

            public final void windowDeactivated(WindowEvent windowevent) {
                posX = basedialog.getLocation().x;
                posY = basedialog.getLocation().y;
            }

        });
        basedialog.getContentPane().setLayout(new BorderLayout());
        basedialog.getContentPane().add(contentPanel, "Center");
        return basedialog;
    }

    public static final BaseDialog getWindow(TaskManagerPanel panel) {
        return panel.window;
    }

    public final synchronized boolean isWindowOpen() {
        boolean flag;
        // True while a window object exists. Hiding through showWindow or setWindowVisible sets
        // the field back to null.
        return flag = window != null;
    }

    /**
     * On the event thread, hands the last monitor in tasks to taskModel, or null when tasks is
     * empty. Nothing happens when there is no taskModel.
     */
    private synchronized void updateSelectedTask() {
        javax.swing.SwingUtilities.invokeLater(new Runnable() {

            public final void run() {
                synchronized (this) {
                    ProgressPanel progresspanel = null;
                    synchronized (tasks) {
                        int i;
                        if ((i = tasks.size()) > 0) {
                            progresspanel = (ProgressPanel) tasks.get(i - 1);
                        }
                    }
                    if (taskModel == null) {
                        return;
                    }
                    if (progresspanel != null) {
                        taskModel.setModel(progresspanel);
                    } else {
                        taskModel.setModel(null);
                    }
                    return;
                }
            }

        });
    }

    /**
     * The point (x, y) is used only when reposition is true or no position has been saved yet. The
     * window is created on the first call.
     */
    public final synchronized void showWindow(final int x, final int y, final boolean visible, final boolean reposition) {
        javax.swing.SwingUtilities.invokeLater(new ShowWindowTask(this) {

            public final void run() {
                int left = x;
                int top = y;
                if (window == null) {
                    window = createWindow(app.frame);
                }
                // place the window centred above the given point, kept on the screen
                if (reposition || posX == -1) {
                    int screenWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
                    // For x 1000 on a 1280-wide screen: left becomes 685, and 685 + 630 >= 1280,
                    // so left becomes 649. For y 150, top - 200 < 0, so top becomes 200 and posY
                    // becomes 0.
                    left -= 315;
                    if (left + 630 >= screenWidth) {
                        left = (screenWidth - 630) - 1;
                    }
                    if (top - 200 < 0) {
                        top = 200;
                    }
                    posX = left;
                    posY = top - 200;
                }
                if (visible) {
                    // rebuildTaskRows posts its work first, so the rows are filled before the
                    // nested runnable below sets the bounds and shows the window.
                    rebuildTaskRows();
                    window.addWindowListener(new WindowActivationListener(this));
                }
                javax.swing.SwingUtilities.invokeLater(new Runnable() {

                    public final void run() {
                        window.setBounds(posX, posY, 630, 200);
                        window.setVisible(visible);
                        // Removes the View > ShowTaskManager menu entry on every show or hide.
                        app.removeMenu(MenuManager.joinPath(new String[]{"View", "ShowTaskManager"}));
                        if (!visible) {
                            // A hidden window is disposed and dropped, so the next show builds a
                            // new one.
                            window.dispose();
                            window = null;
                        }
                    }

                });
            }

        });
    }

    private void clearSelection(final int type) {
    }

    /**
     * On the event thread, the row panel is hidden, emptied, given one grid row per monitor at 65
     * pixels each (four tasks give a height of 260), refilled and shown again. Any exception
     * during this is swallowed.
     */
    public final synchronized void rebuildTaskRows() {
        javax.swing.SwingUtilities.invokeLater(new Runnable() {

            public final void run() {
                synchronized (this) {
                    int i = tasks.size();
                    try {
                        taskRows.setVisible(false);
                        try {
                            taskRows.removeAll();
                        } catch (Exception exception2) {
                        }
                        taskRows.setLayout(new GridLayout(i, 1));
                        taskRows.setPreferredSize(new Dimension(0, 65 * i));
                        synchronized (tasks) {
                            for (int j = 0; j < tasks.size(); j++) {
                                ProgressPanel progresspanel;
                                (progresspanel = (ProgressPanel) tasks.get(j)).setPanelVisible(true);
                                // The monitor and its wrapper get the same colour, alternating by
                                // index parity, so each row reads as one colour band.
                                progresspanel.setBackground(SwingHelper.gradientColors[j % 2]);
                                taskRows.add(wrapPanel(progresspanel, SwingHelper.gradientColors[j % 2]));
                            }
                        }
                        taskRows.setVisible(true);
                        taskRows.updateUI();
                    } catch (Exception exception1) {
                    }
                }
            }

        }
        );
    }

    /**
     * Centres the component in a borderless BorderLayout panel with the given background.
     */
    private JPanel wrapPanel(Component component, Color bg) {
        JPanel jpanel;
        (jpanel = new JPanel()).setBackground(bg);
        jpanel.setLayout(new BorderLayout());
        jpanel.setBorder(null);
        jpanel.add(component);
        return jpanel;
    }

    /**
     * On the event thread, showing only ensures a window exists and clears the close button's
     * border; it does not make the window visible. Hiding makes the window invisible, passes the
     * last task to taskModel, then disposes the window and drops it. In both cases taskModel gets
     * the same visibility flag. When hiding with no window, the NullPointerException from
     * window.setVisible is caught, so taskModel is left unchanged.
     */
    public final synchronized void setWindowVisible(final boolean visible) {
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            @Override
            public final void run() {
                synchronized (this) {
                    try {
                        if (visible && window == null) {
                            window = createWindow(app.frame);
                        }
                        if (!visible) {
                            window.setVisible(visible);
                            updateSelectedTask();
                            window.dispose();
                            window = null;
                        } else {
                            dropdownButton.setBorder(null);
                        }
                        taskModel.setVisible2(visible);
                    } catch (Exception exception) {
                    }
                }
            }
        });
    }

    /**
     * Replaces tasks with the non-null monitors of the non-null Task3 items in list, keeping their
     * order, and returns how many were kept. For example, three tasks with one lacking a monitor
     * give 2. Both tasks and list are locked while copying. An item that is not a Task3 is printed
     * and skipped. Rows are not redrawn until rebuildTaskRows is called.
     */
    public final synchronized int replaceTasks(List list) {
        int count;
        synchronized (tasks) {
            tasks.clear();
            synchronized (list) {
                for (int i = 0; i < list.size(); i++) {
                    try {
                        Task3 task;
                        if ((task = (Task3) list.get(i)) != null
                                && task.getMonitor() != null) {
                            tasks.add(task.getMonitor());
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
            count = tasks.size();
        }
        return count;
    }

    /**
     * Empties tasks and the rows and disposes any window, but leaves the window field set, so
     * isWindowOpen still returns true afterwards.
     */
    public final synchronized void clearTasks() {
        tasks.clear();
        try {
            taskRows.removeAll();
        } catch (Exception exception1) {
        }
        if (window != null) {
            window.dispose();
        }
    }

    /**
     * Both dispose and finalize clear the tasks in the same way.
     */
    public final void dispose() {
        clearTasks();
    }

    public final void finalize()
            throws Throwable {
        clearTasks();
        super.finalize();
    }

    /**
     * Menu events are re-posted onto the event thread and handled by runMenuAction.
     */
    public final synchronized void actionPerformed(final ActionEvent event) {
        SwingUtilities.invokeLater(new Runnable() {

            public final void run() {
                runMenuAction(event.getActionCommand());
            }

        });
    }

    /**
     * Applies the command to each monitor's clock: stop calls notifyStopped, pause pauses and
     * resume resumes. Unknown commands do nothing. An exception ends the loop, so later monitors
     * are not reached.
     */
    public final synchronized void runMenuAction(String s) {
        try {
            for (int i = 0; i < tasks.size(); i++) {
                if (s.equals("menuitem.stop.all")) {
                    ((ProgressPanel) tasks.get(i)).getClock().notifyStopped();
                } else if (s.equals("menuitem.pause.all")) {
                    ((ProgressPanel) tasks.get(i)).getClock().pause();
                } else if (s.equals("menuitem.resume.all")) {
                    ((ProgressPanel) tasks.get(i)).getClock().resume();
                }
            }
            return;
        } catch (Exception exception) {
            return;
        }
    }
}
