/*
 * Callback contract with a single method that receives an EditorEvent.
 */
package com.mitetec;

public interface ActionHandler2 {
    void handle(EditorEvent context);
}
