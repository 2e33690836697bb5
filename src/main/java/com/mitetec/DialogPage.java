package com.mitetec;

/**
 * Marks a component that is the content page of a dialog (shown by
 * DialogOptions under its title and message).
 */
public interface DialogPage {
}
