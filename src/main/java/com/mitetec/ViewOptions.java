package com.mitetec;

/**
 * The view options of a file view (ConfigView.getViewOptions/setViewOptions),
 * handed from one view to another as a whole.
 */
public final class ViewOptions {
}
