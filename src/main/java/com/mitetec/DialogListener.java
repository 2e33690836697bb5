/*
 * Callback contract for code that reacts to a dialog, receiving its DialogOptions.
 */
package com.mitetec;

public interface DialogListener
{

    public abstract void handle(DialogOptions dialogOptions);
}
