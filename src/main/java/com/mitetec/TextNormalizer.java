package com.mitetec;

/**
 * The menu XML attribute helper of the context menus (MenuBuilder).
 */
public final class TextNormalizer extends XmlAttributes {
}
