package com.mitetec;

import java.util.Comparator;

/**
 * File name comparator.
 */
public final class FileNameComparator implements Comparator {

    /**
     * Compares the names of two {@link FileEntry2}s, ignoring case.
     * 
     * @throws NullPointerException if one of the input arguments is null
     * @throws ClassCastException if one of the input arguments is not an
     * instance of {@link FileEntry2}
     * @param first the first instance of {@link FileEntry2}
     * @param second the second one
     * @return a negative value, zero or a positive value as the lower-case
     * name of the first entry is less than, equal to or greater than the
     * lower-case name of the second
     */
    public final int compare(final Object first,
            final Object second) {

        final FileEntry2 entry1 = (FileEntry2) first;
        final FileEntry2 entry2 = (FileEntry2) second;

        // The names are lowered with the default locale, so names that differ only in case compare
        // equal and count as duplicates in sorted sets.
        return entry1.getName().toLowerCase().compareTo(
                entry2.getName().toLowerCase());

    }

}
