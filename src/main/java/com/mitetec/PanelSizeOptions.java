/*
 * Menu entry holding four panel-size choices. The parent item, tagged "PanelsToHalfOther", gets
 * its four children from init: one each for 25/75, 33/67, 67/33 and 75/25. Each child carries a
 * localized item key, its own tag, the shared path "PanelsToHalf" and a fraction string returned
 * by getAuthor. All five items return "true" from getTitle, and the remaining text accessors
 * return null.
 */
package com.mitetec;

public final class PanelSizeOptions
extends TaggedItemList {
    public ViewMenuBuilder parent;

    /**
     * The ViewMenuBuilder argument is not stored in parent or anywhere else.
     */
    public PanelSizeOptions(ViewMenuBuilder viewMenuBuilder) {
    }

    /**
     * Key of the parent entry; unlike its children it has no path and no fraction.
     */
    public final String getItemName() {
        return "menu.other.panels.size";
    }

    public final String getDescription() {
        return null;
    }

    public final String getKey() {
        return null;
    }

    public final String getTag() {
        return "PanelsToHalfOther";
    }

    public final String getTitle() {
        // Returns the string "true", as every child does.
        return Boolean.TRUE.toString();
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
     * Each call appends all four children again, so two calls give eight entries with duplicate
     * tags.
     */
    public final void init() {
        // 25/75 choice: tag "PanelsToHalf25" with fraction "0.25".
        this.add(new TaggedItemList(){
            public PanelSizeOptions parent;
            public final String getItemName() {
                return "menu.panels.25.75.size";
            }
            public final String getDescription() {
                return null;
            }
            public final String getKey() {
                return null;
            }
            public final String getTag() {
                return "PanelsToHalf25";
            }
            public final String getTitle() {
                return Boolean.TRUE.toString();
            }
            public final String getPath() {
                // All four children share this path and differ only in key, tag and fraction.
                return "PanelsToHalf";
            }
            public final String getCategory() {
                return null;
            }
            public final String getAuthor() {
                // The fraction is carried as a string in getAuthor and matches the key's first
                // number, 25 becoming "0.25".
                return "0.25";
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
            // Children have no children of their own, so init adds nothing here.
            public final void init() {
            }
        });
        // 33/67 choice: tag "PanelsToHalf33" with fraction "0.33".
        this.add(new TaggedItemList(){
            public PanelSizeOptions parent;
            public final String getItemName() {
                return "menu.panels.33.67.size";
            }
            public final String getDescription() {
                return null;
            }
            public final String getKey() {
                return null;
            }
            public final String getTag() {
                return "PanelsToHalf33";
            }
            public final String getTitle() {
                return Boolean.TRUE.toString();
            }
            public final String getPath() {
                return "PanelsToHalf";
            }
            public final String getCategory() {
                return null;
            }
            public final String getAuthor() {
                // A rounded value: read as a number it is 0.33, just below one third.
                return "0.33";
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
        // 67/33 choice: tag "PanelsToHalf67" with fraction "0.67", the mirror of the 33/67 entry,
        // since 0.33 + 0.67 = 1.
        this.add(new TaggedItemList(){
            public PanelSizeOptions parent;
            public final String getItemName() {
                return "menu.panels.67.33.size";
            }
            public final String getDescription() {
                return null;
            }
            public final String getKey() {
                return null;
            }
            public final String getTag() {
                return "PanelsToHalf67";
            }
            public final String getTitle() {
                return Boolean.TRUE.toString();
            }
            public final String getPath() {
                return "PanelsToHalf";
            }
            public final String getCategory() {
                return null;
            }
            public final String getAuthor() {
                return "0.67";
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
        // 75/25 choice: tag "PanelsToHalf75" with fraction "0.75", the mirror of the first child.
        this.add(new TaggedItemList(){
            public PanelSizeOptions parent;
            public final String getItemName() {
                return "menu.panels.75.25.size";
            }
            public final String getDescription() {
                return null;
            }
            public final String getKey() {
                return null;
            }
            public final String getTag() {
                return "PanelsToHalf75";
            }
            public final String getTitle() {
                return Boolean.TRUE.toString();
            }
            public final String getPath() {
                return "PanelsToHalf";
            }
            public final String getCategory() {
                return null;
            }
            public final String getAuthor() {
                return "0.75";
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
