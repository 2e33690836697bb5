package com.mitetec;

/**
 * Helper for the attributes of the menu XML, alive while a menu is built
 * (MenuManager.elementHelper).
 */
public class XmlAttributes {
}
