/*
 * Menu entry description with the item name key "menu.recent.folder", the tag "RecentFolder" and
 * the title string "true"; every other descriptor is null. Its init adds one child description
 * tagged "Separator", whose other descriptors are null apart from title "true" and whose own init
 * does nothing.
 */
package com.mitetec;

public final class RecentFolderMenu2 extends TaggedItemList {

     public RecentFolderMenu2(FileMenu f) {
    }

    public final String getItemName() {
        return "menu.recent.folder";
    }
    public final String getDescription() {
        return null;
    }
    public final String getKey() {
        return null;
    }
    /**
     * This tag tells the entry apart from the "Separator" child that init adds.
     */
    public final String getTag() {
        return "RecentFolder";
    }

    public final String getTitle() {
        return "true";
    }

    public final String getPath() {
        return null;
    }

    public final String getCategory() {
        return null;
    }

    public final String getAuthor() {
        return null;
    }

    public final String getVersion() {
        return null;
    }

    public final String getSource() {
        return null;
    }

    public final String getLabel() {
        return null;
    }

    /**
     * Children are added only here, so the separator exists only after init has been called.
     */
    public final void init() {
        add(new TaggedItemList() {

            public final String getItemName() {
                return null;
            }

            public final String getDescription() {
                return null;
            }

            public final String getKey() {
                return null;
            }

            public final String getTag() {
                return "Separator";
            }

            public final String getTitle() {
                return "true";
            }

            public final String getPath() {
                return null;
            }

            public final String getCategory() {
                return null;
            }

            public final String getAuthor() {
                return null;
            }

            public final String getVersion() {
                return null;
            }

            public final String getSource() {
                return null;
            }

            public final String getLabel() {
                return null;
            }

            public final void init() {

            }
        });

    }
}
