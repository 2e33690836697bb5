package com.mitetec;

public interface Callbacks extends Tracker {

    public void setTitle(final String title);

    public void onShow();

    public void onActivate();

    public void setLevel(final int level);

    public int getLevel();

    public void setCount(final int count);

    public PropertyPanel getPropertyPanel();
}
