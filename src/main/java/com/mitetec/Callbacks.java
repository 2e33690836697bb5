/*
 * Progress and status callbacks: status text, progress start, value, maximum, resume, and an extra
 * panel.
 */
package com.mitetec;

public interface Callbacks extends Tracker {

    public void setStatusText(final String title);

    public void startProgress();

    public void showResume();

    public void setProgressValue(final int level);

    public int getMaximum();

    public void setMaximum2(final int count);

    public PropertyPanel getExtraComponent();
}
