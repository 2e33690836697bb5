/*
 * Adds to ViewHost a way to defer a Runnable, accept or reject a Task3, and refresh.
 */
package com.mitetec;

public interface PanelListener extends ViewHost {
    void invokeLater(Runnable runnable);

    boolean accept(Task3 task2);

    boolean acceptWithFlag(Task3 task2, boolean flag);

    boolean reject(Task3 task2);

    void refresh();
}
