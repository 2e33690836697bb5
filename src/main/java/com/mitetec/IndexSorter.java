package com.mitetec;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Computes a sorted row index for table data, in ascending or
 * descending order, using comparable column values.
 */
public final class IndexSorter{

	private int lowIndex=-1;

	private int count=-1;

	/**
	 * Fills {@code indices} with the row order after sorting the rows
	 * from {@code pivot} to {@code end} by the given column.
	 *
	 * @param pivot
	 * @param parent
	 * @param flag
	 * @param data
	 * @param end
	 * @param indices
	 */
	public final void sortIndices(int pivot, int parent, boolean flag, Comparable[][] data, int end, int[] indices){

		//if range error occurs return
		if(end - pivot < 0){
			// end == pivot passes this check. It then sorts nothing, but still fills rows 0 to
			// pivot - 1.
			return;
		}

		lowIndex=end;
		// Rows pivot to end - 1 are sorted; end is exclusive. For pivot 2 and end 7, count is 5.
		count=lowIndex - pivot;

		SortableEntry[] array=new SortableEntry[count];

		//must take into account offset in case we have a row origin > 0,
		//else we may index column data from row zero, which is incorrect
		for(int i=0; i < count; i++){
			// Column 0 of data supplies the label; column parent supplies the sort value. Both are
			// indexed by absolute row.
			array[i]=new SortableEntry(i + pivot, data[0][i + pivot], data[parent][i + pivot]);
		}
		Arrays.sort(array);

		if(!flag){
			reverseArray(array);
		}

		// rebuild the entries without the column value
		for(int i=0; i < count; i++){
			array[i]=new SortableEntry(array[i].order, array[i].label, null);
		}

		// now sort to restore column data
		Arrays.sort(array);

		// rows before the pivot keep their position
		int index=0;
		// indices must hold at least end entries.
		for(int i=0; i < pivot && i < lowIndex; i++){
			indices[i]=i;
		}

		// this loop allows column markers to point to correct data
		// after sorting and must take into account offset if any
		if(flag){
			for(int i=0; i < count; i++){
				indices[pivot + index++]=array[i].order;
			}
		}
		else{
			// Descending order writes the sorted entries from last to first.
			for(int i=count - 1; i >= 0; i--){
				indices[pivot + index++]=array[i].order;
			}
		}
	}

	private final void reverseArray(SortableEntry[] array){

		try{
			List vList=new java.util.ArrayList(Arrays.asList(array));//a copy: the array keeps its order
			Collections.reverse(vList);
			vList.toArray();
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
}
