package com.mitetec;

import java.util.HashMap;
import java.util.Map;

public final class AttributeSet2 implements Configurable {
	public static final String READONLY = "readonly";
	public static final String HIDDEN = "hidden";
	public static final String SYSTEM = "system";
	public static final String ARCHIVE = "archive";
	
	private Map attributes = new HashMap();
	private boolean dirty = false;
	
	/**
	 * Initialize with all attributes cleared.
	 */
	public AttributeSet2() {
		this (false, false, false, false);
	}
	
	/**
	 * Initialize with given values.
	 */
	public AttributeSet2(boolean readonly, boolean hidden, boolean system, boolean archive) {
		this.attributes.put(READONLY, new Boolean(readonly));
		this.attributes.put(HIDDEN, new Boolean(hidden));
		this.attributes.put(SYSTEM, new Boolean(system));
		this.attributes.put(ARCHIVE, new Boolean(archive));
	}
	
	/**
	 * Returns whether the given attribute is set. Unknown keys cause a NullPointerException.
	 * 
	 * @see AttributeSet2#READONLY
	 * @see AttributeSet2#HIDDEN
	 * @see AttributeSet2#SYSTEM
	 * @see AttributeSet2#ARCHIVE 
	 */
	public final boolean hasKey(String key) {
		return ((Boolean) this.attributes.get(key)).booleanValue();
	}
	
	public final void put(String key, String valueAsString) {
		// parse valueAsString as boolean
		this.attributes.put(key, new Boolean(valueAsString));
	}
	
	
	/**
	 * Provides the set attributes as letters, e.g. "RH".
	 */
	public final String toString() {
		StringBuffer out = new StringBuffer();

		if(this.hasKey(READONLY)) out.append("R");
		if(this.hasKey(HIDDEN)) out.append("H");
		if(this.hasKey(SYSTEM)) out.append("S");
		if(this.hasKey(ARCHIVE)) out.append("A");
		
		return out.toString();
	}
	
	public final boolean accept(FileAccess context, FileEntry2 file) {
		// e.g. " +R -H -S +A"
		StringBuffer args = new StringBuffer();
		if(this.hasKey(READONLY)) args.append(" +R"); else args.append(" -R");
		if(this.hasKey(HIDDEN)) args.append(" +H"); else args.append(" -H");
		if(this.hasKey(SYSTEM)) args.append(" +S"); else args.append(" -S");
		if(this.hasKey(ARCHIVE)) args.append(" +A"); else args.append(" -A");
		
		try {
			String windows2 = context.getPathString(file);
			
			// format the command
			String command = MessageBundle.getInstance().getFormattedProperty("attribute.set", new String[] {
				args.toString(),
				"\u0001"
			});
			
			// run it
			new ProcessRunner().runCommand(command, windows2);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	public final boolean isReady() {
		return this.dirty;
	}
	
	public final void setReady(boolean flag) {
		this.dirty = flag;
	}
}
