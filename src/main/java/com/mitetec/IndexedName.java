/*
 * Pairs an int index with a name, held in public fields that the getters also return.
 */
package com.mitetec;

public final class IndexedName {
	
	public int index = -1;
	public String name = null;
	
	public IndexedName(final int index, final String name){
		this.index = index;
		this.name = name;
	}
	
	
	public final int getIndex(){
		return index;
	}
	public final String getName(){
		return name;
	}

}
