/*
 * Builds the fixed description of a rotate menu as a list of twelve anonymous entries: eight
 * actions tagged Crop, Horizontal, Vertical, Rotate90, Rotate270, Rotate180, Diagonal and
 * Antidiagonal, split into groups by four Separator entries. Every accessor of every entry returns
 * a constant, so the list itself is the only state, and its insertion order is the order the
 * entries are read back in.
 */
package com.mitetec;

import java.util.ArrayList;

public final class RotateMenuItems extends ArrayList {
    public RotateMenuItems() {
        // The list starts empty and each add below appends, so moving an add moves that entry's
        // position in the sequence.
        super();
        // First entry, tag Crop; its item name key uses the menu.picture prefix rather than the
        // picture.rotate prefix the other actions share.
        add(new TaggedItemList() {
            // getPath is "RotateMenu" for all eight actions and null for all four separators.
            public final String getPath() {return "RotateMenu";}
            public final String getTag() {return "Crop";}
            public final String getAuthor() {return "crop";}
            public final String getVersion() {return null;}
            // Every entry, separators included, returns the string "true" here, not a boolean.
            public final String getTitle() {return "true";}
            public final String getDescription() {return null;}
            public final String getLabel() {return null;}
            public final String getKey() {return null;}
            public final String getCategory() {return null;}
            public final void init() {}
            // Crop has no image path and returns the literal string "empty", as do Rotate180,
            // Diagonal and Antidiagonal, whereas separators return null.
            public final String getSource() {return "empty";}
            public final String getItemName() {return "menu.picture.crop.selection";}
        });
        // Separator after Crop: only its tag and the "true" title are set, and path, source and
        // item name are null.
        add(new TaggedItemList() {
            public final String getPath() {return null;}
            public final String getTag() {return "Separator";}
            public final String getAuthor() {return null;}
            public final String getVersion() {return null;}
            public final String getTitle() {return "true";}
            public final String getDescription() {return null;}
            public final String getLabel() {return null;}
            public final String getKey() {return null;}
            public final String getCategory() {return null;}
            public final void init() {}
            public final String getSource() {return null;}
            public final String getItemName() {return null;}
        });
        // Horizontal entry; its source is an absolute path under /panels/picture/rotate/.
        add(new TaggedItemList() {
            public final String getPath() {return "RotateMenu";}
            public final String getTag() {return "Horizontal";}
            // The author value is the lowercase form of the tag for six actions; Diagonal and
            // Antidiagonal keep the capital letter.
            public final String getAuthor() {return "horizontal";}
            public final String getVersion() {return null;}
            public final String getTitle() {return "true";}
            public final String getDescription() {return null;}
            public final String getLabel() {return null;}
            public final String getKey() {return null;}
            public final String getCategory() {return null;}
            public final void init() {}
            public final String getSource() {return "/panels/picture/rotate/horizontal.png";}
            public final String getItemName() {return "picture.rotate.horizontal";}
        });
        // Vertical entry, shaped like Horizontal with its own image path and item name key.
        add(new TaggedItemList() {
            public final String getPath() {return "RotateMenu";}
            public final String getTag() {return "Vertical";}
            public final String getAuthor() {return "vertical";}
            public final String getVersion() {return null;}
            public final String getTitle() {return "true";}
            public final String getDescription() {return null;}
            public final String getLabel() {return null;}
            public final String getKey() {return null;}
            public final String getCategory() {return null;}
            public final void init() {}
            public final String getSource() {return "/panels/picture/rotate/vertical.png";}
            public final String getItemName() {return "picture.rotate.vertical";}
        });
        // Second separator, ending the group of Horizontal and Vertical.
        add(new TaggedItemList() {
            public final String getPath() {return null;}
            public final String getTag() {return "Separator";}
            public final String getAuthor() {return null;}
            public final String getVersion() {return null;}
            public final String getTitle() {return "true";}
            public final String getDescription() {return null;}
            public final String getLabel() {return null;}
            public final String getKey() {return null;}
            public final String getCategory() {return null;}
            public final void init() {}
            public final String getSource() {return null;}
            public final String getItemName() {return null;}
        });
        // Rotate90 entry, first of the three Rotate entries grouped together.
        add(new TaggedItemList() {
            public final String getPath() {return "RotateMenu";}
            public final String getTag() {return "Rotate90";}
            public final String getAuthor() {return "rotate90";}
            // Only Rotate90 and Rotate270 give a version; the value has the text form that
            // KeyStroke.getKeyStroke(String) parses, here the right arrow key.
            public final String getVersion() {return "pressed RIGHT";}
            public final String getTitle() {return "true";}
            public final String getDescription() {return null;}
            public final String getLabel() {return null;}
            public final String getKey() {return null;}
            public final String getCategory() {return null;}
            public final void init() {}
            // Rotate90 uses the 90right image while Rotate270 uses 90left, so image file names do
            // not follow the tag numbers.
            public final String getSource() {return "/panels/picture/rotate/90right.png";}
            public final String getItemName() {return "picture.rotate.rotate90";}
        });
        // Rotate270 entry, paired with the left arrow text in its version.
        add(new TaggedItemList() {
            public final String getPath() {return "RotateMenu";}
            public final String getTag() {return "Rotate270";}
            public final String getAuthor() {return "rotate270";}
            public final String getVersion() {return "pressed LEFT";}
            public final String getTitle() {return "true";}
            public final String getDescription() {return null;}
            public final String getLabel() {return null;}
            public final String getKey() {return null;}
            public final String getCategory() {return null;}
            public final void init() {}
            public final String getSource() {return "/panels/picture/rotate/90left.png";}
            public final String getItemName() {return "picture.rotate.rotate270";}
        });
        // Rotate180 has no version and no image, returning "empty" as its source.
        add(new TaggedItemList() {
            public final String getPath() {return "RotateMenu";}
            public final String getTag() {return "Rotate180";}
            public final String getAuthor() {return "rotate180";}
            public final String getVersion() {return null;}
            public final String getTitle() {return "true";}
            public final String getDescription() {return null;}
            public final String getLabel() {return null;}
            public final String getKey() {return null;}
            public final String getCategory() {return null;}
            public final void init() {}
            public final String getSource() {return "empty";}
            public final String getItemName() {return "picture.rotate.rotate180";}
        });
        // Third separator, between the Rotate entries and Diagonal with Antidiagonal.
        add(new TaggedItemList() {
            public final String getPath() {return null;}
            public final String getTag() {return "Separator";}
            public final String getAuthor() {return null;}
            public final String getVersion() {return null;}
            public final String getTitle() {return "true";}
            public final String getDescription() {return null;}
            public final String getLabel() {return null;}
            public final String getKey() {return null;}
            public final String getCategory() {return null;}
            public final void init() {}
            public final String getSource() {return null;}
            public final String getItemName() {return null;}
        });
        // Diagonal entry; its source is "empty" and its author keeps the tag's capital D.
        add(new TaggedItemList() {
            public final String getPath() {return "RotateMenu";}
            public final String getTag() {return "Diagonal";}
            public final String getAuthor() {return "Diagonal";}
            public final String getVersion() {return null;}
            public final String getTitle() {return "true";}
            public final String getDescription() {return null;}
            public final String getLabel() {return null;}
            public final String getKey() {return null;}
            public final String getCategory() {return null;}
            public final void init() {}
            public final String getSource() {return "empty";}
            public final String getItemName() {return "picture.rotate.diagonal";}
        });
        // Antidiagonal entry, built the same way as Diagonal.
        add(new TaggedItemList() {
            public final String getPath() {return "RotateMenu";}
            public final String getTag() {return "Antidiagonal";}
            public final String getAuthor() {return "Antidiagonal";}
            public final String getVersion() {return null;}
            public final String getTitle() {return "true";}
            public final String getDescription() {return null;}
            public final String getLabel() {return null;}
            public final String getKey() {return null;}
            public final String getCategory() {return null;}
            public final void init() {}
            public final String getSource() {return "empty";}
            public final String getItemName() {return "picture.rotate.antidiagonal";}
        });
        // The list ends with a separator, so its last element is a Separator rather than an
        // action.
        add(new TaggedItemList() {
            public final String getPath() {return null;}
            public final String getTag() {return "Separator";}
            public final String getAuthor() {return null;}
            public final String getVersion() {return null;}
            public final String getTitle() {return "true";}
            public final String getDescription() {return null;}
            public final String getLabel() {return null;}
            public final String getKey() {return null;}
            public final String getCategory() {return null;}
            public final void init() {}
            public final String getSource() {return null;}
            public final String getItemName() {return null;}
        });
    }
}
