package com.mitetec;

import java.text.Bidi;

/**
 * Bidi implementations often need to reorder strings,
 * and therefore reorder elements in arrays containing
 * character-related values.
 */
public final class BidiReorder {

  /**
   * Character constant for '>'.
   */
  public static final char GREATER_THAN = '>';

  /**
   * Reorder a linear UBA string with the algorithm described in the
   * &quot;L2&quot; Unicode bidi algorithm rule.<p>
   *
   * @param levels Levels from calling
   * <code>java.text.Bidi.getLevels(levels)</code>.
   * @return Reorder index map.  That is, for displayed position
   * <code>v</code>, the array value <code>indexMap[v]</code>
   * is the logical index in the string analogous to the displayed position.
   */
  public static final int[] reorderIndices(byte[] levels) {
    // Levels are the per-character embedding levels, one per logical position, so the map has
    // exactly as many entries.
    int length = levels.length;
    int[] indexMap = new int[length];
    // Initialize an identity index map.
    for (int i = 0; i < length; i++) indexMap[i] = i;

    // determine lowest odd and highest level
    int highestLevel = 0;
    // 63 is above any level the loop can reach. If no level is odd, it stays 63, the reversal loop
    // never runs and the identity map is returned.
    int lowestOddLevel = 63;
    for (int i = 0; i < length; i++) {
      int level = levels[i];
      if (level > highestLevel) highestLevel = level;
      if (((level & 1) != 0) && (level < lowestOddLevel))
        lowestOddLevel = level;
    }

    // for each level
    for (int i = highestLevel; i >= lowestOddLevel; i--) {
      // Each pass reverses every maximal run whose levels are all at least i. Example: levels
      // {0,1,1,2,2} give {0,1,2,4,3} at level 2, then {0,3,4,2,1} at level 1.
      for (int j = 0; j < length; j++) {
        // find runs of text at the current reorder level
        // (or higher) and reverse them in place
        if (levels[j] < i) continue;
        // j stops on the first position below i. The for-loop's j++ then skips it, which is
        // harmless because that position is not part of any run at this level.
        int start = j;
        while ((j < length) && (levels[j] >= i))
          j++;
        int end = j-1;
        // reverse this run - make a pair of indices swap places
        // then move towards the middle
        while (start < end) {
          int temp = indexMap[start];
          indexMap[start] = indexMap[end];
          indexMap[end] = temp;
          start++;
          end--;
        }
      }
    }
    return indexMap;
  }

  /**
   * Returns null for null input or an already ascending array. Otherwise it returns each
   * position's rank: {30,10,20} gives {2,0,1}.
   */
  public final static int[] sortedIndices(int[] levels) {
      return levels == null ? null : sortIndexRange(levels, 0, levels.length);
  }

  /**
   * sv must be a permutation of 0..n-1; an out-of-range value throws
   * ArrayIndexOutOfBoundsException. Example: {2,0,1} inverts to {1,2,0}.
   */
  public final static int[] invertMap(int[] sv) {
    if(sv == null) return null;
    int[] ls = new int[sv.length];
    for (int i = 0; i < sv.length; i++) ls[sv[i]] = i;
    return ls;
  }

  /**
  * Builds the reordering map for the range <code>[start, limit)</code>
  * of a visual-to-logical map by sorting its indices.
  * @param v A visual-to-logical map. This map will not be modified.
  * @param start First index of the range.
  * @param limit End index of the range (exclusive).
  * @return The inverted sorted map relative to <code>start</code>,
  * or <code>null</code> if the range is already in order.
  */
  private static int[] sortIndexRange(int[] v, int start, int limit) {

    // prepare the output array
    int[] ls = new int[limit-start];

    /*  initialize our ls, sv variables */
    for (int i = 0; i < ls.length; i++) {
      ls[i] = i + start;
    }

     /* sort it! */
    for (int i = 0; i < ls.length - 1; i++) {
      // Selection sort, O(n²) comparisons. For each slot it picks the index with the smallest
      // value among the remaining ones.
      int k = i;
       // find lowest value
      for (int j = i; j < ls.length; j++) {
        if (v[ls[j]] < v[ls[k]])
          k = j;
      }
       // swap that value into front
      int t = ls[i]; ls[i] = ls[k]; ls[k] = t;
    }

    // Makes the sorted indices relative to start, so they range over 0..limit-start-1.
    if(start != 0) {
      for(int i = 0; i < ls.length; i++) { ls[i] -= start; }
    }

     // an identity map needs no reordering
    int[] ms = ls;  // shortest version
    // limit is reused as a loop counter; the range end is no longer needed past this point.
    for(limit=0;limit < ms.length; limit++) { if(ls[limit] != limit) break; }
       if( limit != ms.length) {
      // perform map inversion
      ms = invertMap(ms);
    }

    // ms is still ls only when the sorted order was the identity, i.e. the range was already
    // ascending.
    if(ls == ms){
      return null;
    }else{
      return ms;
    }
  }

  /**
   * Extract a sub-array of the given <code>indexMap</code> parameter,
   * such that it can be used to reorder a run of characters
   * from <code>start</code> up to <code>limit</code>.
   * @param indexMap An index map for the entire text.
   * @param levels Embedding levels for the entire text, can be <code>null</code>.
   * @param start The starting text position of the sub-run to map.
   * @param limit The end position (exclusive) of the sub-run to map.
   * @return The given <code>indexMap</code> if the sub-run covers the whole map,
   * <code>null</code> if no reordering is needed,
   * otherwise a new array containing a reordering map for the sub-run of text.
   */
    public static final int[] subArrayMap(int[] indexMap, byte[] levels, int start, int limit) {

    /*Trivial case*/
    if(indexMap == null) return null;
    // Returns the caller's own array, not a copy, so changes to the result also change indexMap.
    if((start == 0) && (limit == indexMap.length)) {
      return indexMap;
    }
    /*Look at the level to determine reusability*/
    boolean ALLOW_REUSE = false;
    boolean HOMOGENOUS = false;
    byte LEVEL = 0;
    /*No levels: the whole range is treated as one even level*/
    if(levels == null) {
      // With no levels, LEVEL stays 0 and HOMOGENOUS is true, so this always ends in a null
      // return.
      ALLOW_REUSE = HOMOGENOUS = true;
    }
    /*Same level at both ends: the range must not drop below it*/
    else if(levels[start] == levels[limit - 1]) {
        HOMOGENOUS = true;
        // A homogeneous range needs an even level; an odd level means the run is reversed.
        HOMOGENOUS &= ((LEVEL = levels[start]) & 0x1) == 0x0;
        int i = start;
        // Stops at the first level below LEVEL. HOMOGENOUS survives only if every level equals
        // LEVEL.
        for(; i < limit; i++) { if(!(levels[i] >= LEVEL)) { break; } else { if(HOMOGENOUS) HOMOGENOUS = levels[i] == LEVEL; } }
        // Reuse requires that no level in [start, limit) drops below the level at the ends.
        ALLOW_REUSE = i == limit;
    }
    /*The range of the map can be copied and shifted*/
    if(ALLOW_REUSE) {
      /*No reordering needed*/
      if(HOMOGENOUS) {
        return null;
      }
      int[] result = new int[limit - start];
      int start2;
      // On an odd level the run is reversed, so its smallest logical index sits at the end.
      // Example: {7,6,5} shifts by 5 to {2,1,0}.
      if((LEVEL & 0x1) != 0) {
        start2 = indexMap[limit - 1]; // position
      } else {
        start2 = indexMap[start];
      }
      if(start2 != 0) {
        for(int i = 0; i < result.length; i++) { result[i] = indexMap[i + start] - start2; }
        return result;
      } else {
        // An offset of zero means the values are already relative, so a plain copy is enough.
        System.arraycopy(indexMap, start, result, 0, (limit - start));
        return result;
      }
    } else {
      // Mixed levels fall back to sorting the range; this also returns null if the range is
      // already in order.
      return sortIndexRange(indexMap, start, limit);
    }
  }

  /**
   * Reorder a linear UBA string with the algorithm described in the
   * <code>L2</code> Unicode bidi algorithm rule. This version of the
   * algorithm reorders the object instances in the supplied array
   * in place.
   *
   * @param charLevels Levels from calling <code>java.text.Bidi.getLevels(levels)</code>.
   * @param objArray   Array of objects that have a 1-1 association
   *                   to the charLevels values.
   */
  public static final void reorderObjects(byte[] charLevels, Object[] objArray) {

    // objArray must hold at least as many elements as charLevels; each element is reversed
    // together with its level run.
    int length = charLevels.length;

    // determine lowest odd and highest level
    int highestLevel = 0;
    int lowestOddLevel = 63;
    for (int i = 0; i < length; i++) {
      int level = charLevels[i];
      if (level > highestLevel) highestLevel = level;
      if (((level & 1) != 0) && (level < lowestOddLevel))
        lowestOddLevel = level;
    }

    // for each level
    for (int i = highestLevel; i >= lowestOddLevel; i--) {
        int j = 0; // char
        while (j < length) {
        // find runs of text at the current reorder level
        // (or higher) and reverse them in place
         if (charLevels[j] < i) {
           j++;
           continue;
         }
        int start = j;
        while ((j < length) && (charLevels[j] >= i))
          j++;
        int end = j-1; // End of the Array which has Levels.

        // reverse this run - make a pair of indices swap places
        // then move towards the middle
        while (start < end) {
          Object temp = objArray[start];
          objArray[start] = objArray[end];
          objArray[end] = temp;
          start++;
          end--;
        }
      }
    }

    return;
  }

  /**
   * Create a levels array for a <code>java.text.Bidi</code> object.
   *
   *@param bidi A Java bidi reordering engine.
   *@return The embedding level of every char in the current range of
   *        text of the <code>java.text.Bidi</code> object.
   *@see #fillLevels(Bidi, byte[], int)
   */
  public static final byte[] getLevels(Bidi bidi) {
    // allocate only on length of current paragraph
    byte[] levels = new byte[bidi.getLength()];
    // fill the levels array
    fillLevels(bidi, levels, 0);
    return levels;
  }

  /**
   * Fill a pre-allocated levels array for a <code>java.text.Bidi</code> object.<br>
   *
   *@param bidi    A Java bidi reordering engine.
   *@param levels  A pre-allocated levels array, filled with the levels of the
   *               <code>java.text.Bidi</code> object starting at <code>offset</code>.
   *@param offset  The starting index for the levels parameter to start writing.
   *
   *@see #getLevels(java.text.Bidi)
   */
  public static final void fillLevels(Bidi bidi, byte[] levels, int offset) {
    // The Bidi length must fit into levels starting at offset; otherwise this throws before
    // anything is written.
    int limit = offset+bidi.getLength();
    if (offset < 0 || limit > levels.length)
      throw new IndexOutOfBoundsException(
        "levels.length = "+levels.length+" start: "+offset+" limit: "+limit);

    /* Each run has a single level; write it for every position of the run. */
    int end, level;
    int runCount = bidi.getRunCount();
    // paraLevel is the write position in levels, not a level.
    int paraLevel = offset;
    for (int i=0; i < runCount; i++) {
      // Run limits are relative to the Bidi text, so offset is added to map them into levels.
      end = offset + bidi.getRunLimit(i);
      level = (byte)bidi.getRunLevel(i);
      while (paraLevel < end) {
        levels[paraLevel++] = (byte) level;
      }
    }
  }
}
