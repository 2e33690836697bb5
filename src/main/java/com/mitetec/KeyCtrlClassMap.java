/*
 * Registers the class OpenInSideAction under both "KeyCtrlLeft" and "KeyCtrlRight" when the map is
 * constructed. Each lookup is resolved by name once and cached in its own static field, so later
 * instances skip Class.forName. A missing class is turned into NoClassDefFoundError.
 */
package com.mitetec;

public final class KeyCtrlClassMap extends ClassRegistry {

    public KeyCtrlClassMap() {
        Class leftClass = KeyCtrlClassMap.keyCtrlLeftClass;
        if (leftClass == null) {
            try {
                leftClass = Class.forName("com.mitetec.OpenInSideAction");
            } catch (ClassNotFoundException classnotfoundexception) {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
            KeyCtrlClassMap.keyCtrlLeftClass = leftClass;
        }
        put("KeyCtrlLeft", leftClass);
        // Resolved and cached apart from leftClass even though the class name is the same, so each
        // static field is filled independently.
        Class rightClass = KeyCtrlClassMap.keyCtrlRightClass;
        if (rightClass == null) {
            try {
                rightClass = Class.forName("com.mitetec.OpenInSideAction");
            } catch (ClassNotFoundException classnotfoundexception) {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
            KeyCtrlClassMap.keyCtrlRightClass = rightClass;
        }
        put("KeyCtrlRight", rightClass);
    }
    public static Class keyCtrlLeftClass;
    public static Class keyCtrlRightClass;
}
