package com.mitetec;

public interface PanelListener extends ViewHost {
    void invokeLater(Runnable runnable);

    boolean accept(Task2 task2);

    boolean acceptWithFlag(Task2 task2, boolean flag);

    boolean reject(Task2 task2);

    void refresh();
}
