package com.mitetec;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Sorts items in list view panels.
 */
public final class IndexSorter2 {
    private int count = -1;
    private int size = -1;

    /**
     * Sorts the rows from start on by the given column and writes their indices into indexRef.
     *
     * @param start first row to sort
     * @param columnToSort column to sort by
     * @param ascending true if ascending
     * @param cellValues cell values
     * @param count1 row count
     * @param indexRef receives the sorted indices
     */
    @SuppressWarnings("boxing")
        public final void sortIndices(final int start, final int columnToSort, final boolean ascending, final CachedTextItem[][] cellValues,
            final int count1, final int[] indexRef) {
        // If count1 is less than start, the method returns without writing anything to indexRef.
        if (count1 - start < 0) {
            return;
        }

        count = count1;
        // Rows start to count1 - 1 are sorted; for start = 2 and count1 = 5 that is rows 2, 3 and
        // 4, so size is 3.
        size = count - start;

        if (size < 1) {
            return;
        }

        final SortableEntry[] arr = new SortableEntry[size];

        for (int a = 0; a < size; a++) {
            // Each entry keeps its row index with the column 0 value and the sort column value.
            arr[a] = new SortableEntry(a + start, cellValues[0][a + start], cellValues[columnToSort][a + start]);
        }

        Arrays.sort(arr);

        if (!ascending) {
            reverseArray(arr);
        }

        for (int a = 0; a < size; a++) {
            arr[a] = new SortableEntry(arr[a].order, arr[a].label, null);
        }

        Arrays.sort(arr);

        int idx = 0;

        // Rows before start keep their own positions, so indexRef needs room for at least count1
        // entries.
        for (int a = 0; a < start && a < count; a++) {
            indexRef[a] = a;
        }

        if (ascending) {
            for (int a = 0; a < size; a++) {
                indexRef[start + idx++] = arr[a].order;
            }
        } else {
            // Descending order writes the sorted entries from last to first.
            for (int a = size - 1; a >= 0; a--) {
                indexRef[start + idx++] = arr[a].order;
            }
        }
    }

    private final void reverseArray(final SortableEntry[] entries) {
        try {
            final List list = new java.util.ArrayList(Arrays.asList(entries));
            Collections.reverse(list);
            list.toArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
