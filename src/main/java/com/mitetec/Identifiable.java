package com.mitetec;

/**
 * An object with an identity of its own, such as a task in the task manager.
 */
public interface Identifiable {
}
