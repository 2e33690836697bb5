package com.mitetec;

/**
 * A key command that works on the windows, tabs and panels of the workspace
 * rather than on the content of a panel: the key bars run it at once on the
 * event thread instead of through the action queue.
 */
public interface WindowCommand extends Command {
}
