/*
 * An abstract ArrayList that subclasses describe through string accessors, with an init hook run
 * during construction.
 */
package com.mitetec;

import java.util.ArrayList;

/**
 * List with tagged items
 */
public abstract class TaggedItemList extends ArrayList {

    public TaggedItemList() {
        // init runs before subclass field initialisers, so overrides must not depend on them.
        init();
    }

    public abstract String getTag();

    public abstract String getTitle();

    public abstract String getItemName();

    public abstract String getDescription();

    public abstract String getPath();

    public abstract String getCategory();

    public abstract String getAuthor();

    public abstract String getVersion();

    public abstract String getSource();

    public abstract String getLabel();

    public abstract String getKey();

    public void init() {
        // empty
    }

    // info string
    public final String toString() {
        // No separator follows the tag: tag x, name y and path p give "tag: xname: y, path: p".
        return "tag: " + getTag() + "name: " + getItemName() + ", path: " + getPath();
    }
}
